package com.k2.mobile.domain.custom_request_handling.barcode;

import com.k2.mobile.domain.core.BaseContract;

/**
 * Groups the View, Presenter and Wireframe types of the barcode scanning use case. Presenter adds
 * nothing to BaseContract.Presenter beyond binding it to this View, so attachView takes this View.
 * BarcodeScanningPresenter uses the View only after attachView and restarts scanning with
 * setScannerState(true, false). Wireframe.showScanner takes the handler to call once scanning
 * completes, and dismiss closes the scanner.
 */
public interface BarcodeScanningContract {
    /**
     * Responsible for managing the flow between the barcode scanning activity and its presenter.
     */
    interface View extends BaseContract.View {
        /**
         * Initialize the view.
         */
        void initView();

        /**
         * Show the given barcode.
         *
         * @param barcode The barcode.
         */
        void showBarcode(final String barcode);

        /**
         * Set the current state of the scanner.
         *
         * @param open Whether the scanner needs to be open or not.
         * @param force Whether those changes are forced.
         */
        void setScannerState(boolean open, boolean force);

        /**
         * Reset the scanner.
         */
        void resetScanner();

        /**
         * Show the given barcode as text in the view.
         *
         * @param value The barcode to show.
         */
        void showBarcodeText(String value);

        /**
         * Enable the torch of the scanner.
         */
        void enableTorch();

        /**
         * Inform the view that scanning is complete.
         */
        void showScanComplete();

        /**
         * Hide the camera overlay.
         */
        void hideOverlay();

        /**
         * HIde the camera progress.
         */
        void hideProgress();

        /**
         * Hide the camera toolbar.
         */
        void hideToolbar();

        /**
         * Show the idle state.
         */
        void showIdle();

        /**
         * Show the camera.
         */
        void showCamera();

        /**
         * Hide the camera.
         */
        void hideCamera();

        /**
         * Show that permission is denied for opening the camera.
         */
        void showPermissionDenied();

        /**
         * Release the camera resources.
         */
        void releaseCamera();

        /**
         * Start the scanning by opening the camera.
         */
        void startCamera();

        /**
         * Show an error to the user.
         */
        void showError();

        /**
         * Show that a loading operation is in progress.
         */
        void showLoading();

        /**
         * Hide the loading operation.
         */
        void hideLoading();
    }

    /**
     * Responsible for dealing with changes during the barcode scanning process.
     */
    interface Presenter extends BaseContract.Presenter<View> {}


    /**
     * Wireframe for the barcode scanning
     */
    interface Wireframe {
        /**
         * Show the barcode scanner on the view.
         *
         * @param completionHandler The completion handler that should be called once scanning is complete.
         */
        void showScanner(BarcodeScanningCompletionHandler completionHandler);

        /**
         * Dismiss the barcode scanner.
         */
        void dismiss();
    }
}
