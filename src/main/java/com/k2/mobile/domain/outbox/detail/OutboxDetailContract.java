/*
 * Declares the three roles of the outbox item detail screen: a Presenter that takes a SyncItem and
 * sync events, a View that it drives with display calls, and a Wireframe for leaving the screen or
 * opening task screens. In OutboxDetailPresenter, attachView has to come before loadSyncItem and
 * displayError, because those call the View without a null check.
 */
package com.k2.mobile.domain.outbox.detail;

import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.core.BaseContract;
import com.k2.mobile.domain.synchronisation.OutboxItemSyncFailedEvent;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;

public interface OutboxDetailContract {

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * A null item means there is nothing to show, so the presenter exits through exitIfNoItems
         * instead of filling the View.
         */
        void loadSyncItem(SyncItem syncItem);

        void onSyncItemFailed(OutboxItemSyncFailedEvent event);

        void onTaskSyncCompleted(TaskSyncCompletedEvent event);

        void displayError(String message);

        boolean isTabletLandscape();

        void onSyncRetryTapped();

        void onItemDiscarded(SyncItem syncItem);

        void onSyncStarted();

        void refreshErrorState();
    }

    interface View extends BaseContract.View {

        void applyDetailTypefaces();

        void showSyncPending();

        void showErrorMessage(String message);

        void notifyDetailHidden();

        void applyErrorHeaderBackground();

        void setUpErrorHeaderText();

        void fillItemDetails();

        void showSyncing();

        void enableFirstActionSettings();

        void setActionsDisabled(boolean disabled);

        void showSyncingIfRunning();

        /**
         * failedOffline is true when the item's fail reason carries error code 9, which the
         * presenter treats as offline.
         */
        void showCommands(boolean failedOffline);

        void setActionsLayoutManager();

        void lockPortraitOrientation();

        void disableFirstActionSettings();
    }

    /**
     * Exits from the detail screen. The presenter calls close when it leaves without notifying the
     * host through the view.
     */
    interface Wireframe {
        void close();

        void removeDetailFragment();

        void openTaskDetail(String taskId);

        void openDetailActivity(String taskId);
    }

}
