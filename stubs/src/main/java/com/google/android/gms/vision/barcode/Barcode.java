// Stand-in for Google Play services' vision Barcode (com.google.android.gms.vision.barcode): the real
// one needs the Google Play services app. Written from this app's callers (customRequestHandling/barcode).
package com.google.android.gms.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

/** One barcode found in a frame: its encoded text and its corners in frame coordinates. */
public class Barcode {

    public String rawValue;
    public Point[] cornerPoints = new Point[0];

    public Barcode() {
    }

    /** The smallest rectangle that holds all corner points. */
    public Rect getBoundingBox() {
        if (cornerPoints == null || cornerPoints.length == 0) {
            return new Rect();
        }
        Rect box = new Rect(cornerPoints[0].x, cornerPoints[0].y, cornerPoints[0].x, cornerPoints[0].y);
        for (Point point : cornerPoints) {
            box.union(point.x, point.y);
        }
        return box;
    }
}
