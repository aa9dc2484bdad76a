/*
 * Runs login in two stages. connectToServer first checks a server URL through
 * ServerConnectionInteractor, then loginWithCredentials or loginWithOauthToken authenticates
 * against the held serverUrl through AuthenticateUserInteractor. Both interactors report through
 * the two callback fields, which read shared flags: isCancelled drops the results of an abandoned
 * attempt, isPaused stops view updates while the screen is paused, and isConnecting marks an
 * attempt in flight. attachView must run before any method that touches the view, because view is
 * null until then. A successful login stores the server on LoginService and navigates home through
 * the wireframe.
 */
package com.k2.mobile.domain.auth;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.services.ServerConnectionInteractor;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {

    private final DeviceDetailsManager deviceDetails;
    private final LoginService loginService;
    private final ServerConnectionInteractor serverConnectionInteractor;
    private final AuthenticateUserInteractor authenticateInteractor;
    private final LoginContract.Wireframe wireframe;
    private final BuildServices buildServices;
    private final Logger logger;
    private final NotificationRegistrationService notificationRegistration;

    /**
     * Connect calls and credential logins reset this flag. While it is set, every callback ignores
     * its result, except login success, which cleans up instead.
     */
    private boolean isCancelled;
    /**
     * True from a connect or credential login call until a callback result, a cancellation or a
     * pause usually clears it. handleBackPress and handleServerUrl read it to tell whether
     * anything is in flight.
     */
    private boolean isConnecting;
    /**
     * Set by onViewPaused and cleared only by handleServerUrl. While it is set, callbacks still
     * update state and logs but skip view calls.
     */
    private boolean isPaused;
    private boolean awaitingAuth;
    private boolean isInfoShown;
    /**
     * Starts true and turns false once handleServerUrl receives a non-empty URL. While it is true,
     * a back press with nothing in flight shows the server input again.
     */
    private boolean isFirstLaunch = true;
    /**
     * Set only by onOAuthUrl. The login success callback uses it to choose between logging out and
     * discarding credentials when it drops a result.
     */
    private boolean isOauthServer;

    private LoginContract.View view;
    /**
     * Holds the server from the last connection, or one passed to handleServerUrl or read from
     * LoginService. Both login methods send it, and a failed connection resets it to null.
     */
    private String serverUrl;

    /**
     * Three of these branches reset isOauthServer before the cancel check, so even a dropped
     * result clears that flag.
     */
    private final ServerConnectionInteractor.Callback serverConnectionCallback
            = new ServerConnectionInteractor.Callback() {
        @Override
        public void onSuccess(String serverUrl) {
            isOauthServer = false;
            if (!isCancelled) {
                LoginPresenter.this.serverUrl = serverUrl;
                isConnecting = false;

                if (!isPaused) {
                    view.showLoginFields();
                    view.hideServerInput();
                }

                logLoginEvent("Connect To Server Succeeded");
                logLoginEvent("Server Type Normal");
            }
        }

        @Override
        public void onOAuthUrl(String serverUrl, String oauthUrl) {
            if (!isCancelled) {
                isOauthServer = true;
                LoginPresenter.this.serverUrl = serverUrl;
                // On this path the server is saved to LoginService before any login. The normal
                // path saves it only after authentication succeeds.
                loginService.setServer(serverUrl);
                // While paused, isConnecting stays set and the token is not invalidated before the
                // OAuth flow would start.
                if (!isPaused) {
                    isConnecting = false;
                    loginService.invalidateToken();
                    view.startOauthFlow(oauthUrl);
                }

                logLoginEvent("Connect To Server Succeeded");
                logLoginEvent("Server Type Oauth");
            }
        }

        @Override
        public void onError(Throwable error) {
            isOauthServer = false;
            if (!isCancelled) {
                // After a failure, a login call sends a null server until another connect or
                // handleServerUrl sets one.
                serverUrl = null;
                isConnecting = false;

                if (!isPaused) {
                    view.showError(error.getLocalizedMessage());
                }

                logLoginEvent("Connect To Server Failed");
            }
        }

        @Override
        public void onOAuthRequired(String oauthUrl) {
            isOauthServer = false;
            if (!isCancelled) {
                serverUrl = null;
                isConnecting = false;

                if (!isPaused) {
                    // The URL that was checked is handed back to the view to connect again.
                    view.reconnectSkippingVersionCheck(oauthUrl);
                }
            }
        }
    };

    /**
     * Receives the results of both credential logins and token logins.
     */
    private final AuthenticateUserInteractor.Callback authenticateCallback
            = new AuthenticateUserInteractor.Callback() {
        @Override
        public void onSuccess(String serverUrl) {
            // A cancelled login, or a non-OAuth login finishing while awaiting auth, is discarded
            if (isCancelled || (awaitingAuth && !isOauthServer)) {
                // For an OAuth server the view is told of the cancellation and the service logs
                // out. Otherwise only the saved credentials are discarded.
                if (isOauthServer) {
                    view.onLoginCancelled();
                    loginService.logout();
                } else {
                    loginService.discardCredentials();
                }
            } else {
                // The server is stored only now, after authentication. Navigation happens before
                // the loading indicator is shown.
                loginService.setServer(serverUrl);
                wireframe.navigateToHome();
                logLoginEvent("Login Succeeded");
                view.setLoadingVisible(true);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (!isCancelled) {
                isConnecting = false;

                if (!isPaused) {
                    view.showError(error.getLocalizedMessage());
                }

                logLoginEvent("Login Failed");
            }
        }
    };

    /**
     * Receives all collaborators by injection. These flag assignments repeat Java's defaults, and
     * isFirstLaunch starts true from its initializer.
     */
    @Inject
    public LoginPresenter(DeviceDetailsManager deviceDetails,
                          LoginService loginService,
                          ServerConnectionInteractor serverConnectionInteractor,
                          AuthenticateUserInteractor authenticateInteractor,
                          LoginContract.Wireframe wireframe,
                          BuildServices buildServices,
                          Logger logger,
                          NotificationRegistrationService notificationRegistration) {
        this.deviceDetails = deviceDetails;
        this.loginService = loginService;
        this.serverConnectionInteractor = serverConnectionInteractor;
        this.authenticateInteractor = authenticateInteractor;
        this.wireframe = wireframe;
        this.buildServices = buildServices;
        this.logger = logger;
        this.notificationRegistration = notificationRegistration;

        isConnecting = false;
        isPaused = false;
        isCancelled = false;
        isInfoShown = false;
    }

    private void logLoginEvent(String event) {
        logger.log("Login", event);
    }


    /**
     * Produces "<version name> (<version code>)". When buildServices is null the view gets an
     * empty string.
     */
    private void showLoginDeviceInfo() {
        String deviceInfo = "";

        if (buildServices != null) {
            // With version name 4.2 and code 17, this gives "4.2 (17)".
            deviceInfo = String.format("%s (%s)", buildServices.getVersionName(),
                    buildServices.getVersionCode());
        }

        view.showDeviceInfo(deviceInfo);
    }

    /**
     * Raises isCancelled before cancelling both interactors, so any result that still arrives is
     * ignored by the callbacks. The loading indicator is hidden only when the screen is not
     * paused.
     */
    private void cancelConnection() {
        isCancelled = true;
        serverConnectionInteractor.cancel();
        authenticateInteractor.cancelRequests();
        isConnecting = false;

        if (!isPaused) {
            view.hideLoadingIndicator();
        }
    }

    /**
     * Chooses a layout by whether the login form is showing. If it is, the server and login fields
     * are hidden at once. In either case a java.util.Timer runs the rest after 100 ms, on the
     * timer's own thread.
     */
    private void showLoginForm() {
        if (view.isLoginFormVisible()) {
            view.hideServerFields();
            view.hideLoginFields();

            final Timer showUserTypes = new Timer();
            showUserTypes.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling the timer from inside its only task lets its background thread
                    // end once the task returns.
                    showUserTypes.cancel();
                    view.showFormOptions();
                    view.hideSpinner();
                    view.showSpinner();
                }
            }, 100);
        } else {
            // Form not showing: after the delay, the server fields are shown rather than the
            // spinner.
            final Timer showUserTypes = new Timer();
            showUserTypes.schedule(new TimerTask() {
                @Override
                public void run() {
                    showUserTypes.cancel();
                    view.showFormOptions();
                    view.hideSpinner();
                    view.showServerFields();
                }
            }, 100);
        }
    }

    /**
     * Only raises the cancel flag. Unlike cancelConnection, it neither stops the interactors nor
     * touches isConnecting or the view.
     */
    @Override
    public void cancelPending() {
        isCancelled = true;
    }

    @Override
    public void fetchAutomationUsername(LoginContract.Presenter.AutomationCallback callback) {
        // Calls the callback only when automation is enabled, and otherwise returns without
        // calling it.
        if (buildServices.isAutomationEnabled())
            callback.provideUsername(buildServices.getAutomationUsername());
    }

    /**
     * Stores the view first, because every later view call reads this field. Tablets are then
     * locked to portrait and the build version is shown.
     */
    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;

        if (this.deviceDetails.isTablet()) {
            this.view.lockPortraitOrientation();
        }

        showLoginDeviceInfo();
    }

    @Override
    public void onLoginError(Exception e) {
        // A message containing the cancel phrase is treated as the user leaving the flow, not as a
        // failure. A null message falls to the error branch.
        if (e.getMessage() != null && e.getMessage().contains("User cancelled the flow")) {
            logLoginEvent("Login Cancel Tapped");
            view.onLoginCancelled();
        } else {
            isConnecting = false;
            view.showError(e.getLocalizedMessage());

            logLoginEvent("Login Failed");
        }
    }

    /**
     * Marks an attempt in flight, clears any earlier cancellation and the info-shown flag, then
     * connects. The third argument is false here and true in connectToServerSkippingVersionCheck.
     */
    @Override
    public void connectToServer(String serverUrl) {
        isConnecting = true;
        isCancelled = false;
        isInfoShown = false;

        serverConnectionInteractor.connect(serverUrl, serverConnectionCallback, false);
    }

    /**
     * Sends the serverUrl held from the last connection or from handleServerUrl. The result
     * arrives in authenticateCallback.
     */
    @Override
    public void loginWithCredentials(String username, String password) {
        isConnecting = true;
        isCancelled = false;
        isInfoShown = false;

        authenticateInteractor.loginWithCredentials(serverUrl, username, password,
                authenticateCallback);
    }

    @Override
    public void cancelServerConnection() {
        logLoginEvent("Connect To Server Cancel Tapped");
        cancelConnection();
    }

    @Override
    public void fetchAutomationCredentials(LoginContract.Presenter.AutomationCallback callback) {
        if (buildServices.isAutomationEnabled()) {
            callback.provideCredentials(buildServices.getAutomationLoginUsername(),
                    buildServices.getAutomationLoginPassword());
        }
    }

    @Override
    public void connectToServerSkippingVersionCheck(String serverUrl) {
        isConnecting = true;
        isCancelled = false;
        isInfoShown = false;
        serverConnectionInteractor.connect(serverUrl, serverConnectionCallback, true);
    }

    /**
     * Whitespace-only input counts as empty: "  " trims to "" and returns false. A null
     * errorMessage only suppresses the message, and null input throws on trim.
     */
    @Override
    public boolean validateInput(String serverUrl, String errorMessage) {
        if (serverUrl.trim().equals("")) {
            if (errorMessage != null) {
                view.showError(errorMessage);
            }
            return false;
        }

        return true;
    }

    /**
     * Shares cancelConnection with cancelServerConnection; only the logged event differs.
     */
    @Override
    public void cancelLogin() {
        logLoginEvent("Login Cancel Tapped");
        cancelConnection();
    }

    /**
     * Leaves isConnecting, isCancelled and isInfoShown as they are, so a cancel flag set earlier
     * still makes authenticateCallback drop this result.
     */
    @Override
    public void loginWithOauthToken(String oauthToken) {
        authenticateInteractor.loginWithAccessToken(serverUrl, oauthToken, authenticateCallback);
    }

    /**
     * With nothing in flight, the loading view is hidden and isCancelled is set when awaiting auth
     * or after a URL was handled, so a late login result is discarded. On first launch the server
     * input is shown instead. An attempt in flight is cancelled.
     */
    @Override
    public void handleBackPress() {
        if (!isConnecting) {
            // Cleared first, so that only the branches below decide whether it ends up set.
            isCancelled = false;
            if (awaitingAuth) {
                view.setLoadingVisible(false);
                isCancelled = true;
            } else {
                if (isFirstLaunch) {
                    view.showServerInput();
                } else {
                    view.setLoadingVisible(false);
                    isCancelled = true;
                }
            }
        } else {
            cancelConnection();
        }
    }

    /**
     * On every call this clears the pause flag and unregisters notifications, then stops there
     * while connecting or after the info screen was opened. A non-empty URL is kept and opens the
     * login form. Null or empty falls back to the stored server, and the current value stays if
     * none is stored.
     */
    @Override
    public void handleServerUrl(String serverUrl) {
        isPaused = false;
        notificationRegistration.unregister();

        if (!isConnecting && !isInfoShown) {
            view.clearButtonError();
            if (serverUrl != null && !serverUrl.isEmpty()) {
                this.serverUrl = serverUrl;
                isFirstLaunch = false;
                showLoginForm();
            } else {
                String storedUrl = loginService.getServer();
                this.serverUrl =  storedUrl != null ? storedUrl : this.serverUrl;
            }
        }
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public void reportError(String error) {
        view.showError(error);
    }

    @Override
    public boolean isConnecting() {
        return isConnecting;
    }

    /**
     * Sets isPaused first, so that cancelConnection skips its view call when it cancels an
     * in-flight attempt.
     */
    @Override
    public void onViewPaused() {
        isPaused = true;

        if (isConnecting) {
            cancelConnection();
            isConnecting = false;
        }
    }

    /**
     * Returns an empty string instead of null when no username is stored.
     */
    @Override
    public String getUsername() {
        return loginService.getUsername() != null
                ? loginService.getUsername() : "";
    }

    @Override
    public float getScreenScale() {
        // A tablet in landscape gives 3.0. Otherwise a tablet in portrait gives 2.0 and any other device gives 0.5.
        return deviceDetails.isTabletLandscape()
                ? 3.0f
                : (deviceDetails.isTabletPortrait() ? 2.0f : 0.5f);
    }

    @Override
    public void showInformationScreen() {
        view.showInfoScreen();
    }

    /**
     * Setting isInfoShown makes handleServerUrl ignore calls until a connect or credential login
     * clears the flag.
     */
    @Override
    public void onInformationTapped() {
        logLoginEvent("Information Tapped");
        isInfoShown = true;
        view.dismissKeyboard();
        wireframe.navigateToInformation();
    }

    @Override
    public void onConnectToServerTapped() {
        logLoginEvent("Connect To Server Tapped");
        view.dismissKeyboard();
    }

    @Override
    public void onLoginTapped() {
        logLoginEvent("Login Tapped");
    }

    @Override
    public void dismissKeyboard() {
        view.dismissKeyboard();
    }

    /**
     * While set, a back press hides loading and marks a cancel, and a non-OAuth login success is
     * discarded.
     */
    @Override
    public void setAwaitingAuth() {
        awaitingAuth = true;
    }

    @Override
    public void clearAwaitingAuth() {
        awaitingAuth = false;
    }
}
