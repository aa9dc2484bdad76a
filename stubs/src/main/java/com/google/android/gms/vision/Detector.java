// Stand-in for Google Play services' vision Detector (com.google.android.gms.vision): the real one
// needs the Google Play services app. Written from this app's callers (customRequestHandling/barcode).
package com.google.android.gms.vision;

import android.util.SparseArray;

/**
 * Finds items in the frames it is given and hands each frame's result to its processor. The keys
 * of the result are item ids that stay the same for the same item from frame to frame.
 */
public abstract class Detector<T> {

    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public synchronized void setProcessor(Processor<T> processor) {
        if (this.processor != null) {
            this.processor.release();
        }
        this.processor = processor;
    }

    /** Detects the items in the frame and passes them to the processor. */
    public synchronized void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null) {
            processor.receiveDetections(new Detections<>(items));
        }
    }

    public synchronized void release() {
        if (processor != null) {
            processor.release();
            processor = null;
        }
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        public Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
