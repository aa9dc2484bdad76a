/*
 * Posts form data and file attachments to a server over OkHttp and reports the outcome through a
 * ConnectionCallback. Each public call builds a fresh client that carries the default
 * CookieHandler's cookies and, when logged in, a FormAuthenticator. The request is a POST with a
 * Content-Length and, when the cookie interactor has one, an XSRF token header. uploadAttachment
 * first sends the file as a binary body, then rewrites the form contents from the server's reply
 * and hands them to submitForm, so an attachment upload ends with a form submission. Both public
 * methods store their callback in a shared field that submitForm and handleAttachmentError read.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.CookieInteractor;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.FormActionInterface;
import com.k2.mobile.domain.webform.UploadActionDto;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpFormActionHandler implements FormActionInterface {
    private final MediaType formContentType;
    private final MediaType binaryContentType;
    private final RequestExceptionExtractor exceptionExtractor;
    private final Logger logger;
    private final LoginService loginService;
    private final CookieInteractor cookieInteractor;

    /**
     * Assigned at the start of each public call; handleAttachmentError reports through this field
     * rather than a parameter, so it must be set before any helper runs.
     */
    private ConnectionCallback callback;

    @Inject public OkHttpFormActionHandler(RequestExceptionExtractor exceptionExtractor,
                                           Logger logger, LoginService loginService,
                                           CookieInteractor cookieInteractor) {
        // This is the media type of the request body; buildRequest also adds a separate
        // Content-Type header from its own string argument.
        this.formContentType = MediaType.parse("application/x-www-form-urlencoded; encoding=UTF-8");
        this.binaryContentType = MediaType.parse("application/octet-stream");
        this.exceptionExtractor = exceptionExtractor;
        this.logger = logger;
        this.loginService = loginService;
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
     * Replaces every occurrence of findString with the part of segmentSplit before its first
     * backslash; for example segmentSplit "abc\def" gives "abc", and a segmentSplit with no
     * backslash is used whole.
     */
    private String replaceWithFirstSegment(String originalString, String segmentSplit, String findString) {
        return originalString.replace(findString, segmentSplit.split("\\\\")[0]);
    }
    /**
     * A new client is built per call, so the authenticator choice follows the login state at that
     * moment; a null loginService just means no authenticator.
     */
    private OkHttpClient createClient() {
        OkHttpClient.Builder clientBuilder =
                new OkHttpClient.Builder();

        if(loginService != null && loginService.isLoggedIn())
            clientBuilder.authenticator(new FormAuthenticator());

        clientBuilder.cookieJar(new DefaultCookieJar(CookieHandler.getDefault()));

        return clientBuilder.build();
    }
    /**
     * Content-Length comes from contentLength, which is 0 when unknown. When cookieInteractor
     * holds a non-empty cookie for the URL, it is added under the header name from
     * getXsrfTokenName().
     */
    private Request buildRequest(String requestUrl, RequestBody body, String contentType) {
        Request.Builder requestBuilder =
                new Request.Builder();
        requestBuilder.url(requestUrl);
        requestBuilder.post(body);
        requestBuilder.header("Content-Length", String.valueOf(contentLength(body)));
        requestBuilder.addHeader("Content-Type", contentType);

        String K2Cookie = cookieInteractor.getXsrfToken(requestUrl);
        if(K2Cookie != null && !K2Cookie.isEmpty()) {
            requestBuilder.addHeader(cookieInteractor.getXsrfTokenName(),
                    cookieInteractor.getXsrfToken(requestUrl));
        }

        return requestBuilder.build();
    }
    private void logActionError(RequestException ex) {
        logger.logDebug("Network Requests",
                String.format("Form Action Upload %s", "Failed"),
                "ErrorCode : " + (ex != null ? ex.getErrorCode() : null), String.valueOf(ex));
    }
    /**
     * Converts the I/O failure to a RequestException, logs it, and reports it through the stored
     * callback.
     */
    private void handleAttachmentError(IOException ex) {
        RequestException requestException = exceptionExtractor.fromThrowable(ex);
        logger.logDebug("Network Requests",
                String.format("Form Attachment Upload %s", "Failed"),
                "ErrorCode : " + requestException.getErrorCode(),
                requestException.getLocalizedMessage());
        callback.onFailure(requestException);
    }
    /**
     * Logged at error level on every submission, with URL and body length.
     */
    private void logRequest(String requestUrl, String formContents, String headers) {
        logger.logError("Network Requests",
                "Form Action Upload %s",
                "URL: " + requestUrl,
                "BODY length: " + (formContents != null ? formContents.length() : 0),
                "Headers: [omitted]");
    }
    // Endregion

    @Override
    public void submitForm(String requestUrl, String formContents, final ConnectionCallback callback) {
        this.callback = callback;

        //Execute Form Action
        OkHttpClient client = createClient();

        Request request = buildRequest(requestUrl,
                RequestBody.create(formContentType, formContents),
                "application/x-www-form-urlencoded"
        );
        logRequest(requestUrl, formContents, request.headers().toString());

        Call call = client.newCall(request);

        Response response;
        // If execute throws, no response was received and there is nothing to close, so the method
        // reports the failure and returns here.
        try {
            response = call.execute();
        } catch(IOException ex) {
            RequestException requestException = exceptionExtractor.fromThrowable(ex);
            this.callback.onFailure(requestException);
            logActionError(requestException);
            return;
        }

        try {
            // The extractor's result doubles as the outcome: only a message containing "Success"
            // counts as success, and a null result or any other message is passed to onFailure as
            // is.
            RequestException requestException = (RequestException) exceptionExtractor.fromOkHttpRawResponse(response);

            if(requestException != null && requestException.getMessage() != null
                    && requestException.getMessage().contains("Success")) {
                this.callback.onSuccess();

                logger.logInfo("Network Requests",
                        String.format("Form Action Upload %s", "Succeeded")
                );
            } else {
                this.callback.onFailure(requestException);
                logActionError(requestException);
            }
        } finally {
            // Closing Response.
            response.close();
        }
    }
    @Override
    public void uploadAttachment(String requestUrl, String formContents, UploadActionDto dto, final ConnectionCallback callback) {
        this.callback = callback;

        String responseString;
        OkHttpClient client = createClient();

        // The file is read from the path in dto.formName and uploaded to dto.fileName, not to
        // requestUrl, which is kept for the follow-up submission.
        File requestFile = new File(dto.formName);

        Request request = buildRequest(dto.fileName, RequestBody.create(binaryContentType, requestFile), "application/octet-stream");

        Call call = client.newCall(request);

        Response response = null;
        // Replies whose text starts with or contains the error phrases are turned into an
        // IOException so they take the same path as network failures.
        try {
            response = call.execute();

            // We read the response as a string.
            responseString = response.body().string();

            // We throw an exception if this is the case.
            if(responseString != null &&
                    (responseString.startsWith("The file could not be uploaded.") || responseString.contains("Server Error"))) {
                throw new IOException(responseString);
            }
        } catch(IOException ex) {
            handleAttachmentError(ex);
            return;
        } finally {
            // This also runs before the return in the catch block, so the response is closed on
            // every path where one was received.
            if(response != null) {
                response.close();
            }
        }

        // After finishing the upload, we submit the form for real.
        submitForm(requestUrl,
                replaceWithFirstSegment(formContents, responseString.split(Pattern.quote("|"))[0], dto.folderPath),
                callback);

        // Logged after submitForm returns, whatever its outcome. The submitted contents replace
        // dto.folderPath with the reply's first "|"-separated field cut at its first backslash;
        // for example a reply "a\b|c" gives "a\b", then "a".
        logger.logInfo("Network Requests",
                String.format("Form Attachment Upload %s", "Succeeded"),
                "Got Attachment Information, will not upload as Action."
        );
    }
}
