/*
 * Declares one operation that applies cookies to a given WebView.
 */
package com.k2.mobile.networking;

import android.webkit.WebView;

public interface CookieUpdater {
    void updateCookies(WebView webView);
}
