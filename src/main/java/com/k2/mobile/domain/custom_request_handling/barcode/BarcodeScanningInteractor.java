package com.k2.mobile.domain.custom_request_handling.barcode;

import javax.inject.Inject;

/**
 * Interactor for the barcode scanning use case.
 */
public class BarcodeScanningInteractor {
    /**
     * The default constructor.
     */
    @Inject
    public BarcodeScanningInteractor() {
    }

    /**
     * Validate whether a given barcode is valid.
     *
     * @param barcode The barcode.
     *
     * @return Whether the barcode is valid.
     */
    public boolean isValid(final String barcode) {
        // Rejects null and empty values; every other length passes. Example:
        // "" fails, "7" passes.
        return barcode != null && barcode.length() != 0;
    }
}
