package com.k2.mobile.presentation.customRequestHandling.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.k2.mobile.domain.custom_request_handling.barcode.BarcodeScanningPresenter;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode>
{
    private final GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private final BarcodeScanningPresenter presenter;

    BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay, BarcodeScanningPresenter presenter)
    {
        mGraphicOverlay = barcodeGraphicOverlay;
        this.presenter = presenter;
    }

    /**
     * Called once for each newly detected barcode. Each gets its own graphic and tracker, but all
     * of them share the overlay and presenter, so the presenter hears about every barcode in view.
     */
    @Override
    public Tracker<Barcode> create(Barcode barcode)
    {
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        return new BarcodeGraphicTracker(mGraphicOverlay, graphic, presenter);
    }
}
