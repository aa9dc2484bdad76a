/*
 * Fetches a page or AJAX resource described by a RequestContextDTO and packages the reply as a
 * ResponseDTO. extract picks GET or POST through buildRequest and sends it on one OkHttp client
 * created in the constructor. It then sorts the outcome: identity-provider URLs and redirects to a
 * login page yield null, other redirects raise RedirectException, and normal replies are read
 * fully, with HTML passed through the item's JavaScript client. logErrorResponse filters which
 * status codes reach the debug log.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.dto.RequestContextDTO;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.IOUtils;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpFormResponseExtractor implements ResponseExtractor {
    private final MediaType formContentType;
    private final Logger logger;
    private final LoginService loginService;
    private final PreferencesAtm preferences;
    /**
     * Built once in the constructor, so whether the FormAuthenticator is installed depends on
     * loginService.isLoggedIn() at construction and does not change later.
     */
    private final OkHttpClient client;
    private final CookieInteractor cookieInteractor;

    /**
     * Thrown by extract, and rethrown past its catch, when the priorResponse() branch finds no "/Login.aspx"
     * in the request URL.
     */
    public class RedirectException extends Exception {
    }

    @Inject
    public OkhttpFormResponseExtractor(LoginService loginService,
                                       Logger logger,
                                       PreferencesAtm preferences,
                                       CookieInteractor cookieInteractor) {
        this.formContentType = MediaType.parse("application/x-www-form-urlencoded; encoding=UTF-8");
        this.loginService = loginService;
        this.logger = logger;
        this.preferences = preferences;
        // createClient reads loginService, which is assigned above, so this line must stay after
        // that assignment.
        this.client = createClient();
        this.cookieInteractor = cookieInteractor;
    }

    // Region - Inner Helpers
    private long contentLength(RequestBody requestBody) {
        long length;

        try {
            length = requestBody.contentLength();
        } catch(IOException e) {
            // Defaulting to 0 on exception.
            length = 0;
        }

        return length;
    }
    /**
     * Null when there are no AJAX contents, which extract turns into an empty string body.
     */
    private String extractAjaxBody(AjaxRequestContents ajaxContents) {
        return ajaxContents != null ? ajaxContents.body : null;
    }
    private OkHttpClient createClient() {
        OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);

        if(loginService.isLoggedIn())
            clientBuilder.authenticator(new FormAuthenticator());

        clientBuilder.cookieJar(new DefaultCookieJar(CookieHandler.getDefault()));

        return clientBuilder.build();
    }
    /**
     * Chooses the verb and body: for example requestMethod "GET" with AJAX method "POST" and a
     * null AJAX body gives a POST with an empty body, while any verb other than GET, such as
     * "PUT", is sent as POST.
     */
    private Request buildRequest(String requestUrl,
                                 String requestMethod,
                                 FormRequestContents formRequestContents,
                                 AjaxRequestContents ajaxRequestContents,
                                 Map originalHeaders) {
        Request request;

        // The method of the ajax contents takes precedence over the request method.
        String sanitizedMethod = ajaxRequestContents != null && ajaxRequestContents.method != null ? ajaxRequestContents.method : requestMethod;
        if(!sanitizedMethod.equalsIgnoreCase("get"))
        {
            String body;

            // Form contents are used only when no AJAX contents exist at all, even if the AJAX
            // body is null.
            if(ajaxRequestContents != null) {
                if(ajaxRequestContents.body != null) {
                    body = ajaxRequestContents.body;
                } else {
                    body = "";
                }
            } else {
                if(formRequestContents != null) {
                    body = formRequestContents.contents;
                } else {
                    body = "";
                }
            }

            request = buildPostRequest(requestUrl,
                    RequestBody.create(formContentType, body),
                    "application/x-www-form-urlencoded",
                    originalHeaders);
        } else {
            request = buildGetRequest(requestUrl, originalHeaders);
        }
        return request;
    }
    /**
     * Copies each original header with header(), which replaces earlier values of that name, then
     * appends the XSRF token with addHeader, so a same-named original header is kept alongside it.
     */
    private Request buildGetRequest(String requestUrl, Map originalHeaders) {
        Request.Builder requestBuilder =
                new Request.Builder();
        requestBuilder.url(requestUrl);

        if(originalHeaders != null) {
            for (Object item : originalHeaders.entrySet()) {

                Map.Entry entry = (Map.Entry)item;
                requestBuilder.header(entry.getKey().toString(),
                        entry.getValue().toString());
            }
        }

        String K2Cookie = cookieInteractor.getXsrfToken(requestUrl);
        if(K2Cookie != null && !K2Cookie.isEmpty()) {
            requestBuilder.addHeader(cookieInteractor.getXsrfTokenName(),
                    cookieInteractor.getXsrfToken(requestUrl));
        }

        return requestBuilder.build();
    }
    private Request buildPostRequest(String requestUrl,
                                     RequestBody postBody,
                                     String formMethod,
                                     Map originalHeaders) {
        Request.Builder requestBuilder =
                new Request.Builder();
        requestBuilder.url(requestUrl);
        requestBuilder.post(postBody);

        if(originalHeaders != null) {
            for (Object item : originalHeaders.entrySet()) {

                Map.Entry entry = (Map.Entry)item;
                requestBuilder.header(entry.getKey().toString(),
                        entry.getValue().toString());
            }
        }

        // Set after the original headers so the computed length replaces any copied
        // Content-Length; Content-Type is appended, so an original Content-Type stays next to it.
        // The formMethod argument carries the content type string.
        requestBuilder.header("Content-Length", String.valueOf(contentLength(postBody)));
        requestBuilder.addHeader("Content-Type", formMethod);

        String K2Cookie = cookieInteractor.getXsrfToken(requestUrl);
        if(K2Cookie != null && !K2Cookie.isEmpty()) {
            requestBuilder.addHeader(cookieInteractor.getXsrfTokenName(),
                    cookieInteractor.getXsrfToken(requestUrl));
        }

        return requestBuilder.build();
    }
    /**
     * Logs when the status is not 200 and the URL is not a favicon, or on every call while
     * preferences.isAtmConfigured() is true. For example a 404 logs "404", or "Caching Request
     * Error 404" under the "Caching" category.
     */
    private void logErrorResponse(RequestContextDTO request, int responseNumber, String responseMessage) {
        if(logger != null) {
            if ((responseNumber != 200 && !request.url.contains("favicon.ico")) ||
                    preferences.isAtmConfigured()) {
                String logCode = "%d";

                if (request.loggingCategory.equals("Caching")) {
                    logCode = "Caching Request Error %d";
                }

                logger.logDebug(
                        request.loggingCategory,
                        String.format(Locale.getDefault(),
                                logCode,
                                responseNumber),
                        "Message : " + responseMessage,
                        "Request Url : " + request.url,
                        "Form Url : " + request.formUrl,
                        "Method : " + request.method,
                        "Ajax Content : " + (request.nextAjaxRequestContents != null ? request.nextAjaxRequestContents.body : "Null")
                );
            }
        }
    }
    // Endregion

    @Override
    public ResponseDTO extract(RequestContextDTO item) throws Exception {
        ResponseDTO content = new ResponseDTO();
        Response response = null;

        try {
            // These identity-provider URLs are not fetched at all; the caller gets null without a
            // request.
            if (item.url.startsWith("https://login.microsoftonline.com/") ||
                    item.url.contains("/adfs/ls/?")) {

                return null;
            } else {
                Request request = buildRequest(item.url,
                        item.method,
                        item.nextFormRequestContents,
                        item.nextAjaxRequestContents,
                        item.originalHeaders);

                // Getting the response from the action.
                response = client.newCall(request).execute();

                // Same test as FormAuthenticator: the reply followed a redirect whose status was
                // not 401.
                if(response.priorResponse() != null &&
                        response.priorResponse().isRedirect() &&
                        response.priorResponse().code() != 401) {

                    // Could be a redirect, so throwing an exception.
                    // Our own custom exception meaning redirect.
                    if(response.request().url().toString().contains("/Login.aspx")) {
                        // A redirect ending at a URL containing "/Login.aspx" is logged with the
                        // prior status and answered with null rather than an exception.
                        response.close();
                        logErrorResponse(item,
                                response.priorResponse().code(),
                                response.priorResponse().message() + "\nReturning null (Possible Redirect)");

                        return null;
                    } else {
                        // Caught below and rethrown unchanged, unlike other exceptions, which are
                        // logged and turned into null.
                        throw new RedirectException();
                    }
                } else {
                    // Called for every normal reply; the filter inside logErrorResponse decides
                    // whether anything is written.
                    logErrorResponse(item, response.code(), response.message());

                    // Attempting to extract if this the form request is ajax based,
                    // otherwise we can safely ignore it.
                    content.stringBody = extractAjaxBody(item.nextAjaxRequestContents) != null ?
                            extractAjaxBody(item.nextAjaxRequestContents) :
                            "";
                    content.url = item.url;
                    // The encoding is the platform default charset name, not taken from the
                    // response headers, and is also handed to executeScript.
                    content.encoding = Charset.defaultCharset().displayName();
                    content.mimeType = response.body().contentType() != null ? response.body().contentType().toString() : "";

                    // Retrieving the Response body.
                    InputStream inputStream = response.body().byteStream();
                    // The whole body is read into memory before the stream and body are closed.
                    byte[] pageContents = IOUtils.readAll(inputStream);
                    inputStream.close();
                    response.body().close();

                    // HTML pages are passed through the JavaScript client.
                    if (content.mimeType != null && content.mimeType.contains("text/html")) {
                        content.pageContents = item.javaScriptClient.executeScript(pageContents, content.encoding);
                    } else {
                        content.pageContents = pageContents;
                    }

                    return content;
                }
            }
        } catch(Exception ex) {
            // Redirects are rethrown; any other failure is logged and yields null.
            if(ex instanceof RedirectException)
                throw ex;

            // Without a response, for example when execute throws, the log shows code -1 and
            // message "Unknown"; the method then falls through to return null.
            logErrorResponse(item,
                    response != null ? response.code() : -1,
                    (response != null ? response.message() : "Unknown") +
                            "\nThrew exception.");
        } finally {
            if(response != null)
                response.close();
        }

        return null;
    }
}
