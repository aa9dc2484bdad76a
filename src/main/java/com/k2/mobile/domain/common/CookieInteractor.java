package com.k2.mobile.domain.common;

/**
 * getXsrfToken reads the XSRF cookie value for a url; getXsrfTokenName returns the name of the
 * header the token is sent under.
 */
public interface CookieInteractor {

    String getXsrfToken(String url);
    public String getXsrfTokenName();
}
