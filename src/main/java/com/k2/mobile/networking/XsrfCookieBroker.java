package com.k2.mobile.networking;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.XsrfVariableRetreivedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Keeps the XSRF names a form page reports and hands its token to requests the app makes itself:
 * getXsrfTokenName() is the name of the header to send and getXsrfToken(url) the token, read from the
 * web view's cookie of the reported name for that url. The names live in the KeyValueStore, so
 * every instance sees the ones reported last.
 */
public class XsrfCookieBroker implements CookieInteractor, CookieUpdater {
    static final String XSRF_TOKEN_NAME_KEY = "XSRF_TOKEN_NAME";
    static final String XSRF_COOKIE_NAME_KEY = "XSRF_COOKIE_NAME";

    private final KeyValueStore keyValueStore;
    private final BuildServices buildServices;

    @Inject
    public XsrfCookieBroker(KeyValueStore keyValueStore, BuildServices buildServices, EventBusProvider eventBusProvider) {
        this.keyValueStore = keyValueStore;
        this.buildServices = buildServices;
        eventBusProvider.register(this);
    }

    /**
     * Stores the names when the page reports that a token and its cookie exist ("true"), else
     * forgets them.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(XsrfVariableRetreivedEvent event) {
        boolean exists = "true".equalsIgnoreCase(event.xsrfCookieAndTokenExists);
        keyValueStore.put(XSRF_TOKEN_NAME_KEY, exists ? event.xsrfTokenName : null);
        keyValueStore.put(XSRF_COOKIE_NAME_KEY, exists ? event.xsrfCookieName : null);
    }

    /**
     * @return the value of the XSRF cookie the web view holds for url, or null when no names were
     * reported or there is no such cookie.
     */
    @Override
    public String getXsrfToken(String url) {
        String tokenName = getXsrfTokenName();
        String cookieName = keyValueStore.get(XSRF_COOKIE_NAME_KEY);
        if (url == null || tokenName == null || tokenName.isEmpty() || cookieName == null || cookieName.isEmpty()) {
            return null;
        }

        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            int separator = cookie.indexOf('=');
            if (separator > 0 && cookie.substring(0, separator).trim().equals(cookieName)) {
                return cookie.substring(separator + 1).trim();
            }
        }
        return null;
    }

    /**
     * @return the name of the header the XSRF token is sent under, or null.
     */
    @Override
    public String getXsrfTokenName() {
        return keyValueStore.get(XSRF_TOKEN_NAME_KEY);
    }

    /**
     * Writes the web view's cookies through, so the XSRF cookie a page just set can be read.
     */
    @Override
    public void updateCookies(WebView webView) {
        if (buildServices.isLollipopOrLater()) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(webView.getContext()).sync();
        }
    }
}
