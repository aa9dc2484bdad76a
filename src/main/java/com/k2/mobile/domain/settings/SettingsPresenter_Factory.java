/*
 * Supplies SettingsPresenter instances for injection. It holds one provider per constructor
 * argument, and each get() asks all five providers for a value and builds a new presenter. Every
 * presenter therefore has its own view field and settings callback, while the state handler and
 * preference contract are whatever the providers return.
 */
package com.k2.mobile.domain.settings;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PreferenceManagerContract;
import com.k2.mobile.domain.services.observers.StateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<SettingsContract.Wireframe> wireframeProvider;

  private final Provider<PreferenceManagerContract> preferenceManagerContractProvider;

  /**
   * Raw StateHandler provider, passed straight to the presenter's raw-typed constructor parameter.
   */
  private final Provider<StateHandler> stateHandlerProvider;

  public SettingsPresenter_Factory(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<SettingsContract.Wireframe> wireframeProvider,
      Provider<PreferenceManagerContract> preferenceManagerContractProvider,
      Provider<StateHandler> stateHandlerProvider) {
    // These null checks run only with assertions enabled; without them a null provider fails on
    // the first get().
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert preferenceManagerContractProvider != null;
    this.preferenceManagerContractProvider = preferenceManagerContractProvider;
    assert stateHandlerProvider != null;
    this.stateHandlerProvider = stateHandlerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Argument order must match the SettingsPresenter constructor: device details, build services,
    // wireframe, preference contract, state handler.
    return new SettingsPresenter(deviceDetailsManagerProvider.get(), buildServicesProvider.get(), wireframeProvider.get(), preferenceManagerContractProvider.get(), stateHandlerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks of its own.
   */
  public static Factory<SettingsPresenter> create(
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<SettingsContract.Wireframe> wireframeProvider,
      Provider<PreferenceManagerContract> preferenceManagerContractProvider,
      Provider<StateHandler> stateHandlerProvider) {
    return new SettingsPresenter_Factory(deviceDetailsManagerProvider, buildServicesProvider, wireframeProvider, preferenceManagerContractProvider, stateHandlerProvider);
  }
}
