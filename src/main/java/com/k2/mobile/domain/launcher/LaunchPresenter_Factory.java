/*
 * Dagger factory for LaunchPresenter: it holds one provider per constructor dependency and, on
 * each get, pulls a value from every provider and passes them to the constructor.
 */
package com.k2.mobile.domain.launcher;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.background_notifications.UnseenTaskCounter;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  /**
   * One provider per LaunchPresenter dependency, read only inside get.
   */
  private final Provider<LauncherContract.Wireframe> wireframeProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<BuildServices> buildServicesProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<UnseenTaskCounter> unseenTaskCounterProvider;

  /**
   * Providers arrive in the same order as the presenter constructor's parameters. Each assert is a
   * null check that only runs with assertions enabled; otherwise a null provider fails later, at
   * get.
   */
  public LaunchPresenter_Factory(Provider<LauncherContract.Wireframe> wireframeProvider, Provider<LoginService> loginServiceProvider, Provider<Logger> loggerProvider, Provider<BuildServices> buildServicesProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<PreferencesAtm> preferencesProvider, Provider<UnseenTaskCounter> unseenTaskCounterProvider) {  
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert unseenTaskCounterProvider != null;
    this.unseenTaskCounterProvider = unseenTaskCounterProvider;
  }

  @Override
  public LaunchPresenter get() {  
    // Every call builds a new presenter, so presenters share only what the providers themselves
    // return. The arguments follow the constructor, wireframe first and unseen task counter last.
    return new LaunchPresenter(wireframeProvider.get(), loginServiceProvider.get(), loggerProvider.get(), buildServicesProvider.get(), deviceDetailsManagerProvider.get(), preferencesProvider.get(), unseenTaskCounterProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers in a new factory; no factory instance is
   * cached here.
   */
  public static Factory<LaunchPresenter> create(Provider<LauncherContract.Wireframe> wireframeProvider, Provider<LoginService> loginServiceProvider, Provider<Logger> loggerProvider, Provider<BuildServices> buildServicesProvider, Provider<DeviceDetailsManager> deviceDetailsManagerProvider, Provider<PreferencesAtm> preferencesProvider, Provider<UnseenTaskCounter> unseenTaskCounterProvider) {  
    return new LaunchPresenter_Factory(wireframeProvider, loginServiceProvider, loggerProvider, buildServicesProvider, deviceDetailsManagerProvider, preferencesProvider, unseenTaskCounterProvider);
  }
}
