/*
 * Declares the login screen's contract: a presenter that connects to a server, logs in with
 * credentials or an OAuth token and handles cancellation, a view it updates, a wireframe for
 * leaving the screen, and a smaller fragment-facing view. The view forwards taps, back presses and
 * pauses to the presenter. The presenter answers by toggling fields, spinners and errors on the
 * view, and after a successful login it calls the wireframe. Automation callbacks carry preset
 * usernames or credentials back to the caller.
 */
package com.k2.mobile.domain.auth;

import com.k2.mobile.domain.core.BaseContract;

public interface LoginContract {

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * setAwaitingAuth and clearAwaitingAuth toggle a flag that changes how back presses and
         * late login results are handled.
         */
        void setAwaitingAuth();

        void clearAwaitingAuth();

        void cancelServerConnection();

        void connectToServer(String url);

        /**
         * Variant of connectToServer that asks the connection step to skip its version check.
         */
        void connectToServerSkippingVersionCheck(String url);

        void loginWithOauthToken(String oauthToken);

        void cancelLogin();

        void loginWithCredentials(String username, String password);

        void handleServerUrl(String serverUrl);

        void handleBackPress();

        void fetchAutomationUsername(LoginContract.Presenter.AutomationCallback callback);

        void fetchAutomationCredentials(LoginContract.Presenter.AutomationCallback callback);

        void onViewPaused();

        String getUsername();

        float getScreenScale();

        boolean isConnecting();

        String getServerUrl();

        void reportError(String error);

        /**
         * Returns false for blank input, and shows errorMessage only when it is not null.
         */
        boolean validateInput(String input, String errorMessage);

        void showInformationScreen();

        void onInformationTapped();

        void onConnectToServerTapped();

        void onLoginTapped();

        void dismissKeyboard();

        void onLoginError(Exception e);

        void cancelPending();

        /**
         * Receives preset login values from the presenter, which calls it only when automation is
         * enabled.
         */
        interface AutomationCallback {
            void provideUsername(String username);

            void provideCredentials(String username, String password);
        }
    }

    interface View extends BaseContract.View {

        void lockPortraitOrientation();

        void showError(String error);

        void showServerInput();

        void reconnectSkippingVersionCheck(String serverUrl);

        void setLoadingVisible(boolean isLoadingVisible);

        void showLoginFields();

        void hideServerInput();

        void startOauthFlow(String initialUrl);

        void showInfoScreen();

        void showDeviceInfo(String deviceInfo);

        void hideLoadingIndicator();

        void clearButtonError();

        boolean isLoginFormVisible();

        void hideLoginFields();

        void showServerFields();

        void hideServerFields();

        void showSpinner();

        void hideSpinner();

        void showFormOptions();

        void onLoginCancelled();

        void dismissKeyboard();
    }

    /**
     * Holds navigation out of the login screen, apart from the view.
     */
    interface Wireframe {

        void navigateToHome();

        void navigateToInformation();
    }

    interface LoginFragmentView {

        void showMessage(String message);

        void setInfoIconVisible(boolean visible);

        void setBusy(boolean busy);

        void clearButtonError();

        void hideProgress();
    }
}
