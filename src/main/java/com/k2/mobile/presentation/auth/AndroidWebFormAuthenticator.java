/*
 * Clears every WebView cookie, using the CookieManager API that matches the device's Android
 * version. An IllegalStateException during clearing is only logged.
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.k2.mobile.domain.auth.services.WebFormAuthenticator;

import javax.inject.Inject;

public class AndroidWebFormAuthenticator implements WebFormAuthenticator {
    private final Context context;

    @Inject
    public AndroidWebFormAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public void authenticate() {
        try {
            // From API 22, removeAllCookies runs asynchronously with no callback, and flush writes
            // the cookie store to disk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Log.d("WebFormAuthenticator", "Using ClearCookies code for API >=" + Build.VERSION_CODES.LOLLIPOP_MR1);

                android.webkit.CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();

            } else {
                Log.d("WebFormAuthenticator", "Using ClearCookies code for API <" + Build.VERSION_CODES.LOLLIPOP_MR1);

                // Below API 22, CookieSyncManager must exist before the cookie calls are made. The
                // sync at the end pushes the removals to storage.
                CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
                cookieSyncMngr.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                cookieSyncMngr.stopSync();
                cookieSyncMngr.sync();
            }
        } catch (IllegalStateException e) {
            Log.d("IllegalState Cookie: ", e.getLocalizedMessage());
        }
    }
}
