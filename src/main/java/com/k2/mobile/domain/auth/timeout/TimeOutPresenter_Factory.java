/*
 * Dagger Factory for TimeOutPresenter that holds ten providers, one per constructor argument.
 * create wraps them without resolving anything. Every get resolves all ten and constructs a new
 * presenter, so each presenter has its own timeOutShown flag and view, while the static
 * osAuthFailed flag stays shared among all of them.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeOutPresenter_Factory implements Factory<TimeOutPresenter> {
  /**
   * The fields follow the presenter's constructor order, which get relies on when it passes the
   * resolved values by position.
   */
  private final Provider<StringResourceAtm> stringResourcesProvider;

  private final Provider<TimeOutService> timeOutServiceProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<PreferencesAtm> preferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<UserOfflineDataChecker> offlineDataCheckerProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider;

  /**
   * Each provider is stored after a null assert. Those asserts run only when Java assertions are
   * enabled, so otherwise a null provider fails only on the first get.
   */
  public TimeOutPresenter_Factory(
      Provider<StringResourceAtm> stringResourcesProvider,
      Provider<TimeOutService> timeOutServiceProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<Logger> loggerProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider) {
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
    assert timeOutServiceProvider != null;
    this.timeOutServiceProvider = timeOutServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert offlineDataCheckerProvider != null;
    this.offlineDataCheckerProvider = offlineDataCheckerProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert authenticateUserInteractorProvider != null;
    this.authenticateUserInteractorProvider = authenticateUserInteractorProvider;
  }

  @Override
  public TimeOutPresenter get() {
    // Arguments are passed by position: string resources, TimeOutService, event bus, LoginService,
    // preferences, Logger, device details, offline data checker, build services and the
    // authentication interactor. Whether each resolved value is new or shared depends on how its
    // provider is bound.
    return new TimeOutPresenter(
        stringResourcesProvider.get(),
        timeOutServiceProvider.get(),
        eventBusProvider.get(),
        loginServiceProvider.get(),
        preferencesProvider.get(),
        loggerProvider.get(),
        deviceDetailsManagerProvider.get(),
        offlineDataCheckerProvider.get(),
        buildServicesProvider.get(),
        authenticateUserInteractorProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor. It resolves nothing, so
   * problems with a provider show up only when get is called.
   */
  public static Factory<TimeOutPresenter> create(
      Provider<StringResourceAtm> stringResourcesProvider,
      Provider<TimeOutService> timeOutServiceProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<Logger> loggerProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider) {
    return new TimeOutPresenter_Factory(
        stringResourcesProvider,
        timeOutServiceProvider,
        eventBusProvider,
        loginServiceProvider,
        preferencesProvider,
        loggerProvider,
        deviceDetailsManagerProvider,
        offlineDataCheckerProvider,
        buildServicesProvider,
        authenticateUserInteractorProvider);
  }
}
