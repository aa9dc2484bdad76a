/*
 * Token retrieval delivered asynchronously through Callback, plus storing and refreshing a token.
 */
package com.k2.mobile.domain.common;

public interface TokenFetcher {

    public static interface Callback {
        public void onTokenReceived(String token);
    }

    public void fetchToken(Callback callback);

    public void storeToken(String token);

    void refreshToken();
}
