package com.k2.mobile.presentation.webform.clients;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;
import com.k2.mobile.domain.custom_request_handling.UrlRequestPipeline;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.JavaScriptClient;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.presentation.webform.AttachmentLocator;
import com.k2.mobile.presentation.webform.caching.PostInterceptJavascriptInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * An implementation of a {@link WebViewClient} and a {@link JavaScriptClient} used for online web forms.
 */
public class OnlineWebViewClient extends WebViewClient implements com.k2.mobile.domain.webform.caching.JavaScriptClient, PostInterceptJavascriptInterface.AjaxListener {

    /**
     * The attached WebView.
     */
    private WebView webView;

    /**
     * Used to post script evaluation to the execution thread.
     */
    private final PostExecutionThread postExecutionThread;

    /**
     * The class that is responsible for updating the cookies.
     */
    private final CookieUpdater cookieUpdater;

    /**
     * The context of the application.
     */
    private Context appContext;

    /**
     * The {@link WebFormCompletionCallback} used to notify the current view of submission events.
     */
    private WebFormCompletionCallback completionCallback;

    /**
     * The form request contents from monitoring via the {@link JavaScriptClient} interface.
     */
    private FormRequestContents formRequest = null;

    /**
     * The ajax request contents from monitoring via the {@link JavaScriptClient} interface.
     */
    private AjaxRequestContents ajaxRequest = null;

    /**
     * Set once the page has finished loading; touches are consumed until then.
     */
    private boolean loadBlocked = false;

    /**
     * A flag to determine if the user touched the UI.
     */
    private boolean userTouched = false;

    /**
     * A flag to determine if the form reported intercepted content when initialized.
     */
    private boolean interceptOk = false;

    /**
     * The active {@link WebFormClientHandler}.
     */
    private final WebFormClientHandler webFormClientHandler;

    /**
     * The active {@link NetworkAvailability}.
     */
    private final NetworkAvailability networkAvailability;

    /**
     * The available instance of the {@link EventBusProvider}, passed to the JavaScript interception interface.
     */
    private final EventBusProvider eventBusProvider;

    /**
     * The {@link FormActionManager} that we use to compare our requests against to see if we can handle them.
     */
    private FormActionManager formActionManager;

    /**
     * The {@link Logger} implementation.
     */
    private final Logger logger;

    /**
     * The current url for the online webform.
     */
    private String currentUrl;

    /**
     * The local path of the attachment the user chose.
     */
    private String attachmentPath = "";

    /**
     * The last requested URL that contained an AjaxCall.
     */
    private String lastAjaxCall ="";

    /**
     * The configured executors for our http calls.
     */
    private final UrlRequestPipeline requestPipeline;

    /**
     * Class used to locate the attachment for the current form.
     */
    private final AttachmentLocator attachmentLocator;

    /**
     * Class that provides the correct form name when viewing an form
     */
    private final FormNameExtractor formNameExtractor;

    /**
     * Creates a new instance of {@link OnlineWebViewClient}.
     *
     * @param webFormClientHandler
     *         An instance of a {@link WebFormClientHandler}.
     * @param networkAvailability
     *         An instance of a {@link NetworkAvailability}.
     * @param postExecutionThread
     *         An instance of a {@link PostExecutionThread}.
     * @param logger
     *         An instance of a {@link Logger}.
     * @param requestPipeline
     *         The configured executors for our HTTP requests.
     * @param cookieUpdater
     *         The {@link CookieUpdater} that is responsible for updating the cookies.
     * @param eventBusProvider
     *         An instance of {@link EventBusProvider} to handle the {@link JavaScriptClient} registration.
     * @param attachmentLocator
     *         The {@link AttachmentLocator} used to find our attachments.
     * @param formNameExtractor
     *         The {@link FormNameExtractor} that provides the form name.
     */
    @Inject
    public OnlineWebViewClient(final WebFormClientHandler webFormClientHandler,
                               final NetworkAvailability networkAvailability, final PostExecutionThread postExecutionThread, final Logger logger,
                               final UrlRequestPipeline requestPipeline, final CookieUpdater cookieUpdater, final EventBusProvider eventBusProvider,
                               final AttachmentLocator attachmentLocator, final FormNameExtractor formNameExtractor) {
        super();

        this.webFormClientHandler = webFormClientHandler;
        this.networkAvailability = networkAvailability;
        this.logger = logger;
        this.requestPipeline = requestPipeline;
        this.postExecutionThread = postExecutionThread;
        this.cookieUpdater = cookieUpdater;
        this.eventBusProvider = eventBusProvider;
        this.attachmentLocator = attachmentLocator;
        this.formNameExtractor = formNameExtractor;
        webFormClientHandler.setJavaScriptClient(this);
    }

    private WebResourceResponse toWebResponse(final CustomResponseWrapper wrapper) {
        WebResourceResponse ret;
        if (wrapper.response == null) {
            ret = null;
        } else {
            final ByteArrayInputStream contentStream = new ByteArrayInputStream(wrapper.response.pageContents);
            ret = new WebResourceResponse(wrapper.response.mimeType, wrapper.response.encoding, contentStream);
        }
        return ret;
    }

    private WebResourceResponse handleRequest(final String uri, final String method, final WebView view, final Map<String, String> headers) {

        final RequestHandlingContext ctx = new RequestHandlingContext();
        ctx.commandsCallback = new RequestHandlingContext.RuntimeCommandsCallback() {
            @Override
            public void onLoaded() {
                clearPendingRequests();
            }

            @Override
            public void onRedirect(final String scriptToRun) {
                evaluateScript(scriptToRun, view);
            }

            @Override
            public void onCancel() {
                if (completionCallback != null) {
                    completionCallback.onFormSubmitted();
                }
            }

            @Override
            public void onFinished() {
                notifyPageFinished(currentUrl);
            }
        };
        ctx.logger = logger;
        ctx.url = uri;
        ctx.ajaxRequest = ajaxRequest;
        ctx.formRequest = formRequest;
        ctx.formActionManager = formActionManager;
        ctx.pageUrl = currentUrl;
        ctx.postData = method;
        ctx.javaScriptClient = this;
        ctx.headers = headers;
        ctx.isAjax = loadBlocked;
        ctx.fileUrl = attachmentPath;
        ctx.formName = lastAjaxCall;

        ctx.attachmentFile = attachmentLocator.findAttachment(currentUrl, uri, formRequest);

        final CustomResponseWrapper response = requestPipeline.process(ctx);
        WebResourceResponse res = null;
        if (response.handled) {
            res = toWebResponse(response);
        } else {
            clearPendingRequests();
        }
        return res;
    }

    private void evaluateScript(final String script, final WebView view) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(script, null);
                } else {
                    view.loadUrl("javascript:" + script);
                }

            }
        });
    }

    private String resolveHttpMethod() {
        String method;
        if (ajaxRequest != null) {
            method = ajaxRequest.method;
        } else if (formRequest != null) {
            method = "POST";
        } else {
            method = "GET";
        }

        return method;
    }

    @Override
    public void onFormInitialized(final String url, final int intercepted) {
        if (intercepted > 0) {
            interceptOk = true;
        } else {
            interceptOk = false;
            notifyPageFinished(url);
        }
    }

    @Override
    public void onAjaxDone(int intercepted) {
    }

    private void recordAjaxCall(String url)
    {
        if (!url.isEmpty() && url.contains("AjaxCall") )
        {
            lastAjaxCall = url;
        }
    }

    //region Exposed methods.

    /**
     * Begins handling the online form.
     */
    public void startHandling() {
        webFormClientHandler.setOnline();
    }

    /**
     * Stops handling the online form.
     */
    public void stopHandling() {
        webFormClientHandler.setOffline();
    }

    /**
     * Sets the app context for the current viewing session.
     *
     * @param context
     *         The {@link Context} to set.
     */
    public void setAppContext(final Context context) {
        appContext = context;
    }

    /**
     * Attaches the parent {@link android.webkit.WebView}.
     *
     * @param webView
     *         The {@link android.webkit.WebView} to attach.
     */
    public void attachWebView(final android.webkit.WebView webView) {
        this.webView = webView;
        if (this.webView != null) {

            this.webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        userTouched = loadBlocked;
                    }

                    return !loadBlocked;
                }
            });

            final PostInterceptJavascriptInterface jsi = new PostInterceptJavascriptInterface(this, logger, eventBusProvider);
            this.webView.addJavascriptInterface(jsi, "interception");
        }
    }

    /**
     * Sets the form action manager to detect whenever the view has begun a form submission.
     *
     * @param formActionManager
     *         The {@link FormActionManager} to set.
     */
    public void setFormActionManager(final FormActionManager formActionManager) {
        this.formActionManager = formActionManager;
    }

    /**
     * Sets the {@link WebFormCompletionCallback} to notify the current view of submission states.
     *
     * @param callback
     *         The {@link WebFormCompletionCallback} to set.
     */
    public void setCompletionCallback(final WebFormCompletionCallback callback){
        completionCallback = callback;
    }

    /**
     * Sets the local path of the attachment the user chose
     *
     * @param attachmentPath
     */
    public void setAttachmentPath(String attachmentPath) { this.attachmentPath = attachmentPath; }

    /**
     * Sets the current url for the browser.
     *
     * @param url
     */
    public void setCurrentUrl(final String url) {
        currentUrl = url;
    }

    //endregion

    //region @Override Methods

    @Override
    public void onAjaxRequest(final AjaxRequestContents ajaxArgs) {
        ajaxRequest = ajaxArgs;
    }

    @Override
    public void onFormSubmit(final FormRequestContents args) {
        formRequest = args;
    }

    @Override
    public byte[] executeScript(final byte[] data, final String ecoding) throws IOException {
        return PostInterceptJavascriptInterface.manualJavaScriptInjection(appContext, data).getBytes(ecoding);
    }

    @Override
    public void onPageFinished(WebView view, String url){
        super.onPageFinished(view, url);
        if(networkAvailability.isConnected() || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || !formNameExtractor.isFormUrl(url) || (url.equalsIgnoreCase(currentUrl) && interceptOk)){
            notifyPageFinished(url);
        }
    }

    private void notifyPageFinished(final String url) {
        new Handler(appContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadBlocked = true;
                cookieUpdater.updateCookies(webView);
                completionCallback.onPageLoadFinished(url);
            }
        });
    }

    private void notifyBlankPage() {
        new Handler(appContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionCallback.onBlankPage();
            }
        });
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loadBlocked = false;
        interceptOk = false;

        completionCallback.onPageLoadStarted();
        setCurrentUrl(url);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            webFormClientHandler.logFormLoad(url, 0, "Pre-Lollipop Device - Cannot intercept connection.", networkAvailability.isConnected());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        completionCallback.onError(description + "(Failing Url: " +failingUrl+ ")");
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials are sent only to the host of the server the user signed in to. Other hosts
        // get the default handling.
        String server = webFormClientHandler.getServer();
        if (host != null && server != null && host.equalsIgnoreCase(Uri.parse(server).getHost())) {
            handler.proceed(webFormClientHandler.getUserName(), webFormClientHandler.getUserToken());
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        recordAjaxCall(request.getUrl().toString());
        request.getRequestHeaders().put("Accept-Language", Locale.getDefault().toLanguageTag());
        return handleRequest(request.getUrl().toString(), request.getMethod(), view, request.getRequestHeaders());
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        final String method = resolveHttpMethod();
        recordAjaxCall(url);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Language", Locale.getDefault().toString().replace('_', '-'));
        return handleRequest(url, method, view, headers);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        final String url = request.getUrl().toString();

        if (url.toLowerCase().equals("about:blank")) {
            if (userTouched) {
                notifyBlankPage();
            }
        } else {

            if (url.toLowerCase().endsWith("_openInBrowser=true".toLowerCase())) {
                final Intent loadUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring(0, url.length() - "_openInBrowser=true".length())));
                appContext.startActivity(loadUrl);
            } else if (url.toLowerCase().startsWith("tel:")) {
                final Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse(url));
                appContext.startActivity(dial);
            } else {
                boolean canNavigate = !(userTouched && loadBlocked);

                if (!canNavigate) {
                    canNavigate = !webFormClientHandler.handleRequest(url, formActionManager, formRequest, currentUrl, attachmentLocator.findAttachment(currentUrl, url, formRequest));
                }

                if (canNavigate) {
                    loadBlocked = false;
                    currentUrl = url;
                    view.loadUrl(url);

                    if (userTouched) {
                        userTouched = false;
                    }
                }

                clearPendingRequests();
            }
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        if (url.toLowerCase().equals("about:blank")) {
            if (userTouched) {
                notifyBlankPage();
            }
        } else {
            if (url.toLowerCase().endsWith("_openInBrowser=true".toLowerCase())) {
                final Intent loadUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(url.substring(0, url.length() - "_openInBrowser=true".length())));
                appContext.startActivity(loadUrl);
            } else {
                boolean canNavigate = !(userTouched && loadBlocked);

                if (!canNavigate) {
                    canNavigate = !webFormClientHandler.handleRequest(url, formActionManager, formRequest, currentUrl, attachmentLocator.findAttachment(currentUrl, url, formRequest));
                }

                if (canNavigate) {
                    loadBlocked = false;
                    currentUrl = url;
                    view.loadUrl(url);

                    if (userTouched) {
                        userTouched = false;
                    }
                }

                clearPendingRequests();
            }
        }
        return true;
    }

    //endregion

    private void clearPendingRequests(){
        ajaxRequest = null;
        formRequest = null;
    }

    /**
     * Our completion callback to notify the current view of {@link WebViewClient} interface events.
     */
    public interface WebFormCompletionCallback {
        /**
         * Called when OnPageStarted is called.
         */
        void onPageLoadStarted();

        /**
         * Called when OnPageFinished is called.
         */
        void onPageLoadFinished(final String url);

        /**
         * Notifies the completion of the current view.
         */
        void onFormSubmitted();

        void onError(String description);

        void onBlankPage();
    }
}
