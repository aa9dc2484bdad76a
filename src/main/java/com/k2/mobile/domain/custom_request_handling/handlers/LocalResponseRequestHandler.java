package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;
import com.k2.mobile.domain.drafts.DraftsHelper;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.UploadActionDto;
import com.k2.mobile.domain.webform.caching.AjaxRequestContents;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Handler for loading the response for a url from local storage while the system is offline.
 */
public class LocalResponseRequestHandler implements RequestHandler {
    private final NetworkAvailability networkAvailability;
    private final BuildServices buildServices;
    private final WebFormClientHandler webFormClientHandler;
    /**
     * Set by prepareUpload and never cleared in this class. After an upload is prepared, File.ashx
     * urls return that file and ajax actions become uploadAttachment calls for this instance.
     */
    private UploadActionDto uploadAction;

    @Inject
    public LocalResponseRequestHandler(final NetworkAvailability networkAvailability,
                                       final WebFormClientHandler webFormClientHandler,
                                       final BuildServices buildServices) {
        this.networkAvailability = networkAvailability;
        this.webFormClientHandler = webFormClientHandler;
        this.buildServices = buildServices;
    }

    /**
     * Check whether the system is offline or not.
     *
     * @return Whether the system is offline or not.
     */
    private boolean isOffline() {
        // Offline means disconnected and not building. While building, both this handler and the
        // remote one decline the url.
        return !networkAvailability.isConnected() && !buildServices.isBuilding();
    }

    private static byte[] readFileBytes(final File file) {
        // Exceptions are printed, not rethrown, and null is returned when the file cannot be read whole.
        byte[] bytes = new byte[(int) file.length()];
        try (final FileInputStream inputStream = new FileInputStream(file)) {
            new DataInputStream(inputStream).readFully(bytes);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }

    private CustomResponseWrapper loadUploadedFile() {
        // Returns the bytes at uploadAction.formName as octet-stream, marked handled, or unhandled
        // when the file cannot be read.
        final File file = new File(uploadAction.formName);
        final byte[] bytes = readFileBytes(file);
        if (bytes == null) {
            return new CustomResponseWrapper(null, false);
        }
        final ResponseDTO responseDTO = new ResponseDTO();
        responseDTO.mimeType = "application/octet-stream";
        responseDTO.encoding = "UTF-8";
        responseDTO.pageContents = bytes;
        return new CustomResponseWrapper(responseDTO, true);
    }

    /**
     * Load the offline response for the given url.
     *
     * @param context The context object for the call, containing all relevant input data.
     *
     * @return The response DTO for the offline form.
     *
     */
    private CustomResponseWrapper loadOfflineResponse(final RequestHandlingContext context) {
        String fixedUrl = context.url;

        // If our task URL contains a draft id, remove it
        if (fixedUrl.contains("_draftId=")) {
            fixedUrl = DraftsHelper.stripDraftId(fixedUrl);
        }

        // Append _mode=offline unless the url already ends with it
        if (!fixedUrl.endsWith("_mode=offline")) {
            // Example: /form?id=3 becomes /form?id=3&_mode=offline, and /form becomes
            // /form?_mode=offline.
            if (!fixedUrl.contains("?")) {
                fixedUrl += "?_mode=offline";
            } else {
                fixedUrl += "&_mode=offline";
            }
        }

        // Written back into the context, so loadFromDatabase and any later handler see the offline
        // url.
        context.url = fixedUrl;
        return loadFromDatabase(context);
    }

    /*
     * Load the response for the url from the local database, passing the
     * action name of the ajax request for ajax calls.
     */
    private CustomResponseWrapper loadFromDatabase(final RequestHandlingContext context) {
        String url = context.url;
        String actionName = "";
        // The action name is passed only for ajax calls ending in AjaxCall.ashx. Other urls are
        // looked up with an empty name.
        if (context.ajaxRequest != null && url.endsWith("AjaxCall.ashx")){
            actionName = context.ajaxRequest.actionName;
        }
        final ResponseDTO responseDTO = webFormClientHandler.getOfflineResponse(url, actionName);

        if (context.logger != null && responseDTO == null) {
            context.logger.logDebug("Forms", "Task Form Load %s", "Failed to load response from database", "Url : " + context.url);
        }

        // onLoaded fires even when nothing was found.
        context.commandsCallback.onLoaded();

        // A miss returns null, not an unhandled wrapper; handle and the pipeline both treat null
        // as not handled.
        return responseDTO != null ? new CustomResponseWrapper(responseDTO, true) : null;
    }

    private CustomResponseWrapper prepareUpload(final RequestHandlingContext context) {
        final String correctPath = context.fileUrl.replace("file:/", "");
        final File file = new File(correctPath);
        if (file.exists() && file.isFile()){
            // A fresh random token for each upload. It goes into both fileId and uploadAction.
            final String offlineToken = UUID.randomUUID().toString();
            final String fileId =  offlineToken + "\\" + file.getName();
            final String mimeType = "application/octet-stream";
            final String fileSize = "455595";
            final String actionId = "1001";
            final String processId = "1500";

            // Fixed response data returned in place of the file contents
            String fixData = fileId + "|" + mimeType + "|" + fileSize + "|" + actionId + "|" + processId;
            // Remembering the upload switches this instance's later File.ashx requests and ajax
            // actions to the upload path.
            uploadAction = new UploadActionDto(correctPath, offlineToken, context.url);
            final ResponseDTO responseDTO = new ResponseDTO();
            responseDTO.mimeType = "application/octet-stream";
            responseDTO.encoding = "UTF-8";
            responseDTO.pageContents = fixData.getBytes();
            return new CustomResponseWrapper(responseDTO, true);
        }
        else {
            // A missing file still reports handled with no response, so no later handler sees the
            // url.
            return new CustomResponseWrapper(null, true);
        }
    }

    @Override
    public CustomResponseWrapper handle(final RequestHandlingContext context) {
        if (!isOffline()) {
            return new CustomResponseWrapper(null, false);
        }

        // Checked before the database, so a prepared upload answers file handler urls when readable.
        if (uploadAction != null && context.url.contains("Runtime/Runtime/File.ashx?")) {
            return loadUploadedFile();
        }

        webFormClientHandler.setJavaScriptClient(context.javaScriptClient);

        // Only the page url itself is rewritten to offline mode. Other urls are looked up
        // unchanged.
        if (context.url.equalsIgnoreCase(context.pageUrl)) {
            // The page url itself is loaded in offline mode.
            return loadOfflineResponse(context);
        }

        // Try the local database first
        final CustomResponseWrapper offlineResponse = loadFromDatabase(context);

        if (offlineResponse != null)  {
            return offlineResponse;
        }

        // Get form name for task
        final String formName = context.formName;

        final AjaxRequestContents ajaxRequest = context.ajaxRequest;

        if (ajaxRequest != null && context.isAjax) {

            // Check if we have to upload a file. If so, avoid completing the task posting the form data.
            if (context.url.contains("FileHandler")){

                return prepareUpload(context);
            }

            // Without a form name there is no action to complete
            boolean isEmptyForm = formName == null || formName.isEmpty();
            if (isEmptyForm){
                return new CustomResponseWrapper(null, false);
            }

            // Needs a form action manager and a non-empty action name; otherwise no action is
            // started.
            if (context.formActionManager != null && ajaxRequest.actionName != null && !ajaxRequest.actionName.isEmpty()) {

                if (uploadAction != null){
                    context.formActionManager.uploadAttachment(ajaxRequest.actionName, formName, uploadAction);

                }
                else {
                    // Complete task with ajax params
                    context.formActionManager.completeAction(ajaxRequest.actionName, formName);
                }
            }
        }

        // The url is reported unhandled even after an action starts, so later handlers still run.
        return new CustomResponseWrapper(null, false);
    }
}
