/*
 * Runs a background pass that loads forms one at a time in a hidden 1x1 WebView so they can be
 * stored for offline use. On creation it registers with the event bus and with the cache manager,
 * and the cache manager's callbacks drive the run. onFormOfflineable loads a form, and
 * onFormCached or onFormException let the run go on. onFormFailed or an application-closed event
 * ends the run through onCachingStopped. The static isRunning and currentUrl fields expose run
 * state across the process, and all WebView work is posted to the main looper; failure and
 * exception counts are logged as a summary in onDestroy.
 */
package com.k2.mobile.presentation.webform.caching;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.k2.mobile.domain.ApplicationClosedEvent;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.NetworkStateChangedEvent;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.AttachmentCacheSettingsService;
import com.k2.mobile.domain.webform.AttachmentDownloadInterface;
import com.k2.mobile.domain.webform.caching.CacheManager;
import com.k2.mobile.domain.webform.caching.DefaultCacheManager;
import com.k2.mobile.domain.webform.caching.FormCacheStartedEvent;
import com.k2.mobile.domain.webform.caching.FormCachingCompletionEvent;
import com.k2.mobile.domain.webform.caching.OfflineCacheClientHandler;
import com.k2.mobile.networking.CookieUpdater;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerOfflineFormComponent;
import com.k2.mobile.presentation.webform.AttachmentLocator;

import java.net.CookieHandler;
import java.net.CookiePolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineCachingService extends Service implements DefaultCacheManager, OfflineCacheClient.CacheCompletion {

    @Inject
    OfflineCacheClientHandler offlineCacheClientHandler;

    @Inject
    PostExecutionThread postExecutionThread;
    @Inject
    CacheManager cacheManager;
    @Inject
    EventBusProvider eventBusProvider;
    @Inject
    NetworkAvailability networkAvailability;
    @Inject
    Logger logger;
    @Inject
    AttachmentCacheSettingsService attachmentCacheSettingsService;
    @Inject
    AttachmentDownloadInterface attachmentDownloadInterface;
    @Inject
    PreferencesAtm preferences;
    @Inject
    CookieUpdater cookieUpdater;
    @Inject
    AttachmentLocator attachmentLocator;
    @Inject
    BuildServices buildServices;

    /**
     * Static so other code in the process can check for an active run without a reference to the
     * service; set in onCreate, cleared when the run stops or the service is destroyed.
     */
    public static boolean isRunning = false;
    /**
     * Holds the URL of the form being loaded, or the sentinel "none" when no form is in progress;
     * reset to "none" as each form ends and when the run stops.
     */
    public static String currentUrl = "none";
    private WebView webView;
    private WindowManager windowManager;
    private OfflineCacheClient offlineCacheClient;
    /**
     * Counts onFormException calls for the current run; reset in onCreate and onDestroy and
     * reported by logCachingSummary.
     */
    private int exceptionCount = 0;
    /**
     * Set only by onFormFailed; a failure also stops the run, so the summary reports it as 0 or 1.
     */
    private boolean hasFailures = false;


    /**
     * Builds an explicit intent naming this service; all setup happens in onCreate, not in
     * onStartCommand.
     */
    public static Intent createStartIntent(Context context) {
        Intent i = new Intent(context, OfflineCachingService.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: eventBusProvider, cacheManager and logger are null until injection
        // runs.
        injectDependencies();
        eventBusProvider.register(this);
        isRunning = true;
        logCachingStarted();
        // Registering as the default cache manager before checkCacheStatus lets the status check
        // call back into this service's onFormOfflineable and other callbacks.
        cacheManager.setDefaultCacheManager(this);
        cacheManager.checkCacheStatus();
        exceptionCount = 0;
        hasFailures = false;
    }

    @Override
    public void onDestroy() {
        // Stopped from outside during a run (clear cache): end the run so the waiting screens hear of it.
        if (isRunning) onCachingStopped();
        // The check above has to read isRunning before this reset, or a service stopped mid-run
        // would never post its completion event.
        isRunning = false;
        System.gc();
        eventBusProvider.unregister(this);
        // removeViewImmediate throws IllegalArgumentException when addView failed earlier and the
        // view was never attached. The finally block destroys and drops the WebView in either
        // case.
        try {
            if (webView != null) {
                windowManager.removeViewImmediate(webView);
            }
        } catch (IllegalArgumentException e) {
            if (logger != null) {
                logger.logDebug("Caching", "Caching Exception", e.getMessage());
            }
            Log.d("OfflineCachingService", "Window not attached");
        } finally {
            if (webView != null) {
                webView.destroy();
            }
            webView = null;
        }

        offlineCacheClient = null;
        // Logged before the counters are reset so the summary reflects the run that just ended.
        logCachingSummary();
        exceptionCount = 0;
        hasFailures = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
        // a new run needs a fresh start.
        return Service.START_NOT_STICKY;
    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    private void injectDependencies() {
        DaggerOfflineFormComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .injectOfflineCachingService(this);
    }

    /**
     * Attaches the WebView to a 1x1, invisible, non-touchable window at the top-left so it has a
     * window to render into while the service shows no UI. Cookies are set up only when addView
     * succeeds; otherwise the exception is logged and webView stays set but unattached.
     */
    private void addWebViewToWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        webView.setVisibility(View.INVISIBLE);
        //... Add the WebView to the Window Manager ...
        try {
            windowManager.addView(webView, params);
            setUpCookies();
        } catch (Exception e) {
            if (logger != null) {
                logger.logDebug("Caching", "Caching Exception", e.getMessage());
            }
        }
    }

    /**
     * Enables WebView cookies and installs WebkitCookieManagerProxy as the process-wide java.net
     * cookie handler, so java.net HTTP connections read and write the WebView's cookie store.
     */
    private void setUpCookies() {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieHandler.setDefault(new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL));
    }

    /**
     * If the WebView constructor throws, webView stays null and onFormOfflineable skips loading
     * the form.
     */
    private void createWebView() {
        try {
            webView = new WebView(getApplicationContext());
            addWebViewToWindow();
        } catch (Exception e) {
            if (logger != null) {
                logger.logDebug("Caching", "Caching Exception", e.getMessage());
            }
        }
    }

    /**
     * Builds a new client for each form, wired with the injected services, the target URL, this
     * service as context and completion callback, and the shared WebView.
     */
    private void setUpCacheClient(String formUrl) {
        offlineCacheClient = new OfflineCacheClient(offlineCacheClientHandler, postExecutionThread, networkAvailability, logger, attachmentCacheSettingsService, attachmentDownloadInterface, cookieUpdater, eventBusProvider,attachmentLocator,buildServices);
        offlineCacheClient.setFormUrl(formUrl);
        offlineCacheClient.setContext(this);
        offlineCacheClient.setWebView(webView);
        offlineCacheClient.setCacheCompletion(this);
    }

    /**
     * Posted to the main looper because WebView methods must run on the UI thread; the null check
     * covers onDestroy clearing webView before the post runs.
     */
    private void cleanUpWebView() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.removeAllViews();
                    webView.onPause();
                    webView.stopLoading();
                }
            }
        });

    }

    /**
     * Ends the run: flags the current client as stopped, cancels the cache manager, quiets the
     * WebView and posts a COMPLETE event. The event is posted on every call, but stopSelf runs
     * only while isRunning is true, so repeated calls do not stop the service twice.
     */
    @Override
    public void onCachingStopped() {
        if (offlineCacheClient != null) {
            offlineCacheClient.setServiceStopped(true);
        }
        cacheManager.cancel();
        cleanUpWebView();
        currentUrl = "none";
        eventBusProvider.post(new FormCachingCompletionEvent("COMPLETE"));
        if (isRunning) {
            stopSelf();
            isRunning = false;
        }
    }

    /**
     * Called by the cache manager with the next form to load; all work is posted to the main
     * looper. The WebView is created on the first form and reused for later ones.
     */
    @Override
    public void onFormOfflineable(final String formUrl) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                currentUrl = formUrl;
                eventBusProvider.post(new FormCacheStartedEvent(formUrl));
                if (webView == null) {
                    createWebView();
                }
                if (webView != null) {
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                    // The app-name suffix is appended once; the endsWith check keeps the reused
                    // WebView from gaining a second copy on the next form. A null or blank agent
                    // is left unchanged.
                    String userAgent = webView.getSettings().getUserAgentString();
                    if (userAgent != null && !userAgent.trim().isEmpty()) {
                        String suffixUA = String.format(" %s/%s (Mobilies)", getResources().getString(R.string.app_name), "1.2.51");
                        if (!userAgent.endsWith(suffixUA)) {
                            userAgent += suffixUA;
                            webView.getSettings().setUserAgentString(userAgent);
                        }
                    }
                    webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
                    setUpCacheClient(formUrl);
                    // Set before loadUrl so this form's client sees the first page events of the
                    // load.
                    webView.setWebViewClient(offlineCacheClient);
                    webView.setWebChromeClient(new WebChromeClient());
                    webView.loadUrl(formUrl);
                    cacheManager.removeCachedForm(formUrl);
                    logFormStarted(formUrl);
                }
            }
        });
    }

    /**
     * Success callback, acted on only during a run. If the device is still connected it clears
     * currentUrl, quiets the WebView and passes the URL to cacheForm; a dropped connection turns
     * the success into a failure that ends the run. setDefaultCacheManager is repeated in each
     * callback so the cache manager keeps pointing at this service.
     */
    @Override
    public void onFormCached(String formUrl) {
        cacheManager.setDefaultCacheManager(this);
        if (isRunning) {
            if (networkAvailability.isConnected()) {
                currentUrl = "none";
                cleanUpWebView();
                cacheManager.cacheForm(formUrl);
                logFormStopped(formUrl);
            } else {
                onFormFailed("Connection Dropped");
            }
        }
    }

    /**
     * Blanks the page, records the failure and stops the run; a failure reported after the run has
     * stopped is ignored.
     */
    @Override
    public void onFormFailed(String errorDescription) {
        cacheManager.setDefaultCacheManager(this);
        if (isRunning) {
            if (webView != null) {
                webView.loadUrl("about:blank");
            }
            hasFailures = true;
            logCachingFailed(errorDescription);
            onCachingStopped();
        }
    }

    /**
     * The exception is counted even after the run has stopped. During a run the form is handled
     * like onFormCached without the connectivity check, so cacheForm is still called and the run
     * goes on instead of ending.
     */
    @Override
    public void onFormException(String formUrl) {
        cacheManager.setDefaultCacheManager(this);
        exceptionCount++;
        if (isRunning) {
            currentUrl = "none";
            cleanUpWebView();
            cacheManager.cacheForm(formUrl);
            Log.d("OfflineCachingService", "Exception in URL: " + formUrl);
        }
    }

    /**
     * Inverse of isFormCached: a URL that is already cached returns false.
     */
    @Override
    public boolean needsCaching(String url) {
        return !cacheManager.isFormCached(url);
    }

    /**
     * POSTING mode runs this on the posting thread. Without a WebView no form was ever started, so
     * only the cache manager is cancelled and isRunning stays set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ApplicationClosedEvent event) {
        cacheManager.cancel();
        if (webView != null) {
            webView.loadUrl("about:blank");
            onCachingStopped();
        }
    }

    /**
     * Forwards each connectivity change straight to the cache manager.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(NetworkStateChangedEvent event) {
        cacheManager.onConnectivityChanged(event.isConnected());
    }

    private void logFormStarted(String formUrl) {
        if (logger != null) {
            logger.logInfo("Caching", "Form Started", formUrl);
        }
    }

    /**
     * Example: a run with three exceptions that then failed logs "Stopped with 1 Failures and 3
     * Exceptions".
     */
    @SuppressLint("DefaultLocale")
    private void logCachingSummary() {
        if (logger != null) {
            logger.logInfo("Caching", String.format("Stopped with %d Failures and %d Exceptions", hasFailures ? 1 : 0, exceptionCount));
        }
    }

    private void logFormStopped(String formUrl) {
        if (logger != null) {
            logger.logInfo("Caching", "Form Stopped", formUrl);
        }
    }

    private void logCachingStarted() {
        if (logger != null) {
            logger.logInfo("Caching", "Caching Started");
        }
    }

    /**
     * An empty description is logged as "Unknown Failure Reason".
     */
    private void logCachingFailed(String errorDescription) {
        if (logger != null) {
            logger.logDebug("Caching", "Caching Failed", errorDescription.isEmpty() ? "Unknown Failure Reason" : errorDescription);
        }
    }
}
