package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.webform.interactor.WebFormClientHandler;

import javax.inject.Inject;

/**
 * Handler for loading the response DTO for the given url when the system is currently online.
 */
public class RemoteResponseRequestHandler implements RequestHandler {
    private final NetworkAvailability networkAvailability;
    private final BuildServices buildServices;
    private final WebFormClientHandler webFormClientHandler;

    @Inject
    public RemoteResponseRequestHandler(final NetworkAvailability networkAvailability,
                                        final WebFormClientHandler webFormClientHandler,
                                        final BuildServices buildServices) {
        this.networkAvailability = networkAvailability;
        this.webFormClientHandler = webFormClientHandler;
        this.buildServices = buildServices;
    }

    /**
     * Check whether the system is currently online.
     *
     * @return Whether the system is online or not.
     */
    private boolean isOnline() {
        // Declines while building even when connected. The local handler also declines then, so
        // neither serves the url.
        return networkAvailability.isConnected() && !buildServices.isBuilding();
    }

    /*
     * Fetch a response DTO from the backend server, using the
     * post data and headers of the context.
     */
    private ResponseDTO fetchResponse(final RequestHandlingContext context) {
        ResponseDTO freshContent = null;

        try {
            final ResponseDTO response = webFormClientHandler.sendRequest(context.url,
                context.postData, context.headers);
            if (response != null) {
                // Drop any parameters, such as the charset, from the mime type
                if (response.mimeType != null) {
                    // Example: "text/html; charset=utf-8" becomes "text/html".
                    final String[] mimeTypes = response.mimeType.split(";");
                    response.mimeType = mimeTypes[0];
                }
                // onLoaded fires only for a non-null response. A failure is logged with status 0
                // and yields null.
                context.commandsCallback.onLoaded();
                freshContent = response;
            }
        } catch (final Exception e) {
            webFormClientHandler.logFormLoad(context.url, 0, e.getMessage(), true);
            e.printStackTrace();
        }

        return freshContent;
    }

    @Override
    public CustomResponseWrapper handle(final RequestHandlingContext context) {
        if (!isOnline()) {
            return new CustomResponseWrapper(null, false);
        }

        // Only the page url or a url ending in "/?" is fetched here; all other urls fall through.
        if (context.url.equalsIgnoreCase(context.pageUrl) || context.url.endsWith("/?")) {
            webFormClientHandler.setJavaScriptClient(context.javaScriptClient);

            final ResponseDTO response = fetchResponse(context);
            // Reports handled even when the fetch failed, with a null response, so later handlers
            // never see the url.
            return new CustomResponseWrapper(response, true);
        }

        return new CustomResponseWrapper(null, false);
    }
}
