/*
 * Fills the activity's five package-visible @Inject fields from the providers it was built with.
 * create and the constructor only store the providers; injectMembers reads each provider once per
 * call and assigns the result, so whether the activity gets a shared or a new object depends on
 * each provider's scope. The non-null assertions on the providers are only checked when Java
 * assertions are enabled.
 */
package com.k2.mobile.presentation.settings.offline_features;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesContract;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineFeaturesActivity_MembersInjector implements MembersInjector<OfflineFeaturesActivity> {
  private final Provider<OfflineFeaturesContract.Presenter> presenterProvider;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<StringResourceAtm> stringResourceAtmProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  public OfflineFeaturesActivity_MembersInjector(
      Provider<OfflineFeaturesContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<Logger> loggerProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert stringResourceAtmProvider != null;
    this.stringResourceAtmProvider = stringResourceAtmProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
  }

  public static MembersInjector<OfflineFeaturesActivity> create(
      Provider<OfflineFeaturesContract.Presenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<Logger> loggerProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    return new OfflineFeaturesActivity_MembersInjector(
        presenterProvider, typefaceBuilderProvider, stringResourceAtmProvider, loggerProvider, eventBusProviderProvider);
  }

  @Override
  public void injectMembers(OfflineFeaturesActivity instance) {
    // A null activity fails with an explicit NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which is what lets this same-package class assign them
    // directly.
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.stringResourceAtm = stringResourceAtmProvider.get();
    instance.logger = loggerProvider.get();
    instance.eventBusProvider = eventBusProviderProvider.get();
  }
}
