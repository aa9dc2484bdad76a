/*
 * Drives the screen shown after the app times out: it either signs the user out at once or asks
 * them to prove their identity again by device lock or password, then returns them home.
 * attachView starts the flow. OS lock results arrive in onOsAuthResult, and password logins go
 * through AuthenticateUserInteractor and end in onUserAuthenticated. Logging out passes through
 * the offline data check first. The osAuthFailed and timeOutShown flags decide whether
 * checkDeviceLock prompts.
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

import javax.inject.Inject;

public class TimeOutPresenter implements TimeOutContract.Presenter {

    /**
     * The field is static, so a failure recorded by one presenter also blocks checkDeviceLock
     * prompts in later instances. It stays set until a successful OS result or clearOsAuthFailure
     * resets it.
     */
    private static boolean osAuthFailed = false;

    private final StringResourceAtm stringResources;

    private final LoginService loginService;

    private final TimeOutService timeOutService;

    private final EventBusProvider eventBus;

    private final PreferencesAtm preferences;

    private final Logger logger;

    private final UserOfflineDataChecker offlineDataChecker;

    private final DeviceDetailsManager deviceDetailsManager;

    private final BuildServices buildServices;

    private final AuthenticateUserInteractor authenticateUserInteractor;

    /**
     * Set to true whenever credentials are filled in for an OAuth re-login and never set back to
     * false in this class, so later checkDeviceLock calls on this presenter show no prompt.
     */
    private boolean timeOutShown;

    private TimeOutContract.View view;

    @Inject
    public TimeOutPresenter(StringResourceAtm stringResources, TimeOutService timeOutService,
                            EventBusProvider eventBus,
                            LoginService loginService,
                            PreferencesAtm preferences,
                            Logger logger,
                            DeviceDetailsManager deviceDetailsManager,
                            UserOfflineDataChecker offlineDataChecker, BuildServices buildServices, AuthenticateUserInteractor authenticateUserInteractor) {
        this.stringResources = stringResources;
        this.timeOutService = timeOutService;
        this.eventBus = eventBus;
        this.loginService = loginService;
        this.preferences = preferences;
        this.logger = logger;
        this.offlineDataChecker = offlineDataChecker;
        this.deviceDetailsManager = deviceDetailsManager;
        this.buildServices = buildServices;
        this.authenticateUserInteractor = authenticateUserInteractor;
    }

    /**
     * The comparison ignores case, so Alice and alice count as the same user; a null name never
     * counts as another user.
     */
    private boolean isOtherUser(String username){

        return username != null && !username.equalsIgnoreCase(loginService.getUsername());
    }

    private void logEvent(String event){
        logger.log("TimeOut", event);
    }

    /**
     * The body joins the are-you-sure and unsaved-data texts with a blank line, and the confirm
     * button uses the change-user label.
     */
    private void showLogoutConfirmation(){
        String message = String.format("%s\n\n%s", stringResources.logoutAreYouSure(), stringResources.logoutUnsavedData());

        String ok = stringResources.changeUserTitle();
        String cancel = stringResources.logoutCancelText();
        String title = stringResources.logoutTitle();

        view.showLogoutDialog(message, ok, cancel, title);
    }

    /**
     * The view's stored credentials are cleared only when preferences exist and ATM is enabled.
     * The LoginService logout and the session clear both happen before the screen is dismissed.
     */
    private void logOut(){

        if(preferences != null && preferences.isAtmEnabled())
            view.clearCredentials();

        loginService.logout();
        timeOutService.clearSession();
        view.dismissTimeOut();
    }

    /**
     * When offline data exists the user must confirm first; when none exists the logout runs
     * straight away.
     */
    public void onLogOutTapped() {
        logEvent("Log Out Tapped");

        offlineDataChecker.checkOfflineData(new UserOfflineDataChecker.UserDataCallback() {
            @Override
            public void onOfflineDataFound() {
                showLogoutConfirmation();
            }

            @Override
            public void onNoOfflineData() {
                logOut();
            }
        });
    }

    /**
     * On success, an OAuth login whose token is no longer valid is run again with the stored
     * credentials filled in and progress shown; every other case leaves the time-out screen. On
     * failure, the flag blocks later lock prompts. Only OAuth logins fall back to filled
     * credentials, so other logins stay on the time-out screen.
     */
    public void onOsAuthResult(int resultCode){

        // -1 is the OS result code for a successful authentication
        if (resultCode == -1) {
            logEvent(String.format("User OS Authentication %s", "Succeeded"));

            osAuthFailed = false;

            if(timeOutService.isOAuthType() && !loginService.isAuthTokenValid()){
                timeOutShown = true;
                view.fillCredentials(loginService.getUsername(), loginService.getPassword());
                view.showProgress(true);
            }else{
                exitTimeOut();
            }
        }else{
            logEvent(String.format("User OS Authentication %s", "Failed"));

            osAuthFailed = true;

            if(timeOutService.isOAuthType()){
                timeOutShown = true;
                view.fillCredentials(loginService.getUsername(), loginService.getPassword());
                view.showProgress(true);
            }
        }
    }

    /**
     * Must run before any other call that uses view. Tablets are asked for OS authentication
     * straight away. Only non-OAuth logins get the time-out screen itself, while OAuth logins are
     * only logged.
     */
    @Override
    public void attachView(TimeOutContract.View view) {
        this.view = view;

        //Sign out straight away when required, otherwise show the time out screen
        if(timeOutService.isSignOutOnTimeOut()){
            logEvent("Signing out on Time Out");

            logOut();

        }else{

            if(deviceDetailsManager.isTablet())
                this.view.promptOsAuthentication();

            if(!timeOutService.isOAuthType()) {
                this.view.showTimeOutScreen();
                logEvent(String.format("Timeout screen on %s", "Normal"));
            }else {
                logEvent(String.format("Timeout screen on %s", "oAuth"));
            }
        }
    }

    public void onAuthError(Exception error) {

        view.showError(error.getLocalizedMessage());
        view.showProgress(false);
    }


    /**
     * The username is read before the request, so onUserAuthenticated compares it with whatever
     * LoginService holds when the login succeeds. A failure is rewrapped as a new Exception that
     * carries only the message.
     */
    public void authenticateWithPassword(final String password) {

        final String username = loginService.getUsername();

        authenticateUserInteractor.loginWithAccessToken(loginService.getServer(), password, new AuthenticateUserInteractor.Callback() {
            @Override
            public void onSuccess(String result) {
                onUserAuthenticated(password, username);
            }

            @Override
            public void onError(Throwable error) {
                onAuthError(new Exception(error.getMessage()));
            }

        });
    }

    /**
     * A different user, judged by case-insensitive name, is logged in again with the same
     * password. On success, the session is reset before onReauthenticated is called: stored
     * credentials are cleared when ATM is enabled, and the time-out and web sessions are cleared.
     * The same user simply leaves the time-out state and goes home.
     */
    public void onUserAuthenticated(String password, String username) {

        if(isOtherUser(username)){
            authenticateUserInteractor.loginWithAccessToken(loginService.getServer(), password, new AuthenticateUserInteractor.Callback() {
                @Override
                public void onSuccess(String result) {
                    if(preferences != null && preferences.isAtmEnabled())
                        view.clearCredentials();

                    timeOutService.clearSession();
                    loginService.clearWebSession();

                    view.onReauthenticated();
                }

                @Override
                public void onError(Throwable error) {
                    view.showProgress(false);
                    view.showError(error.getLocalizedMessage());
                }

            });
        }else{
            view.showProgress(false);
            timeOutService.unlockApp();
            timeOutService.setAppClosedDate(null);

            eventBus.post(new AppTimedOutEvent(false));
            view.navigateToHome();
        }
    }

    /**
     * Does the same unlock, date reset and event post as the same-user path in
     * onUserAuthenticated, but also clears the view's session and leaves progress untouched.
     */
    public void exitTimeOut() {

        timeOutService.unlockApp();
        timeOutService.setAppClosedDate(null);
        eventBus.post(new AppTimedOutEvent(false));

        view.clearSession();
        view.navigateToHome();
    }

    public void onLogOutConfirmed() {
        logEvent("Log Out Confirmed");

        logOut();
    }

    public void onLogOutCancelled() {
        logEvent("Log Out Cancelled");
    }

    public void onUserHasLock() {

        view.showDeviceLocked();
        logEvent("User Has Lock");
    }

    /**
     * Shows no prompt after an OS authentication failure or once credentials have been filled.
     * Otherwise a secured device gets a fingerprint prompt when supported, or a PIN prompt, and an
     * unsecured device goes to handleNoLock.
     */
    public void checkDeviceLock() {

        if(!osAuthFailed && !timeOutShown){

            if (buildServices.isDeviceSecure()){
                if(buildServices.hasFingerprintSupport()){
                    view.showFingerprintPrompt();
                }else{
                    view.showPinPrompt();
                }
            }else{
                handleNoLock();
            }
        }
    }

    /**
     * Only OAuth logins act here, by invalidating the token and then filling the stored
     * credentials with progress shown; other logins only log the event.
     */
    public void handleNoLock(){

        logEvent("No Lock On Device");

        if(timeOutService.isOAuthType()) {
            timeOutShown = true;
            loginService.invalidateToken();
            view.fillCredentials(loginService.getUsername(), loginService.getPassword());
            view.showProgress(true);
        }
    }

    /**
     * Makes the same choice as checkDeviceLock, but without the osAuthFailed and timeOutShown
     * guard.
     */
    public void checkDeviceLockOnLoad() {

        if (buildServices.isDeviceSecure()){
            if(buildServices.hasFingerprintSupport()){
                view.showFingerprintPrompt();
            }else{
                view.showPinPrompt();
            }
        }else{
            handleNoLock();
        }
    }

    public void clearOsAuthFailure() {
        osAuthFailed = false;
    }
}
