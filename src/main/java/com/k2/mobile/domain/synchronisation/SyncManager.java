/*
 * Runs one sync pass over the stored outbox items. start queues run on the executor, which asks
 * SyncDataProvider for the items. Each item is then handed, first in the list, to the synchronizer
 * SynchronizerProvider picks for it. Synchronizers answer through requestCallback. A synced item
 * leaves the list and the next one starts, while a pending item is started again. The listener is
 * told on the post-execution thread when there are no items, when the list empties, or when an
 * item has no synchronizer. setListener must come before start, or onSyncCompleted throws
 * NullPointerException.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SyncManager implements Runnable {

    private final Executor executor;
    private final SyncDataProvider dataProvider;
    private final PostExecutionThread postExecutionThread;
    private final SynchronizerProvider synchronizerProvider;
    /**
     * Filled by onItemsLoaded. Synced items are removed from it, so its head is always the next
     * item.
     */
    private List<SyncItem> items;
    private SyncListener listener;

    private final SyncDataProvider.ItemDataInteractorCallback itemDataCallback = new SyncDataProvider
            .ItemDataInteractorCallback() {

        @Override
        public void onNoItems() {
            notifyFinished();
        }

        @Override
        public void onItemsLoaded(List<SyncItem> items) {
            SyncManager.this.items = items;
            syncNextItem();
        }
    };

    private final SyncRequestCallback requestCallback = new SyncRequestCallback() {

        @Override
        public void onItemSynced(SyncItem item) {
            // Removal uses equals against the list's elements.
            items.remove(item);
            if (items.size() > 0) {
                syncNextItem();
            } else {
                notifyFinished();
            }
        }

        @Override
        public void onItemPending(SyncItem item) {
            // A pending item is started again at once, before any other item.
            startItemSync(item);
        }

    };

    @Inject
    public SyncManager(Executor executor, PostExecutionThread postExecutionThread, SyncDataProvider dataProvider, SynchronizerProvider synchronizerProvider) {
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
        this.dataProvider = dataProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    private void startItemSync(SyncItem item) {

        DataSynchronizer synchronizer = synchronizerProvider.getSynchronizer(item);

        if (synchronizer != null) {
            synchronizer.synchronise(item, requestCallback);
        } else {
            // An item with no matching synchronizer ends the run, and the items after it are not
            // tried in this pass.
            notifyFinished();
        }
    }

    private void syncNextItem() {
        startItemSync(items.get(0));
    }

    private void notifyFinished() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                listener.onSyncCompleted();
            }
        });
    }

    public void start() {
        executor.execute(this);
    }

    public void setListener(SyncListener listener) {
        this.listener = listener;
    }

    public void requestItems() {
        dataProvider.fetchItems(itemDataCallback);
    }

    @Override
    public void run() {
        requestItems();
    }
}
