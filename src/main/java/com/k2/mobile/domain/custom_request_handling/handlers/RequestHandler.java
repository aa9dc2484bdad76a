/*
 * Shared contract for the custom request handlers: each one takes a request context and returns a
 * response wrapper.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import com.k2.mobile.domain.custom_request_handling.CustomResponseWrapper;
import com.k2.mobile.domain.custom_request_handling.RequestHandlingContext;

public interface RequestHandler {
    CustomResponseWrapper handle(RequestHandlingContext context);
}
