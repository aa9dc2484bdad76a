/*
 * Plays two roles in form loading. A static helper splices a script header, read from the app's
 * assets, into an HTML page just before its last closing head tag. An instance is exposed to page
 * JavaScript so the script's calls for AJAX requests, form submits, form initialisation and XSRF
 * values reach Java. Most calls are logged and forwarded to an AjaxListener; XSRF values go out on
 * the event bus instead.
 */
package com.k2.mobile.presentation.webform.caching;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.XsrfVariableRetreivedEvent;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.IOUtils;

import java.io.IOException;
import java.io.InputStream;

public class PostInterceptJavascriptInterface {

    /**
     * Read from assets on first use and then kept for the life of the process, shared by all
     * callers.
     */
    private static String cachedHeader = null;
    private final Logger logger;
    private final EventBusProvider eventBusProvider;
    private AjaxListener ajaxListener = null;

    public PostInterceptJavascriptInterface(AjaxListener ajaxListener, Logger logger, EventBusProvider eventBusProvider) {
        this.ajaxListener = ajaxListener;
        this.logger = logger;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Decodes the bytes with the platform default charset. Example: for "<html><head></head>" the
     * last "</head>" starts at index 12, so the header is inserted there. A page with no "</head>"
     * is returned unchanged.
     */
    public static String manualJavaScriptInjection(Context context, byte[] buffer) throws IOException {
        String dataString = new String(buffer);

        if (cachedHeader == null) {
            InputStream headerInputStream = context.getAssets().open("www/interceptheader.html");
            byte[] headerBuffer = IOUtils.readAll(headerInputStream);
            headerInputStream.close();
            cachedHeader = new String(headerBuffer);
        }

        //insert script at end of head
        int insertIndex = dataString.lastIndexOf("</head>");
        if (insertIndex != -1) {
            StringBuilder sb = new StringBuilder(dataString);
            sb.insert(insertIndex, cachedHeader);
            return sb.toString();
        }
        return dataString;
    }

    @JavascriptInterface
    public void customAjax(String method, String data, String url) {
        if (logger != null) {
            logger.logError("Forms", "Submit Ajax", "Url: " + url, "Body: " + data);
        }
        ajaxListener.onAjaxRequest(new AjaxRequestContents(method, data, url));
    }

    @JavascriptInterface
    public void customAjaxDone(int statusCode) {
        if (logger != null) {
            logger.logError("Forms", "Retrieved Data", "ReadyState: " + statusCode);
        }
        ajaxListener.onAjaxDone(statusCode);
    }

    @JavascriptInterface
    public void customFormInitialized(String url, int length) {
        ajaxListener.onFormInitialized(url, length);
    }

    @JavascriptInterface
    public void customSubmit(String json, String enctype, String method) {
        if (logger != null) {
            logger.logError("Forms", "Submit Form", "Method: " + enctype, "Enctype: " + method, "Json: " + json);
        }
        ajaxListener.onFormSubmit(new FormRequestContents(json));
    }

    @JavascriptInterface
    public void getVariables(String xsrfCookieAndTokenExists, String xsrfTokenName, String xsrfCookieName) {
        if (logger != null) {
            logger.logError("Forms", "XsrfValuesRetrieved", "CookieAndTokenExists : " + xsrfCookieAndTokenExists,"Token Name : " + xsrfTokenName,"Cookie Name : " + xsrfCookieName);
        }
        // When no event bus was supplied, the XSRF values are only logged and reach no other code.
        if(eventBusProvider != null) {
            eventBusProvider.post(new XsrfVariableRetreivedEvent(xsrfCookieAndTokenExists,xsrfTokenName,xsrfCookieName));
        }
    }

    /**
     * Receives the forwarded page calls with arguments exactly as the page script supplies them.
     */
    public interface AjaxListener {

        void onAjaxRequest(AjaxRequestContents ajaxRequestContents);

        void onAjaxDone(int statusCode);

        void onFormInitialized(String url, int length);

        void onFormSubmit(FormRequestContents formRequestContents);
    }
}
