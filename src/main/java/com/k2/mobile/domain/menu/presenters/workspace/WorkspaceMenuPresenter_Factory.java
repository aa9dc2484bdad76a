/*
 * Builds WorkspaceMenuPresenter instances for dependency injection. It holds one javax.inject
 * Provider per constructor dependency, including the WorkspaceInteractor that the presenter loads
 * workspaces through, plus a Dagger MembersInjector. Every get or createPresenter call takes a
 * value from each provider, constructs a new presenter, and runs member injection on it before
 * returning it.
 */
package com.k2.mobile.domain.menu.presenters.workspace;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.interactors.workspace.WorkspaceInteractor;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkspaceMenuPresenter_Factory implements Factory {
  /**
   * Runs after construction on the new presenter to fill its injectable fields or methods.
   */
  private final MembersInjector<WorkspaceMenuPresenter> membersInjector;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<MenuContract.Wireframe> wireframeProvider;
  private final Provider<StringResourceAtm> stringResourceProvider;
  private final Provider<DeviceDetailsManager> deviceDetailsProvider;
  /**
   * Supplies the interactor that loadWorkspaces calls; the standard menu's factory has no such
   * provider.
   */
  private final Provider<WorkspaceInteractor> workspaceInteractorProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<ServerFeaturesManager> serverFeaturesProvider;
  private final Provider<UserOfflineDataChecker> offlineDataCheckerProvider;
  private final Provider<ServerSettingsManager> serverSettingsProvider;

  public WorkspaceMenuPresenter_Factory(
      MembersInjector<WorkspaceMenuPresenter> membersInjector,
      Provider<LoginService> loginServiceProvider,
      Provider<MenuContract.Wireframe> wireframeProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<WorkspaceInteractor> workspaceInteractorProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<ServerFeaturesManager> serverFeaturesProvider,
      Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
      Provider<ServerSettingsManager> serverSettingsProvider) {
    // Null checks run only when assertions are enabled in the JVM; with them off, a null provider
    // is stored and fails only once createPresenter calls it.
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
    assert workspaceInteractorProvider != null;
        this.workspaceInteractorProvider = workspaceInteractorProvider;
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
   * Forwards its arguments unchanged to the constructor; no provider is called until a presenter
   * is requested.
   */
  public static Factory<WorkspaceMenuPresenter> create(
      MembersInjector<WorkspaceMenuPresenter> membersInjector,
      Provider<LoginService> loginServiceProvider,
      Provider<MenuContract.Wireframe> wireframeProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<WorkspaceInteractor> workspaceInteractorProvider,
      Provider<Logger> loggerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<ServerFeaturesManager> serverFeaturesProvider,
      Provider<UserOfflineDataChecker> offlineDataCheckerProvider,
      Provider<ServerSettingsManager> serverSettingsProvider) {
    return new WorkspaceMenuPresenter_Factory(
        membersInjector,
        loginServiceProvider,
        wireframeProvider,
        stringResourceProvider,
        deviceDetailsProvider,
        workspaceInteractorProvider,
        loggerProvider,
        preferencesProvider,
        serverFeaturesProvider,
        offlineDataCheckerProvider,
        serverSettingsProvider);
  }

  public WorkspaceMenuPresenter createPresenter() {
    // Provider values are passed in the presenter constructor's order, with the workspace
    // interactor fifth, between device details and the logger. MembersInjectors.injectMembers
    // returns the same instance it was given. Two calls never return the same presenter object,
    // though the dependencies inside may be shared, depending on what each provider returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WorkspaceMenuPresenter(
            loginServiceProvider.get(),
            wireframeProvider.get(),
            stringResourceProvider.get(),
            deviceDetailsProvider.get(),
            workspaceInteractorProvider.get(),
            loggerProvider.get(),
            preferencesProvider.get(),
            serverFeaturesProvider.get(),
            offlineDataCheckerProvider.get(),
            serverSettingsProvider.get()));
  }
}
