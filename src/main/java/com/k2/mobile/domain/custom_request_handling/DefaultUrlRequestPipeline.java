/*
 * Passes one request context to six injected handlers in turn and returns the first result marked
 * handled; all handlers share that context object.
 */
package com.k2.mobile.domain.custom_request_handling;

import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Default implementation of the UrlRequestPipeline interface.
 */
public class DefaultUrlRequestPipeline implements UrlRequestPipeline {
    private final List<RequestHandler> handlers;

    @Inject
    public DefaultUrlRequestPipeline(@Named("supportedMethods")
      final RequestHandler delegate1,
                                        @Named("barcode")
      final RequestHandler delegate2,
                                        @Named("imageAnnotation")
      final RequestHandler delegate3,
                                        @Named("attachmentDownload")
      final RequestHandler delegate4,
                                        @Named("remoteResponse")
      final RequestHandler delegate5,
                                        @Named("localResponse")
      final RequestHandler delegate6) {
        // List order sets priority: the supportedMethods handler is asked first and localResponse
        // last, so reordering changes which handler answers a url that two of them accept.
        this.handlers = Arrays.asList(delegate1, delegate2, delegate3, delegate4, delegate5, delegate6);
    }

    @Override
    public CustomResponseWrapper process(final RequestHandlingContext context) {
        for (final RequestHandler handler : handlers) {
            final CustomResponseWrapper responseWrapper = handler.handle(context);
            // Null or unhandled results fall through to the next handler.
            if (responseWrapper != null && responseWrapper.handled) {
                return responseWrapper;
            }
        }

        // If no handler claims the request, an unhandled wrapper with a null response is returned,
        // never null.
        return new CustomResponseWrapper(null, false);
    }
}
