/*
 * Builds StandardMenuPresenter instances for dependency injection. It holds one javax.inject
 * Provider per constructor dependency, plus a Dagger MembersInjector. Every get or createPresenter
 * call pulls a value from each provider, calls the presenter constructor, and then runs member
 * injection on the new object. The static create method only wraps the constructor, so callers can
 * obtain a Factory typed to the presenter.
 */
package com.k2.mobile.domain.menu.presenters.standard;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StandardMenuPresenter_Factory implements Factory {
  /**
   * Applied after construction to fill any injectable fields or methods of the new presenter.
   */
  private final MembersInjector<StandardMenuPresenter> membersInjector;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<MenuContract.Wireframe> wireframeProvider;
  private final Provider<StringResourceAtm> stringResourceProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<ServerFeaturesManager> serverFeaturesProvider;
  private final Provider<UserOfflineDataChecker> offlineDataCheckerProvider;
  private final Provider<ServerSettingsManager> serverSettingsProvider;

  public StandardMenuPresenter_Factory(
          MembersInjector<StandardMenuPresenter> membersInjector,
          Provider<LoginService> loginServiceProvider,
          Provider<MenuContract.Wireframe> wireframeProvider,
          Provider<StringResourceAtm> stringResourceProvider,
          Provider<DeviceDetailsManager> deviceDetailsProvider,
          Provider<Logger> loggerProvider,
          Provider<PreferencesAtm> preferencesProvider,
          Provider<ServerFeaturesManager> serverFeaturesProvider,
          Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
          Provider<ServerSettingsManager> serverSettingsProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails later, when createPresenter calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert deviceDetailsProvider != null;
    this.deviceDetailsProvider = deviceDetailsProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert serverFeaturesProvider != null;
    this.serverFeaturesProvider = serverFeaturesProvider;
      assert offlineDataCheckerProvider != null;
      this.offlineDataCheckerProvider = offlineDataCheckerProvider;
      assert serverSettingsProvider != null;
      this.serverSettingsProvider = serverSettingsProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Static entry point that forwards its arguments unchanged, and in the same order, to the
   * constructor.
   */
  public static Factory<StandardMenuPresenter> create(
          MembersInjector<StandardMenuPresenter> membersInjector,
          Provider<LoginService> loginServiceProvider,
          Provider<MenuContract.Wireframe> wireframeProvider,
          Provider<StringResourceAtm> stringResourceProvider,
          Provider<DeviceDetailsManager> deviceDetailsProvider,
          Provider<Logger> loggerProvider,
          Provider<PreferencesAtm> preferencesProvider,
          Provider<ServerFeaturesManager> serverFeaturesProvider,
          Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
          Provider<ServerSettingsManager> serverSettingsProvider) {
    // Passes the providers through without calling get, so no dependency is created until a
    // presenter is requested.
    return new StandardMenuPresenter_Factory(
        membersInjector,
          loginServiceProvider,
        wireframeProvider,
          stringResourceProvider,
          deviceDetailsProvider,
        loggerProvider,
          preferencesProvider,
          serverFeaturesProvider,
          offlineDataCheckerProvider,
          serverSettingsProvider);
  }

  public StandardMenuPresenter createPresenter() {
    // Each call asks every provider once and builds a new presenter, so two calls never return the
    // same presenter object. The arguments follow the presenter constructor's order, ending with
    // the offline-data checker and the server settings, and MembersInjectors.injectMembers returns
    // the same instance after injecting it.
    return MembersInjectors.injectMembers(
        membersInjector,
        new StandardMenuPresenter(
            loginServiceProvider.get(),
            wireframeProvider.get(),
            stringResourceProvider.get(),
            deviceDetailsProvider.get(),
            loggerProvider.get(),
            preferencesProvider.get(),
            serverFeaturesProvider.get(),
            offlineDataCheckerProvider.get(),
            serverSettingsProvider.get()));
  }
}
