/*
 * Callback that SyncManager calls on the post-execution thread when a sync run ends.
 */
package com.k2.mobile.domain.synchronisation;

public interface SyncListener {
    void onSyncCompleted();
}
