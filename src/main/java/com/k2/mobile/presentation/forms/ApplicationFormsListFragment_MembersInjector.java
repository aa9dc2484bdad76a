/*
 * Fills the eight @Inject fields of ApplicationFormsListFragment from providers held since
 * construction. The fields are package-private, which lets this class in the same package assign
 * them directly. Each injectMembers call asks every provider for a value again, so whether the
 * fragment gets a new object or a shared one depends on how that provider is scoped. The fragment
 * depends on these values being set before its onCreateView calls presenter.attachView and
 * eventBusProvider.register.
 */
package com.k2.mobile.presentation.forms;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationFormsListFragment_MembersInjector implements MembersInjector<ApplicationFormsListFragment> {
  private final Provider<ApplicationFormsContract.Presenter> presenterProvider;
  private final Provider<EventBusProvider> eventBusProviderProvider;
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;
  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;
  private final Provider<NetworkAvailability> networkAvailabilityProvider;
  private final Provider<BuildServices> buildServicesProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<StringResourceAtm> stringResourceAtmProvider;

  /**
   * The asserts only run when Java assertions are enabled, so otherwise a null provider is stored
   * here and fails later, at its first get() in injectMembers.
   */
  public ApplicationFormsListFragment_MembersInjector(Provider<ApplicationFormsContract.Presenter> presenterProvider, Provider<EventBusProvider> eventBusProviderProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<BuildServices> buildServicesProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<StringResourceAtm> stringResourceAtmProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert stringResourceAtmProvider != null;
    this.stringResourceAtmProvider = stringResourceAtmProvider;
  }

  /**
   * Static entry point that takes the same eight providers in the same order as the constructor
   * and only forwards them, so the argument order must match the constructor's exactly.
   */
  public static MembersInjector<ApplicationFormsListFragment> create(Provider<ApplicationFormsContract.Presenter> presenterProvider, Provider<EventBusProvider> eventBusProviderProvider, Provider<TypefaceBuilder> typefaceBuilderProvider, Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider, Provider<NetworkAvailability> networkAvailabilityProvider, Provider<BuildServices> buildServicesProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<StringResourceAtm> stringResourceAtmProvider) {  
      return new ApplicationFormsListFragment_MembersInjector(presenterProvider, eventBusProviderProvider, typefaceBuilderProvider, offlineFormsDataStoreProvider, networkAvailabilityProvider, buildServicesProvider, deviceDetailsManagerProvider, stringResourceAtmProvider);
  }

  @Override
  public void injectMembers(ApplicationFormsListFragment instance) {
    // Rejects a null target before any provider is asked, so no provider's get() runs for a call
    // that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned one by one in this order, so if a provider's get() throws, the fields
    // already assigned stay set and the later ones stay null. Every field declared with @Inject on
    // the fragment is set here, including deviceDetailsManager and stringResources.
    instance.presenter = presenterProvider.get();
    instance.eventBusProvider = eventBusProviderProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.offlineFormsDataStore = offlineFormsDataStoreProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
    instance.buildServices = buildServicesProvider.get();
    instance.deviceDetailsManager = deviceDetailsManagerProvider.get();
    instance.stringResources = stringResourceAtmProvider.get();
  }
}
