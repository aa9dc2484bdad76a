package com.k2.mobile.domain.custom_request_handling;

/**
 * Interface for classes that can process hybrid form urls.
 */
public interface UrlRequestPipeline {
    /**
     * Process a given url, typically by extracting relevant information from it,
     * and loading the combined data from one or more sources.
     *
     * @param context The context object for the call, containing all relevant input data.
     * @return The wrapped response for the given url.
     */
    CustomResponseWrapper process(final RequestHandlingContext context);
}
