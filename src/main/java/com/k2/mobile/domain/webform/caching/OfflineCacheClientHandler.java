package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.RequestContextDTO;
import com.k2.mobile.domain.common.dto.ResponseDTO;

import java.util.Map;

import javax.inject.Inject;

/**
 * Extracts responses for forms that are being cached and saves their offline data to a data store.
 *
 */
public class OfflineCacheClientHandler
{
    private final OfflineFormsDataStore offlineFormsDataStore;

    private final LoginService loginService;

    private final EventBusProvider eventBusProvider;

    private final ResponseExtractor responseExtractor;

    /**
     * Stays null until setJavaScriptClient is called; extractResponse passes whatever value is
     * held at call time.
     */
    private JavaScriptClient javaScriptClient;

    @Inject
    public OfflineCacheClientHandler(OfflineFormsDataStore offlineFormsDataStore, LoginService loginService, EventBusProvider eventBusProvider, ResponseExtractor responseExtractor)
    {
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.loginService = loginService;
        this.eventBusProvider = eventBusProvider;
        this.responseExtractor = responseExtractor;
    }

    /**
     * Builds a request context and extracts the response through the response extractor.
     * @param originalUrl The url of the form.
     * @param method The HTTP method.
     * @param nextFormRequestContents The contents of the next form request.
     * @param nextAjaxRequestContents The contents of the next ajax request.
     * @param responseUrl The url of the request.
     * @param originalHeaders The headers to use in the new request.
     * @return An encapsulation of the response's contents.
     */
    public ResponseDTO extractResponse(String originalUrl, String method, FormRequestContents nextFormRequestContents, AjaxRequestContents nextAjaxRequestContents, String responseUrl, Map<String, String> originalHeaders) throws Exception
    {
        // originalUrl becomes the context's formUrl and responseUrl its url, so the two must not
        // be swapped. Any exception from the extractor reaches the caller unchanged.
        RequestContextDTO requestContextDTO = new RequestContextDTO();
        requestContextDTO.formUrl = originalUrl;
        requestContextDTO.url = responseUrl;
        requestContextDTO.method = method;
        requestContextDTO.nextAjaxRequestContents = nextAjaxRequestContents;
        requestContextDTO.nextFormRequestContents = nextFormRequestContents;
        requestContextDTO.javaScriptClient = javaScriptClient;
        requestContextDTO.originalHeaders = originalHeaders;
        // "Caching" keeps these requests apart from the "Forms" category used by
        // WebFormClientHandler.sendRequest.
        requestContextDTO.loggingCategory = "Caching";
        return responseExtractor.extract(requestContextDTO);
    }

    /**
     * Reports an unrecoverable error that occurred while caching a form.
     */
    public void reportCachingException()
    {
        // The event carries "EXCEPTION" in the place where onCachingComplete passes the form url.
        eventBusProvider.post(new FormCachingCompletionEvent("EXCEPTION"));
    }

    /**
     * Sets the object responsible for invoking the javascript that should be run when a form is being loaded.
     */
    public void setJavaScriptClient(JavaScriptClient javaScriptClient)
    {
        this.javaScriptClient = javaScriptClient;
    }

    /**
     * Callback for when caching a form completes successfully.
     * @param formUrl The url of the form that completed caching.
     */
    public void onCachingComplete(String formUrl)
    {
        // The stored expiry time is the moment caching finished, in epoch milliseconds. It is
        // written before the completion event goes out.
        offlineFormsDataStore.setExpiryTime(formUrl, System.currentTimeMillis());
        eventBusProvider.post(new FormCachingCompletionEvent(formUrl));
    }

    /**
     * Saves the offline data of a form to a data store.
     * @param formUrl The form's url.
     * @param action The form's action.
     * @param data The post data of the request.
     * @param charset The character set of the data.
     */
    public void saveForm(String formUrl, String action, byte[] data, String charset) throws DataStoreException
    {
        // A failed save reaches the caching client, which handles it as a caching failure.
        offlineFormsDataStore.saveForm(formUrl, action, data, charset);
    }

    /**
     * Gets the username of the logged in user.
     */
    public String getUserName()
    {
        return loginService.getUsername();
    }

    /**
     * Callback for when caching a form fails. The form gets removed from the data store and the error is reported.
     * @param formUrl The url of the form that didn't cache successfully.
     */
    public void onCacheError(String formUrl)
    {
        // The form is removed from the store before the error event goes out, so the store no
        // longer holds it at that point.
        offlineFormsDataStore.removeForm(formUrl);
        eventBusProvider.post(new FormCacheErrorEvent(formUrl));
    }

    /**
     * Gets the token of the logged in user.
     */
    public String getUserToken()
    {
        return loginService.getPassword();
    }

}
