/*
 * Fills the injectable fields of a RootAppHolderActivity from eight providers. The providers are
 * handed in once, through the constructor or the static create method, and kept for the injector's
 * lifetime. Each injectMembers call then asks every provider for a value and writes it into the
 * matching field of the given activity. The activity object must therefore already exist, and its
 * fields hold whatever the providers return at the moment of injection.
 */
package com.k2.mobile.presentation;

import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so the activity is built by the platform and only has its
 * fields set here, rather than receiving them through a constructor.
 */
public final class RootAppHolderActivity_MembersInjector implements MembersInjector<RootAppHolderActivity> {
  private Provider<TypefaceBuilder> typefaceBuilder;

  private Provider<RootAppHolderContract.Presenter> presenter;

  private Provider<DeviceDetailsManager> deviceDetailsManager;

  private Provider<ApplicationSettings> applicationSettings;

  private Provider<NetworkAvailability> networkAvailability;

  private Provider<StringResourceAtm> stringResourceAtm;

  private Provider<EventBusProvider> eventBusProvider;

  private Provider<ServerFeaturesHandler> serverFeaturesHandler;

  /**
   * Stores the providers without calling them; no dependency is created until injectMembers runs,
   * and a null provider is only noticed then, as a NullPointerException on its get call.
   */
  public RootAppHolderActivity_MembersInjector(
      Provider<TypefaceBuilder> typefaceBuilder,
      Provider<RootAppHolderContract.Presenter> presenter,
      Provider<DeviceDetailsManager> deviceDetailsManager,
      Provider<ApplicationSettings> applicationSettings,
      Provider<NetworkAvailability> networkAvailability,
      Provider<StringResourceAtm> stringResourceAtm,
      Provider<EventBusProvider> eventBusProvider,
      Provider<ServerFeaturesHandler> serverFeaturesHandler) {
    this.typefaceBuilder = typefaceBuilder;
    this.presenter = presenter;
    this.deviceDetailsManager = deviceDetailsManager;
    this.applicationSettings = applicationSettings;
    this.networkAvailability = networkAvailability;
    this.stringResourceAtm = stringResourceAtm;
    this.eventBusProvider = eventBusProvider;
    this.serverFeaturesHandler = serverFeaturesHandler;
  }

  /**
   * Static entry point that simply wraps the constructor, returning the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RootAppHolderActivity> create(
      Provider<TypefaceBuilder> typefaceBuilder,
      Provider<RootAppHolderContract.Presenter> presenter,
      Provider<DeviceDetailsManager> deviceDetailsManager,
      Provider<ApplicationSettings> applicationSettings,
      Provider<NetworkAvailability> networkAvailability,
      Provider<StringResourceAtm> stringResourceAtm,
      Provider<EventBusProvider> eventBusProvider,
      Provider<ServerFeaturesHandler> serverFeaturesHandler) {
    return new RootAppHolderActivity_MembersInjector(
        typefaceBuilder,
        presenter,
        deviceDetailsManager,
        applicationSettings,
        networkAvailability,
        stringResourceAtm,
        eventBusProvider,
        serverFeaturesHandler);
  }
  
  @Override
  public void injectMembers(RootAppHolderActivity instance) {
    // Fails fast with a clear message instead of letting the first field write throw a less
    // specific NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Every get call happens once per injection, so whether two activities share an instance
    // depends on how each provider is scoped, not on this class.
    instance.typefaceBuilder = typefaceBuilder.get();
    
    instance.presenter = presenter.get();
    
    instance.deviceDetailsManager = deviceDetailsManager.get();
    
    instance.applicationSettings = applicationSettings.get();
    
    instance.networkAvailability = networkAvailability.get();
    
    // The provider and field names differ here: the StringResourceAtm value lands in the
    // activity's stringResources field.
    instance.stringResources = stringResourceAtm.get();
    
    instance.eventBusProvider = eventBusProvider.get();
    
    instance.serverFeaturesHandler = serverFeaturesHandler.get();
  }

}
