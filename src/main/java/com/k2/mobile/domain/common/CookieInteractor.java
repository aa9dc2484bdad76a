package com.k2.mobile.domain.common;

/**
 * getXsrfToken reads the XSRF cookie value for a url; getCookieString returns them as one string.
 */
public interface CookieInteractor {

    String getXsrfToken(String url);
    public String getCookieString();
}
