package com.k2.mobile.domain.custom_request_handling;

/**
 * Interface for classes that can handle result codes from the web form bridge.
 */
public interface WebFormBridgeResultHandler {
    /**
     * Handle the given resultCode and result.
     *
     * @param resultCode The result code returned by the bridge.
     * @param result The result returned by the bridge.
     */
    void onResult(final int resultCode, final String result);
}
