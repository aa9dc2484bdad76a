package com.k2.mobile.domain.webform;

/**
 * Event carrying the XSRF names the form page reported: whether a token and cookie exist ("true"),
 * the name of the header the token is sent under, and the name of the cookie that holds it.
 */
public class XsrfVariableRetreivedEvent {

    public final String xsrfCookieAndTokenExists;

    public final String xsrfTokenName;

    public final String xsrfCookieName;

    public XsrfVariableRetreivedEvent(String xsrfCookieAndTokenExists, String xsrfTokenName, String xsrfCookieName) {
        this.xsrfCookieAndTokenExists = xsrfCookieAndTokenExists;
        this.xsrfTokenName = xsrfTokenName;
        this.xsrfCookieName = xsrfCookieName;
    }
}
