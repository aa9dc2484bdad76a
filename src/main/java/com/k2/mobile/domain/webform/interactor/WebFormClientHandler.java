package com.k2.mobile.domain.webform.interactor;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.RequestContextDTO;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.caching.FormRequestContents;
import com.k2.mobile.domain.webform.caching.JavaScriptClient;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Sends form requests, reads cached form responses and logs form loads.
 */
public class WebFormClientHandler
{
    private final OfflineFormsDataStore offlineFormsDataStore;

    private final ResponseExtractor responseExtractor;

    private final Logger logger;

    private final LoginService loginService;

    private final RequestHandler requestHandler;

    /**
     * Starts true, so loads are logged as task form loads until setOffline is called.
     */
    private boolean online = true;

    private JavaScriptClient javaScriptClient;

    @Inject
    public WebFormClientHandler(OfflineFormsDataStore offlineFormsDataStore, LoginService loginService, Logger logger, @Named("attachmentDownload") RequestHandler requestHandler, ResponseExtractor responseExtractor)
    {
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.loginService = loginService;
        this.logger = logger;
        this.requestHandler = requestHandler;
        this.responseExtractor = responseExtractor;
    }

    /**
     * Gets offline contents of a form from a data store.
     * @param formUrl The url of the form.
     * @param method The HTTP method.
     * @return An encapsulation of the response's contents.
     */
    public ResponseDTO getOfflineResponse(String formUrl, String method)
    {
        // Stays null when the store throws, so callers must handle a null result.
        ResponseDTO responseDTO = null;
        try
        {
            responseDTO = offlineFormsDataStore.getOfflineResponse(formUrl, method);
        }
        catch (DataStoreException exception)
        {
            exception.printStackTrace();
        }
        // Logged only when the read succeeded. It uses code 0 ("Unknown Response") and
        // cached false, which gives the "Offline" wording.
        if (responseDTO != null)
        {
            logFormLoad(formUrl, 0, "", false);
        }
        return responseDTO;
    }

    /**
     * Builds a request context for the url and extracts the response through the response extractor.
     * @param url The url of the current request.
     * @param originalHeaders The headers that will be used in the new request.
     * @param method The HTTP method.
     * @return An encapsulation of the response's contents.
     */
    public ResponseDTO sendRequest(String url, String method, Map<String, String> originalHeaders) throws Exception
    {
        // Unlike the caching handler, no form url or next request contents are set here, and the
        // log category is "Forms".
        RequestContextDTO requestContextDTO = new RequestContextDTO();
        requestContextDTO.url = url;
        requestContextDTO.method = method;
        requestContextDTO.javaScriptClient = javaScriptClient;
        requestContextDTO.originalHeaders = originalHeaders;
        requestContextDTO.loggingCategory = "Forms";
        return responseExtractor.extract(requestContextDTO);
    }

    /**
     * Logs following form loads as task form loads.
     */
    public void setOnline()
    {
        online = true;
    }

    /**
     * Sets the object responsible for invoking the javascript that should be run when a form is being loaded.
     */
    public void setJavaScriptClient(JavaScriptClient javaScriptClient)
    {
        this.javaScriptClient = javaScriptClient;
    }

    /**
     * Logs a form load and its response code.
     * @param formUrl The form's url.
     * @param responseCode The code returned when making a request to the form's url, or 0 if unknown.
     * @param response The response's contents.
     * @param cached Whether the load is logged as online.
     */
    public void logFormLoad(String formUrl, int responseCode, String response, boolean cached)
    {
        // Two flags build the wording: online picks "Task Form Load" or "App Form Load", and
        // cached picks "Online" or "Offline". For example, online true and cached false give "Task
        // Form Load Offline". Online false and cached true give "App Form Load Online".
        boolean connected = online;
        // With no logger nothing is written and the method returns silently.
        if (logger != null)
        {
            String connectionWording = "Online";
            if (connected)
            {
                if (cached)
                {
                    connectionWording = String.format("Task Form Load %s", connectionWording);
                }
                else
                {
                    connectionWording = String.format("Task Form Load %s", "Offline");
                }
            }
            else
            {
                if (cached)
                {
                    connectionWording = String.format("App Form Load %s", connectionWording);
                }
                else
                {
                    connectionWording = String.format("App Form Load %s", "Offline");
                }
            }
            String responseWording = "";
            // 0 means the code is unknown. Every other value below 400, including negatives, is
            // reported as success. 404 gives "Response Code : 404 (Failure)".
            if (responseCode == 0)
            {
                responseWording = "Response Code : " + "Unknown Response";
            }
            else if (responseCode >= 400)
            {
                responseWording = "Response Code : " + responseCode;
                responseWording += " (Failure)";
            }
            else
            {
                responseWording = "Response Code : " + responseCode;
                responseWording += " (Success)";
            }
            logger.logInfo("Forms", connectionWording, formUrl, responseWording, response);
        }
    }

    /**
     * Delegates to {@link RequestHandler} to handle a form request.
     * @param url The url of the form that will be loaded.
     * @param formActionManager Responsible for interacting with the forms web page.
     * @param formRequestContents The contents of the next form request.
     * @param assetId The id of the form asset.
     * @param cacheDirectory The directory where cached data will be saved.
     */
    public boolean handleRequest(String url, FormActionManager formActionManager, FormRequestContents formRequestContents, String assetId, File cacheDirectory)
    {
        RequestHandlingContext requestHandlingContext = new RequestHandlingContext();
        // Both flags are always true for requests passed through this handler.
        requestHandlingContext.hasFormContext = true;
        requestHandlingContext.isFormPost = true;
        requestHandlingContext.formRequest = formRequestContents;
        requestHandlingContext.url = url;
        requestHandlingContext.formActionManager = formActionManager;
        requestHandlingContext.pageUrl = assetId;
        requestHandlingContext.attachmentFile = cacheDirectory;
        // Only the handled flag of the result is returned; the rest of the result is dropped.
        return requestHandler.handle(requestHandlingContext).handled;
    }

    /**
     * Logs following form loads as app form loads.
     */
    public void setOffline()
    {
        online = false;
    }

    /**
     * Gets the username of the logged in user.
     */
    public String getUserName()
    {
        return loginService.getUsername();
    }

    /**
     * Gets the token of the logged in user.
     */
    public String getUserToken()
    {
        return loginService.getPassword();
    }

    /**
     * Gets the server the user signed in to.
     */
    public String getServer()
    {
        return loginService.getServer();
    }
}
