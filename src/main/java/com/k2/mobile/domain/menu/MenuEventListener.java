/*
 * Keeps the menu's inbox, outbox and drafts counts and its sync indicator current. Event-bus
 * handlers run on the main thread. Some forward a count carried by the event straight to the
 * callback. Others call refresh, which hands this object to the executor so that run reads all
 * three counts from the data stores. Every result reaches the callback through
 * PostExecutionThread.post. register must be called before any events arrive, and setCallback must
 * be called before anything is shown. While the callback is null, computed counts are dropped, not
 * queued.
 */
package com.k2.mobile.domain.menu;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.drafts.DraftsCountChangedEvent;
import com.k2.mobile.domain.synchronisation.OutboxItemSyncFailedEvent;
import com.k2.mobile.domain.synchronisation.OutboxItemSynchronizedEvent;
import com.k2.mobile.domain.tasklist.actions.UserActionedTaskEvent;
import com.k2.mobile.domain.tasklist.inbox.TaskListUpdatedEvent;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuEventListener implements Runnable {
    private final PostExecutionThread postExecutionThread;
    private final EventBusProvider eventBusProvider;
    private final TaskDataStore taskDataStore;
    private final Executor executor;
    private final SyncItemDataStore syncItemDataStore;
    private final DraftsDataStore draftsDataStore;
    /**
     * Null until setCallback. Each notify method checks it before posting, so counts computed
     * while it is null are lost rather than held for later.
     */
    private MenuEventCallback callback;

    @Inject
    public MenuEventListener(Executor executor, PostExecutionThread postExecutionThread, TaskDataStore taskDataStore,
                             SyncItemDataStore syncItemDataStore, EventBusProvider eventBusProvider,
                             DraftsDataStore draftsDataStore) {
        this.postExecutionThread = postExecutionThread;
        this.eventBusProvider = eventBusProvider;
        this.taskDataStore = taskDataStore;
        this.executor = executor;
        this.syncItemDataStore = syncItemDataStore;
        this.draftsDataStore = draftsDataStore;
    }

    /**
     * A real failure in the outbox calls showSyncProgress and anything else calls
     * hideSyncProgress. Nothing is posted while no callback is set.
     */
    private void updateSyncIndicator(final boolean hasFailure) {
        if (callback != null && postExecutionThread != null) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    // True only when countPendingSyncItems found an outbox item whose fail reason
                    // has an error code other than the ignored one.
                    if (hasFailure) {
                        callback.showSyncProgress();
                    } else {
                        callback.hideSyncProgress();
                    }
                }
            });
        }
    }

    // Failures with this error code do not count as a sync failure
    private boolean isIgnoredErrorCode(int errorCode) {
        return errorCode == 9;
    }

    /**
     * Moves the store reads off the main thread that the subscribers run on. With a null executor,
     * refresh events do nothing.
     */
    private void refresh() {
        if (executor != null) {
            executor.execute(this);
        }
    }

    private void notifyInboxCount(final int inboxCount) {
        if (callback != null && postExecutionThread != null) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.updateInboxCount(inboxCount);
                }
            });
        }
    }

    /**
     * Called only from run, so it always executes on the executor.
     */
    private int loadTaskCount() {
        return taskDataStore.getTaskCount();
    }

    private void notifyOutboxCount(final int outboxCount) {
        if (callback != null && postExecutionThread != null) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.updateOutboxCount(outboxCount);
                }
            });
        }
    }

    /**
     * Returns the total number of outbox items, failed ones included, and posts the sync indicator
     * state before returning. A store failure is printed and treated as an empty list, which gives
     * 0 and hides the indicator. Example: three items, one failed with code 9 and one failed with
     * another code, shows the indicator and returns 3. If only the code-9 item failed, the
     * indicator is hidden and the result is still 3.
     */
    private int countPendingSyncItems() {
        List<SyncItem> allSyncItems = new ArrayList<>();
        int pendingCount = 0;
        try {
            allSyncItems = syncItemDataStore.getAll();
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
        // A null or empty list takes the else branch, which hides the indicator and leaves the
        // count at 0.
        if (allSyncItems != null && allSyncItems.size() >= 1) {
            boolean hasRealFailure = false;

            // Stops at the first real failure. Null items and items with no fail reason are
            // skipped here but still counted by size().
            for (SyncItem syncItem : allSyncItems) {
                if (syncItem != null &&
                        syncItem.getSyncFailReason() != null && !isIgnoredErrorCode(syncItem.getSyncFailReason().getErrorCode())) {
                    hasRealFailure = true;
                    break;
                }
            }

            updateSyncIndicator(hasRealFailure);
            pendingCount = allSyncItems.size();
        } else {
            updateSyncIndicator(false);
        }

        return pendingCount;
    }

    /**
     * The drafts count is delivered through onNavigationItemSelected. It arrives both from run and
     * from DraftsCountChangedEvent.
     */
    private void notifyFormsCount(final int formsCount) {
        if (callback != null && postExecutionThread != null) {
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNavigationItemSelected(formsCount);
                }
            });
        }
    }

    /**
     * A store failure is printed and the count falls back to 0, so one failing store does not stop
     * the other counts from being posted.
     */
    private int loadDraftsCount() {
        int draftsCount = 0;
        try {
            draftsCount = draftsDataStore.getDraftCount();
        } catch (DataStoreException e) {
            e.printStackTrace();
        }

        return draftsCount;
    }

    /**
     * Every method is invoked inside a runnable handed to PostExecutionThread.post, never directly
     * from the executor thread.
     */
    public interface MenuEventCallback {
        void updateInboxCount(int count);

        void updateOutboxCount(int count);

        void onNavigationItemSelected(int count);

        void showSyncProgress();

        void hideSyncProgress();
    }

    /**
     * Without an EventBusProvider the listener never subscribes, and counts change only through
     * direct calls to run.
     */
    public void register() {
        if (eventBusProvider != null) {
            eventBusProvider.register(this);
        }
    }

    public void setCallback(MenuEventCallback callback) {
        this.callback = callback;
    }

    // Event listening

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DraftsCountChangedEvent event) {
        // Uses the count carried by the event, with no store read.
        notifyFormsCount(event.count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceViewUpdatedEvent event) {
        // None of the refresh-triggering events is read. Each one just schedules a full reload of
        // all three counts.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutboxItemSyncFailedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OutboxItemSynchronizedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserActionedTaskEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskListUpdatedEvent event) {
        // The inbox count comes from the event payload, so no task-store read happens here.
        notifyInboxCount(event.taskCount);
    }

    @Override
    public void run() {
        // All three counts are read before any is posted. Because countPendingSyncItems posts the
        // sync indicator itself, the indicator update is queued ahead of the three counts.
        int taskCount = loadTaskCount();
        int syncCount = countPendingSyncItems();
        int draftsCount = loadDraftsCount();

        notifyInboxCount(taskCount);
        notifyOutboxCount(syncCount);
        notifyFormsCount(draftsCount);

    }
}
