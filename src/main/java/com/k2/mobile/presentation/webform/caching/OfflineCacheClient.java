/*
 * Drives a WebView through a form page so that every response it loads is fetched through the
 * client handler and saved for offline use. Each intercepted request goes through handleRequest
 * and buildResponse; because the interception callbacks carry no request body, the page's script
 * reports POST bodies through the "interception" JavaScript bridge into onAjaxRequest and
 * onFormSubmit, and buildResponse pairs each POST with a queued body. An 8-second timer restarts
 * on request activity; when it fires with nothing awaited, continueCaching starts the attachment
 * phase or reports the form cached. The web view, form URL, completion callback and context must
 * be set before loading.
 */
package com.k2.mobile.presentation.webform.caching;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.JavaScriptClient;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.networking.OkhttpFormResponseExtractor;
import com.k2.mobile.presentation.webform.AttachmentLocator;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class OfflineCacheClient extends WebViewClient implements JavaScriptClient, PostInterceptJavascriptInterface.AjaxListener {

    private final String logTag = "OFFLINE_ATTACHMENTS";
    private final String fileHandlerPath = "Runtime/Runtime/File.ashx?";
    private final String fileControlType = "controltype=file";

    /**
     * Clicks each element matching the file selectors, element i at 1000 + 1000 × i ms (first
     * after 1 s, second after 2 s), so each click's requests start in their own second.
     */
    private final String clickAttachmentsScript = "var ary = $(\".file-wrapper, .fileImage\");"
            + "var offset = 0;"
            + "ary.each(function(index, element){"
            + "setTimeout(function(){"
            + "element.click();"
            + "}, 1000 + offset);"
            + "offset += 1000;"
            + "});";

    private Context context;
    private String formUrl;
    /**
     * Body of a submitted form waiting for its POST; only one is held, so a second submission
     * before that POST replaces the first.
     */
    private FormRequestContents pendingForm = null;
    /**
     * Ajax bodies reported by the page in arrival order, each removed when a POST whose URL
     * contains its URL consumes it.
     */
    private final List<AjaxRequestContents> ajaxRequests = new ArrayList<>();
    /**
     * downloadingAttachments is true once the attachment clicks have been scripted;
     * attachmentPending records that a download started since the last timeout check.
     */
    private boolean downloadingAttachments = false;
    private boolean attachmentPending = false;
    private CacheCompletion cacheCompletion;
    private final Handler timeoutHandler = new Handler();
    // Runs when no request activity has been seen for the timeout period
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (awaitingAjax) {
                scheduleTimeout();
            } else {
                continueCaching();
            }
        }
    };

    private boolean hasFailed = false;
    private boolean serviceStopped = false;
    /**
     * Set while the page reports forms on it and the form URL has not finished loading; the
     * timeout keeps rescheduling instead of finishing while it is true.
     */
    private boolean awaitingAjax = false;

    private final OfflineCacheClientHandler clientHandler;
    private final PostExecutionThread postExecutionThread;
    private final NetworkAvailability networkAvailability;
    private final CookieUpdater cookieUpdater;
    private final EventBusProvider eventBusProvider;
    private final Logger logger;
    private final AttachmentCacheSettingsService attachmentCacheSettings;
    private final AttachmentDownloadInterface attachmentDownloader;
    private final AttachmentLocator attachmentLocator;
    private final BuildServices buildServices;

    private WebView webView;

    @Inject
    public OfflineCacheClient(OfflineCacheClientHandler clientHandler,
                              PostExecutionThread postExecutionThread, NetworkAvailability networkAvailability,
                              Logger logger,
                              AttachmentCacheSettingsService attachmentCacheSettings,
                              AttachmentDownloadInterface attachmentDownloader,
                              CookieUpdater cookieUpdater, EventBusProvider eventBusProvider,
                              AttachmentLocator attachmentLocator, BuildServices buildServices) {
        this.clientHandler = clientHandler;
        this.postExecutionThread = postExecutionThread;
        this.networkAvailability = networkAvailability;
        this.cookieUpdater = cookieUpdater;
        this.eventBusProvider = eventBusProvider;
        this.serviceStopped = false;
        this.logger = logger;
        this.attachmentCacheSettings = attachmentCacheSettings;
        this.attachmentDownloader = attachmentDownloader;
        this.attachmentLocator = attachmentLocator;
        this.buildServices = buildServices;

        // Registers this object with the handler so the handler can call back into its
        // JavaScriptClient methods.
        this.clientHandler.setJavaScriptClient(this);
    }

    private WebResourceResponse handleRequest(final String url, String method, Map<String, String> headers) {
        WebResourceResponse response = null;
        // The timer is held off for the duration of the request and restarted only after a
        // successful build, so a slow request is not mistaken for an idle page.
        cancelTimeout();
        try {
            if (!networkAvailability.isConnected()) {
                notifyFailure("Connection Dropped");
                cancelTimeout();
            } else {
                response = buildResponse(url, method, headers);
                scheduleTimeout();
            }

        } catch (final Exception e) {
            if (e instanceof OkhttpFormResponseExtractor.RedirectException) {
                // Ignore, no new timeout is scheduled
            } else if (e instanceof java.io.FileNotFoundException) {
                // Not treated as a caching failure, the timeout is rescheduled
                scheduleTimeout();
            } else {
                logger.logDebug("Caching", "Caching Exception", "Request Url : " + url,
                        "Form Url : " + formUrl,
                        "Message : " + e.toString());
                handleCachingFailure();
                cancelTimeout();
                e.printStackTrace();
            }
        }

        return response;
    }

    private AjaxRequestContents findAjaxRequest(String requestUrl, boolean removeOnMatch) {
        if (ajaxRequests != null) {
            Iterator<AjaxRequestContents> requestIterator = ajaxRequests.iterator();
            while (requestIterator.hasNext()) {
                AjaxRequestContents storedRequest = requestIterator.next();

                if (storedRequest != null && requestUrl.contains(storedRequest.url)) {
                    if (removeOnMatch) requestIterator.remove();
                    return storedRequest;
                }
            }
        }

        return null;
    }

    private boolean hasPendingRequests() {
        return pendingForm != null || !ajaxRequests.isEmpty();
    }

    /**
     * Returns a response only for the form URL itself; every other non-empty response is saved and
     * null is returned, so the WebView then loads that resource on its own.
     */
    private WebResourceResponse buildResponse(String url, String method, Map<String, String>
            headers) throws Exception {

        WebResourceResponse webResponse = null;

        if (serviceStopped || hasFailed) {
            notifyFailure("Service stopped: " + serviceStopped + " Has Failed: " + hasFailed);
        } else if (url.matches(".*device.*[/][?].*")) {
            logger.logInfo("Caching", url, "Response is Null", "Url matches device method pattern");
        } else {
            FormRequestContents form = null;
            AjaxRequestContents ajaxRequest = null;

            boolean allowData = true;

            // Only POST and OPTIONS consume a queued body: with ajax bodies queued and no form
            // pending, the matching ajax body is taken; with only a form pending, that form is
            // taken. If both or neither are queued, allowData is false and the request is left to
            // the WebView uncached.
            if (method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("OPTIONS")) {

                if (ajaxRequests.size() > 0 && pendingForm == null) {
                    ajaxRequest = findAjaxRequest(url, true);
                    pendingForm = null;
                } else if (pendingForm != null && ajaxRequests.isEmpty()) {

                    form = pendingForm;

                    pendingForm = null;
                } else {
                    allowData = false;
                }
            }


            ResponseDTO dto = null;

            // Because | binds tighter than &&, a request takes the attachment branch only while
            // attachments are downloading, its URL has the file handler path, and it also has
            // either the file control type or a token parameter.
            if (!allowData) return null;
            else if (downloadingAttachments && url.contains(fileHandlerPath) &&
                    url.contains(fileControlType) | url.contains("?X-K2-Token=")) {
                handleAttachment(url, method, ajaxRequest, form, headers);
            } else {
                // A null result for the form URL itself marks the form failed as a redirect; a
                // null for any other URL is ignored.
                dto = clientHandler.extractResponse(formUrl, method, form, ajaxRequest, url, headers);

                if (dto == null) {
                    if (url.equalsIgnoreCase(formUrl)) {
                        hasFailed = true;
                        String errorMessage = "URL Redirect, MultiAuth Probably Required";
                        notifyFailure(errorMessage);
                    }
                } else if (dto.pageContents.length > 0) {

                    InputStream stream = new ByteArrayInputStream(dto.pageContents);
                    // Only the media type is kept, e.g. "text/html; charset=utf-8" becomes
                    // "text/html", since the encoding is passed separately.
                    webResponse = new WebResourceResponse(dto.mimeType.split(";")[0], dto.encoding, stream);
                    stream.close();

                    // The response is stored under the URL reported in the DTO, not necessarily
                    // the request URL.
                    clientHandler.saveForm(dto.url, dto.stringBody, dto.pageContents, webResponse.getMimeType());

                    if (url.equalsIgnoreCase(formUrl)) {
                        return webResponse;
                    }
                }
            }
        }

        return null;
    }

    private void handleAttachment(String url, String method, AjaxRequestContents ajaxRequest,
                                  FormRequestContents form, Map<String, String> headers) throws Exception {
        // A file already on the device is not fetched again, and clearing attachmentPending lets
        // the next timeout finish caching if nothing else downloads.
        if (!attachmentLocator.tryLocateFile(formUrl, url, form)) {
            attachmentPending = true;

            // Token links are first resolved to a download URL, which is then fetched with GET
            // whatever the original method was.
            if (url.contains("?X-K2-Token=")) {
                url = attachmentLocator.fetchDownloadUrl(url, form);
                method = "GET";
            }
            logger.logError(logTag, "Downloading attachment from: " + url);
            final ResponseDTO dto = clientHandler.extractResponse(formUrl, method, form, ajaxRequest, url, headers);
            attachmentDownloader.downloadAttachment(formUrl, dto);
        } else {
            attachmentPending = false;
            logger.logError(logTag, "Attachment already downloaded to device : " + url);
        }
    }

    @TargetApi(21)
    private void clickAttachments() {
        // Flags are set before the script runs so the file requests it triggers go to
        // handleAttachment, and the timer gives the first click, due after 1000 ms, time to
        // arrive.
        downloadingAttachments = true;
        attachmentPending = false;
        scheduleTimeout();
        webView.evaluateJavascript(clickAttachmentsScript, null);
    }

    /**
     * Runs on the post-execution thread: replaces the page with a blank one, reports the message,
     * and sets hasFailed so later requests and timeouts report failure instead of caching.
     */
    private void notifyFailure(final String finalErrorMessage) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
                cacheCompletion.onFormFailed(finalErrorMessage);
                hasFailed = true;
                cancelTimeout();
            }
        });
    }

    private void handleCachingFailure() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("about:blank");
                }
                // If the form still needs caching, the error is recorded and the form is reported
                // as an exception, so the run counts it and goes on. Otherwise only the exception
                // is reported.
                if (cacheCompletion.needsCaching(formUrl)) {
                    clientHandler.onCacheError(formUrl);
                    cacheCompletion.onFormException(formUrl);
                } else {
                    clientHandler.reportCachingException();
                }


                cancelTimeout();
            }
        });
    }

    private void cancelTimeout() {
        if (timeoutHandler != null && timeoutTask != null)
            timeoutHandler.removeCallbacks(timeoutTask);
    }

    /**
     * Removing the pending run first keeps at most one timeout queued, so each call restarts the
     * full 8000 ms.
     */
    private void scheduleTimeout() {
        if (timeoutHandler != null && timeoutTask != null) {
            timeoutHandler.removeCallbacks(timeoutTask);
            timeoutHandler.postDelayed(timeoutTask, 8000);
        }
    }

    /**
     * Runs when the timer fires with no ajax awaited; an empty message is reported when the client
     * failed while still connected.
     */
    private void continueCaching() {
        if (hasFailed || !networkAvailability.isConnected()) {
            notifyFailure(!networkAvailability.isConnected() ? "Connection Dropped" : "");
        } else if (attachmentCacheSettings.isAttachmentCacheEnabled() && buildServices.isCachingSupported()) {


            if (downloadingAttachments) handleAttachmentPhase();
            else clickAttachments();


        } else {
            finishCaching();
        }
    }

    /**
     * A download seen during the last 8 s buys another 8 s, so the attachment phase ends after the
     * first quiet window with no new download.
     */
    private void handleAttachmentPhase() {
        if (attachmentPending) {
            attachmentPending = false;
            scheduleTimeout();
        } else {
            finishCaching();
        }
    }

    /**
     * Reports completion to both the handler and the callback, then hands the WebView to the
     * cookie updater.
     */
    private void finishCaching() {
        downloadingAttachments = false;
        clientHandler.onCachingComplete(formUrl);
        cacheCompletion.onFormCached(formUrl);
        cookieUpdater.updateCookies(webView);
    }

    @Override
    public void onAjaxDone(int ajaxNumber) {
        // After a failure, a finished ajax call no longer restarts the timer.
        if (!hasFailed) scheduleTimeout();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
        // The page's scripts reach this client through the interception object, which is where the
        // ajax, form-submit and ajax-done callbacks come from.
        this.webView.addJavascriptInterface(new PostInterceptJavascriptInterface(this, logger, eventBusProvider), "interception");
    }

    @Override
    public void onAjaxRequest(AjaxRequestContents contents) {
        this.ajaxRequests.add(contents);
        // A request the page is about to send holds the timer off until it is intercepted, and
        // handleRequest then restarts it.
        cancelTimeout();
    }

    @Override
    public void onFormSubmit(FormRequestContents contents) {
        this.pendingForm = contents;
        cancelTimeout();
    }

    public void setCacheCompletion(CacheCompletion cacheCompletion) {
        this.cacheCompletion = cacheCompletion;
    }

    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    @Override
    public void onFormInitialized(String url, int formCount) {
        // A form count above zero makes the timeout keep waiting until the form page has finished
        // loading.
        if (formCount > 0)
            this.awaitingAjax = true;
    }

    public void setServiceStopped(boolean isServiceStopped) {
        this.serviceStopped = isServiceStopped;
    }

    @Override
    public byte[] executeScript(byte[] content, String charsetName) throws IOException {
        // Uses the context from setContext, so that must be set first; the injected text is
        // encoded back in charsetName.
        return PostInterceptJavascriptInterface.manualJavaScriptInjection(context, content).getBytes(charsetName);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url.equalsIgnoreCase(formUrl) && awaitingAjax) {
            this.awaitingAjax = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Any new page load clears the wait, so the timeout can proceed even if an earlier page
        // never finished.
        this.awaitingAjax = false;
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Errors while connected are left to the default handling; only a lost connection fails
        // the form.
        if (!networkAvailability.isConnected()) {
            notifyFailure(description + " : " + errorCode);
            cancelTimeout();
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Stored credentials go only to the form's own host; other hosts get the default handling.
        if (isFormHost(host)) {
            handler.proceed(clientHandler.getUserName(), clientHandler.getUserToken());
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    private boolean isFormHost(String host) {
        // Hosts compare without regard to case, and a missing form URL or host never matches.
        if (formUrl == null || host == null) return false;
        String formHost = Uri.parse(formUrl).getHost();
        return formHost != null && formHost.equalsIgnoreCase(host);
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request's header map is emptied and only Accept-Language is passed on, as a language
        // tag such as en-US.
        request.getRequestHeaders().clear();
        request.getRequestHeaders().put("Accept-Language", Locale.getDefault().toLanguageTag());
        return handleRequest(request.getUrl().toString(), request.getMethod(), request.getRequestHeaders());
    }

    @Override
    @TargetApi(16)
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String method;

        // This callback gives no method, so it is inferred: a queued ajax body whose URL the
        // request contains supplies its method, otherwise GET. The body is not removed here;
        // buildResponse takes it later.
        AjaxRequestContents ajaxRequest = ajaxRequests.isEmpty() ? null : findAjaxRequest(url, false);

        method = !hasPendingRequests() || ajaxRequest == null ? "GET" : ajaxRequest.method;

        Map<String, String> headers = new HashMap<>();
        // Locale.toString gives e.g. en_US, which the replace turns into en-US.
        headers.put("Accept-Language", Locale.getDefault().toString().replace('_', '-'));

        return handleRequest(url, method, headers);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation is loaded in this same WebView so its requests also pass through the
        // interception.
        view.loadUrl(url);
        return true;
    }

    /**
     * Callbacks through which the caching run learns the outcome for the current form;
     * needsCaching decides whether a caching error is recorded against the form.
     */
    public interface CacheCompletion {
        void onFormOfflineable(String formUrl);

        void onFormFailed(String errorMessage);

        void onFormCached(String formUrl);

        void onFormException(String formUrl);

        boolean needsCaching(String formUrl);

    }
}
