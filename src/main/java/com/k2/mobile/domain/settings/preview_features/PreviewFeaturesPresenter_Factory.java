/*
 * A Dagger Factory holding three providers that builds a new PreviewFeaturesPresenter from their
 * values on each get call; create is a static shorthand for the constructor.
 */
package com.k2.mobile.domain.settings.preview_features;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreviewFeaturesPresenter_Factory implements Factory<PreviewFeaturesPresenter> {
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<StateHandler> stateHandlerProvider;

  public PreviewFeaturesPresenter_Factory(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StateHandler> stateHandlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get.
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  /**
   * The arguments follow the constructor's order: device details, then build services, then the
   * state handler.
   */
  @Override
  public PreviewFeaturesPresenter get() {
    return new PreviewFeaturesPresenter(
        deviceDetailsManagerProvider.get(),
        buildServicesProvider.get(),
        stateHandlerProvider.get());
  }

  public static Factory<PreviewFeaturesPresenter> create(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new PreviewFeaturesPresenter_Factory(
        deviceDetailsManagerProvider, buildServicesProvider, stateHandlerProvider);
  }
}
