/*
 * Keeps a running unseen-task total as text in the key-value store. It locks the store object so
 * that add's read and write happen as one step.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.common.KeyValueStore;

import javax.inject.Inject;

public class UnseenTaskCounter {
    private final KeyValueStore store;

    @Inject
    public UnseenTaskCounter(KeyValueStore store) {
        this.store = store;
    }

    public void reset() {
        synchronized (store) {
            store.put("UNSEENSTASKTAG", String.valueOf(0));
        }
    }

    public void add(int count) {
        synchronized (store) {
            int currentCount = getCount();
            int newCount = currentCount + count;
            store.put("UNSEENSTASKTAG", String.valueOf(newCount));
        }
    }

    /**
     * A missing key reads as 0, so a counter that was never reset starts from zero: add(3) then
     * gives 3.
     */
    public int getCount() {
        synchronized (store) {
            int count = 0;
            String countStr = store.get("UNSEENSTASKTAG");
            if (countStr != null) {
                count = Integer.valueOf(countStr);
            }
            return count;
        }
    }
}
