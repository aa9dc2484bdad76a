package com.k2.mobile.domain.common;

/**
 * getCookie2 reads one cookie by key; getCookieString returns them as one string.
 */
public interface CookieInteractor {

    String getCookie2(String key);
    public String getCookieString();
}
