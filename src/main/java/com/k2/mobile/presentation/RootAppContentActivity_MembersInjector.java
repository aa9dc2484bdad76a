/*
 * Fills the @Inject fields of a RootAppContentActivity from twelve Providers given at
 * construction. create and the constructor take the same arguments in the same order and keep one
 * Provider per field. injectMembers then calls get() on each Provider and assigns the result
 * straight into the matching field. Whether get() returns a shared object or a new one is up to
 * each Provider, not this class.
 */
package com.k2.mobile.presentation;

import com.k2.mobile.domain.RootAppContentContract;
import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;
import com.k2.mobile.presentation.services.ErrorStateViewHandler;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.settings.PreferencesBank;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills all fields of RootAppContentActivity, including those inherited from
 * RootAppHolderActivity. The base-class fields come first and contentPresenter and the other subclass
 * fields after.
 */
public final class RootAppContentActivity_MembersInjector implements MembersInjector<RootAppContentActivity> {
  /**
   * The last four feed the fields declared in RootAppContentActivity; the first eight fill fields
   * it does not declare itself.
   */
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;
  private final Provider<RootAppHolderContract.Presenter> presenterProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<ApplicationSettings> applicationSettingsProvider;
  private final Provider<NetworkAvailability> networkAvailabilityProvider;
  private final Provider<StringResourceAtm> stringResourceProvider;
  private final Provider<EventBusProvider> eventBusSource;
  private final Provider<ServerFeaturesHandler> serverFeaturesProvider;
  private final Provider<RootAppContentContract.Presenter> contentPresenterProvider;
  private final Provider<PreferencesBank> preferencesBankProvider;
  private final Provider<ErrorStateViewHandler> errorStateProvider;
  private final Provider<LoginService> loginServiceProvider;

  /**
   * Stores each Provider without calling it; no dependency is created until injectMembers runs.
   */
  public RootAppContentActivity_MembersInjector(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<RootAppHolderContract.Presenter> presenterProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<EventBusProvider> eventBusSource,
      Provider<ServerFeaturesHandler> serverFeaturesProvider,
      Provider<RootAppContentContract.Presenter> contentPresenterProvider,
      Provider<PreferencesBank> preferencesBankProvider,
      Provider<ErrorStateViewHandler> errorStateProvider,
      Provider<LoginService> loginServiceProvider) {
    // These null checks run only when assertions are enabled; otherwise a null Provider is stored
    // and fails with a NullPointerException at its get() in injectMembers.
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert applicationSettingsProvider != null;
    this.applicationSettingsProvider = applicationSettingsProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert eventBusSource != null;
    this.eventBusSource = eventBusSource;
    assert serverFeaturesProvider != null;
    this.serverFeaturesProvider = serverFeaturesProvider;
    assert contentPresenterProvider != null;
    this.contentPresenterProvider = contentPresenterProvider;
    assert preferencesBankProvider != null;
    this.preferencesBankProvider = preferencesBankProvider;
    assert errorStateProvider != null;
    this.errorStateProvider = errorStateProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Static factory with the same parameters, forwarded in order to the constructor.
   */
  public static MembersInjector<RootAppContentActivity> create(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<RootAppHolderContract.Presenter> presenterProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<EventBusProvider> eventBusSource,
      Provider<ServerFeaturesHandler> serverFeaturesProvider,
      Provider<RootAppContentContract.Presenter> contentPresenterProvider,
      Provider<PreferencesBank> preferencesBankProvider,
      Provider<ErrorStateViewHandler> errorStateProvider,
      Provider<LoginService> loginServiceProvider) {
    return new RootAppContentActivity_MembersInjector(typefaceBuilderProvider, presenterProvider, deviceDetailsManagerProvider, applicationSettingsProvider, networkAvailabilityProvider, stringResourceProvider, eventBusSource, serverFeaturesProvider, contentPresenterProvider, preferencesBankProvider, errorStateProvider, loginServiceProvider);
  }

  /**
   * Each call assigns all twelve fields anew from fresh get() calls.
   */
  @Override
  public void injectMembers(RootAppContentActivity instance) {
    // A null instance is rejected before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the field order, so a Provider that throws leaves the fields after it
    // unset.
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.presenter = presenterProvider.get();
    instance.deviceDetailsManager = deviceDetailsManagerProvider.get();
    instance.applicationSettings = applicationSettingsProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
    instance.stringResources = stringResourceProvider.get();
    instance.eventBusProvider = eventBusSource.get();
    instance.serverFeaturesHandler = serverFeaturesProvider.get();
    // contentPresenter, preferencesBank, errorStateViewHandler and loginService are the four
    // @Inject fields RootAppContentActivity declares.
    instance.contentPresenter = contentPresenterProvider.get();
    instance.preferencesBank = preferencesBankProvider.get();
    instance.errorStateViewHandler = errorStateProvider.get();
    instance.loginService = loginServiceProvider.get();
  }
}
