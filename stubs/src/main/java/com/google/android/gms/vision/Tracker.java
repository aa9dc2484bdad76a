// Stand-in for Google Play services' vision Tracker (com.google.android.gms.vision): the real one
// needs the Google Play services app. Written from this app's callers (BarcodeGraphicTracker).
package com.google.android.gms.vision;

/** Follows one detected item across frames; MultiProcessor calls it. */
public class Tracker<T> {

    /** The item is seen for the first time. */
    public void onNewItem(int id, T item) {
    }

    /** The item is seen in the latest frame. */
    public void onUpdate(Detector.Detections<T> detections, T item) {
    }

    /** The item is not in the latest frame. */
    public void onMissing(Detector.Detections<T> detections) {
    }

    /** The item is taken as gone; the tracker is not called again. */
    public void onDone() {
    }
}
