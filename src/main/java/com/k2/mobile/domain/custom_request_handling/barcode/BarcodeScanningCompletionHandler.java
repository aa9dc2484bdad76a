package com.k2.mobile.domain.custom_request_handling.barcode;

/**
 * Interface for classes that must respond to the completion of a barcode result.
 */
public interface BarcodeScanningCompletionHandler {
    /**
     * Handle a barcode parsed by the system.
     *
     * @param barcode The barcode.
     */
    void onScanned(final String barcode);
}
