package com.k2.mobile.presentation.customRequestHandling.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter;

/**
 * One tracker per detected barcode. It owns a single graphic, shows it while the barcode is being
 * updated, and removes it when the barcode is missing or done.
 */
class BarcodeGraphicTracker extends Tracker<Barcode>
{
    private final GraphicOverlay<BarcodeGraphic> mOverlay;
    private final BarcodeGraphic mGraphic;
    private final BarcodeScanningPresenter presenter;

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic, BarcodeScanningPresenter presenter)
    {
        mOverlay = overlay;
        mGraphic = graphic;
        this.presenter = presenter;
    }

    /**
     * Update the position/characteristics of the item within the overlay.
     */
    @Override
    public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item)
    {
        // Added on every update so that a graphic removed in onMissing reappears when the barcode
        // is seen again.
        mOverlay.addGraphic(mGraphic);
        mGraphic.updateBarcode(item);
        // Every update is reported, so the presenter can receive the same barcode once per
        // detection frame.
        presenter.onBarcodeScanned(item.rawValue);
    }

    /**
     * Hide the graphic when the corresponding object was not detected.
     */
    @Override
    public void onMissing(Detector.Detections<Barcode> detectionResults)
    {
        mOverlay.removeGraphic(mGraphic);
    }

    /**
     * Called when the item is assumed to be gone for good. Remove the graphic annotation from
     * the overlay.
     */
    @Override
    public void onDone()
    {
        mOverlay.removeGraphic(mGraphic);
    }
}
