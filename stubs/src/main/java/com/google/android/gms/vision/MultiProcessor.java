// Stand-in for Google Play services' vision MultiProcessor (com.google.android.gms.vision): the real
// one needs the Google Play services app. Written from this app's callers (customRequestHandling/barcode).
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives each detected item its own tracker, made by the factory when the item first appears. An
 * item missing from more than MAX_GAP_FRAMES frames in a row is done.
 */
public class MultiProcessor<T> implements Detector.Processor<T> {

    /**
     * Fixed at three frames in this stub; the library's MultiProcessor.Builder also has
     * setMaxGapFrames to change this, which the Builder here lacks.
     */
    private static final int MAX_GAP_FRAMES = 3;

    private final Factory<T> factory;
    private final Map<Integer, Tracked<T>> tracked = new LinkedHashMap<>();

    private MultiProcessor(Factory<T> factory) {
        this.factory = factory;
    }

    public interface Factory<T> {
        Tracker<T> create(T item);
    }

    private static class Tracked<T> {
        final Tracker<T> tracker;
        int missedFrames;

        Tracked(Tracker<T> tracker) {
            this.tracker = tracker;
        }
    }

    @Override
    public synchronized void receiveDetections(Detector.Detections<T> detections) {
        SparseArray<T> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            int id = items.keyAt(i);
            T item = items.valueAt(i);
            Tracked<T> entry = tracked.get(id);
            if (entry == null) {
                entry = new Tracked<>(factory.create(item));
                tracked.put(id, entry);
                entry.tracker.onNewItem(id, item);
            }
            entry.missedFrames = 0;
            entry.tracker.onUpdate(detections, item);
        }
        for (Iterator<Map.Entry<Integer, Tracked<T>>> it = tracked.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Tracked<T>> entry = it.next();
            if (items.indexOfKey(entry.getKey()) < 0) {
                Tracked<T> missing = entry.getValue();
                if (++missing.missedFrames > MAX_GAP_FRAMES) {
                    it.remove();
                    missing.tracker.onDone();
                } else {
                    missing.tracker.onMissing(detections);
                }
            }
        }
    }

    @Override
    public synchronized void release() {
        for (Tracked<T> entry : tracked.values()) {
            entry.tracker.onDone();
        }
        tracked.clear();
    }

    public static class Builder<T> {
        private final Factory<T> factory;

        public Builder(Factory<T> factory) {
            if (factory == null) {
                throw new IllegalArgumentException("factory");
            }
            this.factory = factory;
        }

        public MultiProcessor<T> build() {
            return new MultiProcessor<>(factory);
        }
    }
}
