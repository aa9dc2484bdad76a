package com.k2.mobile.domain.custom_request_handling;

import com.k2.mobile.domain.common.dto.ResponseDTO;

/**
 * Wrapper for the response of a custom url request, together with whether the request was handled.
 */
public class CustomResponseWrapper {
    /**
     * response may be null even when handled is true, so callers check handled rather than
     * response.
     */
    public final ResponseDTO response;
    public boolean handled = false;
    public CustomResponseWrapper(final ResponseDTO response, boolean handled) {
        this.response = response;
        this.handled = handled;
    }
}
