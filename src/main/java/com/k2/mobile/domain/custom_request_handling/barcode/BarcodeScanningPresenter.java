package com.k2.mobile.domain.custom_request_handling.barcode;

import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.threading.PostExecutionThread;

import javax.inject.Inject;

/**
 * Presenter for the barcode scanning use case.
 */
public class BarcodeScanningPresenter implements BarcodeScanningContract.Presenter {
    private BarcodeScanningContract.View view;
    private BarcodeScanningInteractor interactor;
    private PostExecutionThread postExecutionThread;
    private final PermissionAndPackageAvailabilityChecker permissionChecker;
    private boolean barcodeFound;
    private boolean wasCameraOpen;

    /**
     * These callbacks use view directly, so checkPermission must not run before attachView.
     */
    private final PermissionAndPackageAvailabilityChecker.PermissionResult permissionCallback = new PermissionAndPackageAvailabilityChecker.PermissionResult() {
        @Override
        public void onPermissionGranted() {
            view.startCamera();
        }

        @Override
        public void onPermissionDenied() {
            view.showPermissionDenied();
        }
    };

    /**
     * The default constructor.
     *
     * @param interactor           The interactor to use.
     * @param postExecutionThread  The thread to execute on.
     * @param permissionChecker    The checker for permissions.
     */
    @Inject
    public BarcodeScanningPresenter(BarcodeScanningInteractor interactor, PostExecutionThread postExecutionThread,
                                    PermissionAndPackageAvailabilityChecker permissionChecker) {
        super();

        this.interactor = interactor;
        this.postExecutionThread = postExecutionThread;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Start the scanner, releasing the camera first if it was open.
     */
    private void startScanning() {
        // A camera left open is released first, then the scanner opens without forcing.
        // wasCameraOpen comes from the last checkPermission call.
        if (wasCameraOpen) {
            view.releaseCamera();
        }
        view.setScannerState(true, false);
    }

    /**
     * Show the idle state.
     */
    private void showIdleState() {
        view.showIdle();
    }

    /**
     * Start scanning again when the view resumes.
     */
    public void resume() {
        startScanning();
    }

    @Override
    public void attachView(BarcodeScanningContract.View view) {
        this.view = view;
        this.view.initView();
    }

    /**
     * Let the presenter know a barcode or qr code has been scanned.
     * @param barcode The scanned barcode value
     */
    public void onBarcodeScanned(final String barcode) {
        if (interactor.isValid(barcode)) {
            // Set before posting, so checkError sees the barcode as found even before the posted
            // view updates run.
            barcodeFound = true;

            // View work is posted to postExecutionThread instead of running on the calling thread.
            // An invalid barcode changes nothing.
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    view.showLoading();
                    view.showBarcode(barcode);
                    view.showBarcodeText(barcode);
                    view.hideLoading();

                    view.showScanComplete();
                }
            });
        }
    }

    /**
     * Check the camera permission.
     */
    public void checkPermission(boolean wasCameraOpen) {
        this.wasCameraOpen = wasCameraOpen;
        permissionChecker.checkPermissions(permissionCallback);
        // Cleared on every permission check, so checkError reports an error until a valid barcode
        // arrives.
        barcodeFound = false;
    }

    /**
     * Handle the pause event.
     */
    public void onPause() {
        view.enableTorch();
    }

    /**
     * Handle the stop event.
     */
    public void onStop() {
        view.resetScanner();
    }

    /**
     * Notify that the scanned barcode has been processed.
     */
    public void onBarcodeHandled() {
        // After this, checkError shows an error again until the next valid scan.
        barcodeFound = false;

        view.hideOverlay();
        view.hideProgress();
        view.hideToolbar();
        showIdleState();
    }

    /**
     * Notify that the camera area has been shown.
     */
    public void onShowCamera() {
        view.showCamera();
    }

    /**
     * Notify that the camera area has been hidden.
     */
    public void onHideCamera() {
        view.hideCamera();
    }

    /**
     * Show an error if no barcode has been found.
     */
    public void checkError() {
        if (!barcodeFound) {
            view.showError();
        }
    }
}
