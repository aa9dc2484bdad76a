/*
 * Pairs the time-out screen's View, which covers prompts, progress, errors, the logout dialog and
 * navigation, with a Presenter bound to that View through BaseContract.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.core.BaseContract;

public interface TimeOutContract {
    
    interface View extends BaseContract.View{

        void fillCredentials(String username, String password);
        
        void showDeviceLocked();
        
        void showFingerprintPrompt();

        void showPinPrompt();
        
        void showProgress(boolean show);
        
        void onReauthenticated();

        void promptOsAuthentication();

        void showTimeOutScreen();

        void showError(String message);

        /**
         * Arguments arrive as message, confirm label, cancel label and title; TimeOutPresenter
         * passes them in that order.
         */
        void showLogoutDialog(String message, String ok, String cancel, String title);

        void dismissTimeOut();

        void navigateToHome();

        void clearSession();

        void clearCredentials();
    }

    interface Presenter extends BaseContract.Presenter<View>{}
}
