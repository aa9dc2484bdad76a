package com.k2.mobile.presentation.auth;

import android.app.Activity;
import android.content.Intent;

import com.microsoft.aad.adal.AuthenticationCallback;
import com.microsoft.aad.adal.AuthenticationContext;
import com.microsoft.aad.adal.AuthenticationResult;
import com.microsoft.aad.adal.PromptBehavior;

/**
 * Interactive OAuth sign-in for an OAuth server, against the authority the server names, for the
 * same resource and client as AdalTokenFetcher's silent renewals. The activity that starts it
 * hands its activity results on to {@link #onActivityResult}.
 */
public class AdalSignIn {

    private static final String RESOURCE = "https://graph.windows.net/";
    private static final String CLIENT_ID = "ADAL_CLIENT_ID_PLACEHOLDER";
    private static final String DEFAULT_AUTHORITY = "https://login.windows.net/common";

    private AuthenticationContext authenticationContext;

    public interface Callback {
        void onTokenReceived(String accessToken);

        void onError(Exception error);
    }

    /**
     * @param authority the server's authorization URI; null or empty means the common authority
     * @param loginHint the user name to fill in, or null
     * @param signInAgain the server refused the last token: the user signs in again rather than
     *                    being handed the cached token
     */
    public void start(Activity activity, String authority, String loginHint, boolean signInAgain, final Callback callback) {
        try {
            authenticationContext = new AuthenticationContext(activity,
                    authority == null || authority.isEmpty() ? DEFAULT_AUTHORITY : authority, false);
            // A null redirect URI makes the library use the app's package name.
            authenticationContext.acquireToken(activity, RESOURCE, CLIENT_ID, null, loginHint,
                    signInAgain ? PromptBehavior.Always : PromptBehavior.Auto, null, new AuthenticationCallback<AuthenticationResult>() {
                        @Override
                        public void onSuccess(AuthenticationResult result) {
                            callback.onTokenReceived(result.getAccessToken());
                        }

                        @Override
                        public void onError(Exception error) {
                            callback.onError(error);
                        }
                    });
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (authenticationContext != null) {
            authenticationContext.onActivityResult(requestCode, resultCode, data);
        }
    }
}
