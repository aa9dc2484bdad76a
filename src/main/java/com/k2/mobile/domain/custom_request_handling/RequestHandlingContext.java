package com.k2.mobile.domain.custom_request_handling;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.JavaScriptClient;

import java.io.File;
import java.util.Map;

/**
 * Parameter wrapper class, used as input for the request handling pipeline.
 */
public class RequestHandlingContext {
    /**
     * url and pageUrl default to empty, not null, because handlers call contains and
     * equalsIgnoreCase on them without null checks.
     */
    public String url = "";
    public FormRequestContents formRequest = null;
    public AjaxRequestContents ajaxRequest = null;
    public boolean hasFormContext = false;
    public boolean isFormPost = false;
    public String pageUrl = "";
    public String fileUrl = "";
    public File attachmentFile;
    public Map<String, String> headers = null;
    public Boolean skipCache = false;
    /**
     * logger may stay null; the local handler checks it before logging.
     */
    public Logger logger;

    public JavaScriptClient javaScriptClient;
    /**
     * Both response handlers call commandsCallback without a null check, so it must be set before
     * the pipeline runs.
     */
    public RuntimeCommandsCallback commandsCallback;
    public FormActionManager formActionManager;

    public String postData;
    public boolean isAjax;
    public String formName;

    public RequestHandlingContext() {
    }

    /**
     * Callback for requesting changed state on the View.
     */
    public interface RuntimeCommandsCallback {
        /**
         * Request that the view requests its state to be set to loaded.
         */
        void onLoaded();

        /**
         * Request that the view requests its state to be set to redirect
         *
         * @param url The redirect url.
         */
        void onRedirect(final String url);

        /**
         * Request that the view requests its state to be set to cancel.
         */
        void onCancel();

        /**
         * Request that the view requests its state to be set to finished.
         */
        void onFinished();
    }
}
