// Stand-in for Google Play services' BarcodeDetector (com.google.android.gms.vision.barcode): the real
// one needs the Google Play services app. This one decodes the frames with ZXing (com.google.zxing).
// Written from this app's callers (BarcodeScanningActivity).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds a barcode of any format ZXing reads in each frame. The same value keeps the same id from
 * frame to frame, so a MultiProcessor keeps one tracker for it.
 */
public class BarcodeDetector extends Detector<Barcode> {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final Map<String, Integer> ids = new HashMap<>();

    private BarcodeDetector() {
        reader.setHints(Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    @Override
    public synchronized SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> barcodes = new SparseArray<>();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame.getGrayscaleImageData(),
                frame.getWidth(), frame.getHeight(), 0, 0, frame.getWidth(), frame.getHeight(), false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            ResultPoint[] points = result.getResultPoints();
            List<Point> corners = new ArrayList<>();
            for (ResultPoint point : points != null ? points : new ResultPoint[0]) {
                if (point != null) {
                    corners.add(new Point((int) point.getX(), (int) point.getY()));
                }
            }
            barcode.cornerPoints = corners.toArray(new Point[0]);
            Integer id = ids.get(barcode.rawValue);
            if (id == null) {
                id = ids.size();
                ids.put(barcode.rawValue, id);
            }
            barcodes.put(id, barcode);
        } catch (ReaderException e) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        return barcodes;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
