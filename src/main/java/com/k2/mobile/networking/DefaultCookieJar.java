package com.k2.mobile.networking;

import java.net.CookieHandler;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

/**
 * Shares cookies between OkHttp and the given java.net CookieHandler (the web view's cookies once
 * the app has installed its handler as the default). With no handler, no cookies are sent or kept.
 */
public class DefaultCookieJar implements CookieJar {
    private final CookieJar cookieJar;

    public DefaultCookieJar(CookieHandler cookieHandler) {
        this.cookieJar = cookieHandler != null ? new JavaNetCookieJar(cookieHandler) : null;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookieJar != null) {
            cookieJar.saveFromResponse(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieJar != null ? cookieJar.loadForRequest(url) : Collections.<Cookie>emptyList();
    }
}
