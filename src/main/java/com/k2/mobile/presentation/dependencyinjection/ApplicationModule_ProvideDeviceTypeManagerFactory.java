/*
 * Dagger factory that exposes a DeviceDetailsManagerImpl, obtained from its provider, as the
 * DeviceDetailsManager binding by routing it through ApplicationModule.provideDeviceTypeManager.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.presentation.services.DeviceDetailsManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeviceTypeManagerFactory
    implements Factory<DeviceDetailsManager> {
  private final ApplicationModule module;

  /**
   * Named after the module parameter; it supplies the implementation that the module returns
   * unchanged.
   */
  private final Provider<DeviceDetailsManagerImpl> deviceTypeManagerProvider;

  public ApplicationModule_ProvideDeviceTypeManagerFactory(
      ApplicationModule module, Provider<DeviceDetailsManagerImpl> deviceTypeManagerProvider) {
    assert module != null;
    this.module = module;
    assert deviceTypeManagerProvider != null;
    this.deviceTypeManagerProvider = deviceTypeManagerProvider;
  }

  @Override
  public DeviceDetailsManager get() {
    // Each get asks the provider again and throws a NullPointerException with this message if the
    // resulting manager is null.
    return Preconditions.checkNotNull(
        module.provideDeviceTypeManager(deviceTypeManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceDetailsManager> create(
      ApplicationModule module,
      Provider<DeviceDetailsManagerImpl> deviceTypeManagerProvider) {
    return new ApplicationModule_ProvideDeviceTypeManagerFactory(module, deviceTypeManagerProvider);
  }
}
