/*
 * Builds BaseMenuPresenter instances from nine providers, pulling a value from each on every get
 * call. It passes them in the exact order the presenter constructor declares. create is a static
 * shorthand for the constructor. Because the presenter keeps its selected tab in a static field,
 * every presenter this factory builds resets that shared tab to -1 for all existing presenters.
 */
package com.k2.mobile.domain.menu.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseMenuPresenter_Factory implements Factory<BaseMenuPresenter> {
  private final Provider<LoginService> loginServiceProvider;

  /**
   * The wireframe provider may yield null. The presenter checks for this through hasWireframe
   * before each navigation call.
   */
  private final Provider<MenuContract.Wireframe> wireframeProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<PreferencesAtm> preferencesAtmProvider;

  private final Provider<ServerFeaturesManager> serverFeaturesManagerProvider;

  private final Provider<UserOfflineDataChecker> userOfflineDataCheckerProvider;

  private final Provider<ServerSettingsManager> serverSettingsManagerProvider;

  /**
   * The parameter order must match the presenter constructor. Several neighbouring parameters are
   * manager types, and matching order keeps each value in its intended slot.
   */
  public BaseMenuPresenter_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<MenuContract.Wireframe> wireframeProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesAtmProvider,
      Provider<ServerFeaturesManager> serverFeaturesManagerProvider,
      Provider<UserOfflineDataChecker> userOfflineDataCheckerProvider,
      Provider<ServerSettingsManager> serverSettingsManagerProvider) {
    // Each assert checks its provider only when assertions are enabled. Without them, a null
    // provider is stored and throws a NullPointerException in get.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert wireframeProvider != null;
    this.wireframeProvider = wireframeProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert preferencesAtmProvider != null;
    this.preferencesAtmProvider = preferencesAtmProvider;
    assert serverFeaturesManagerProvider != null;
    this.serverFeaturesManagerProvider = serverFeaturesManagerProvider;
    assert userOfflineDataCheckerProvider != null;
    this.userOfflineDataCheckerProvider = userOfflineDataCheckerProvider;
    assert serverSettingsManagerProvider != null;
    this.serverSettingsManagerProvider = serverSettingsManagerProvider;
  }

  @Override
  public BaseMenuPresenter get() {
    // Every call constructs a new presenter, and constructing one resets the shared selected tab.
    // Calling get while a menu is showing therefore makes the next tab tap do a full switch.
    // Whether dependencies such as the wireframe or logger are shared between presenters depends
    // on the providers.
    return new BaseMenuPresenter(
        loginServiceProvider.get(),
        wireframeProvider.get(),
        stringResourceProvider.get(),
        deviceDetailsManagerProvider.get(),
        loggerProvider.get(),
        preferencesAtmProvider.get(),
        serverFeaturesManagerProvider.get(),
        userOfflineDataCheckerProvider.get(),
        serverSettingsManagerProvider.get());
  }

  /**
   * Equivalent to the constructor. The result is typed as Factory, so callers see only get and not
   * the stored providers.
   */
  public static Factory<BaseMenuPresenter> create(
      Provider<LoginService> loginServiceProvider,
      Provider<MenuContract.Wireframe> wireframeProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesAtmProvider,
      Provider<ServerFeaturesManager> serverFeaturesManagerProvider,
      Provider<UserOfflineDataChecker> userOfflineDataCheckerProvider,
      Provider<ServerSettingsManager> serverSettingsManagerProvider) {
    return new BaseMenuPresenter_Factory(
        loginServiceProvider,
        wireframeProvider,
        stringResourceProvider,
        deviceDetailsManagerProvider,
        loggerProvider,
        preferencesAtmProvider,
        serverFeaturesManagerProvider,
        userOfflineDataCheckerProvider,
        serverSettingsManagerProvider);
  }
}
