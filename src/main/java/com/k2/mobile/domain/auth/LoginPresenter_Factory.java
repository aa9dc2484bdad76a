/*
 * Builds LoginPresenter instances for Dagger from one Provider per constructor dependency. On each
 * get or newLoginPresenter call it pulls a value from every provider and passes them in the
 * constructor's order. create is a static helper that only wraps the same constructor. Providers
 * are queried on each call, so whether two presenters share a dependency depends on how each
 * provider is scoped.
 */
package com.k2.mobile.domain.auth;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.ServerConnectionInteractor;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    /**
     * Each provider field is final and set once in the constructor, and both builder methods read
     * all eight.
     */
    private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

    private final Provider<LoginService> loginServiceProvider;

    private final Provider<ServerConnectionInteractor> serverConnectionInteractorProvider;

    private final Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider;

    private final Provider<LoginContract.Wireframe> wireframeProvider;

    private final Provider<BuildServices> buildServicesProvider;

    private final Provider<Logger> loggerProvider;

    private final Provider<NotificationRegistrationService> notificationRegistrationServiceProvider;

    /**
     * The asserts reject null providers only when the JVM runs with assertions enabled. Otherwise
     * a null is stored and fails later, when get calls it.
     */
    public LoginPresenter_Factory(
            Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<ServerConnectionInteractor> serverConnectionInteractorProvider,
            Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider,
            Provider<LoginContract.Wireframe> wireframeProvider,
            Provider<BuildServices> buildServicesProvider,
            Provider<Logger> loggerProvider,
            Provider<NotificationRegistrationService>
                    notificationRegistrationServiceProvider) {
        assert deviceDetailsManagerProvider != null;
        this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
        assert loginServiceProvider != null;
        this.loginServiceProvider = loginServiceProvider;
        assert serverConnectionInteractorProvider != null;
        this.serverConnectionInteractorProvider = serverConnectionInteractorProvider;
        assert authenticateUserInteractorProvider != null;
        this.authenticateUserInteractorProvider = authenticateUserInteractorProvider;
        assert wireframeProvider != null;
        this.wireframeProvider = wireframeProvider;
        assert buildServicesProvider != null;
        this.buildServicesProvider = buildServicesProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
        assert notificationRegistrationServiceProvider != null;
        this.notificationRegistrationServiceProvider = notificationRegistrationServiceProvider;
    }

    /**
     * Builds a new presenter on every call, with no caching here. The argument order follows
     * LoginPresenter's constructor parameter list.
     */
    @Override
    public LoginPresenter get() {
        return new LoginPresenter(
                deviceDetailsManagerProvider.get(),
                loginServiceProvider.get(),
                serverConnectionInteractorProvider.get(),
                authenticateUserInteractorProvider.get(),
                wireframeProvider.get(),
                buildServicesProvider.get(),
                loggerProvider.get(),
                notificationRegistrationServiceProvider.get());
    }

    /**
     * Static entry point that only forwards to the constructor and returns the result typed as
     * Factory.
     */
    public static Factory<LoginPresenter> create(
            Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
            Provider<LoginService> loginServiceProvider,
            Provider<ServerConnectionInteractor> serverConnectionInteractorProvider,
            Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider,
            Provider<LoginContract.Wireframe> wireframeProvider,
            Provider<BuildServices> buildServicesProvider,
            Provider<Logger> loggerProvider,
            Provider<NotificationRegistrationService>
                    notificationRegistrationServiceProvider) {
        return new LoginPresenter_Factory(
                deviceDetailsManagerProvider,
                loginServiceProvider,
                serverConnectionInteractorProvider,
                authenticateUserInteractorProvider,
                wireframeProvider,
                buildServicesProvider,
                loggerProvider,
                notificationRegistrationServiceProvider);
    }

    /**
     * Has the same body as get(): a new presenter from fresh provider values on each call.
     */
    public LoginPresenter newLoginPresenter() {
        return new LoginPresenter(
                deviceDetailsManagerProvider.get(),
                loginServiceProvider.get(),
                serverConnectionInteractorProvider.get(),
                authenticateUserInteractorProvider.get(),
                wireframeProvider.get(),
                buildServicesProvider.get(),
                loggerProvider.get(),
                notificationRegistrationServiceProvider.get());
    }
}
