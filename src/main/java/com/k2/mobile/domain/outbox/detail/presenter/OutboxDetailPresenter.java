package com.k2.mobile.domain.outbox.detail.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.synchronisation.OutboxItemSyncFailedEvent;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;

import javax.inject.Inject;

/**
 * Shows one outbox SyncItem and its failure state. The view is set only in attachView, so methods
 * that use it without a null check need attachView first.
 */
public class OutboxDetailPresenter implements OutboxDetailContract.Presenter {

    private final OutboxDetailContract.Wireframe wireframe;
    private final DeviceDetailsManager deviceDetailsManager;
    private final Logger logger;

    private OutboxDetailContract.View view;
    private SyncItem syncItem;
    private final SyncTaskDataInteractor syncTaskDataInteractor;

    @Inject
    public OutboxDetailPresenter(DeviceDetailsManager deviceDetailsManager, OutboxDetailContract.Wireframe wireframe, SyncTaskDataInteractor syncTaskDataInteractor, Logger logger) {
        this.deviceDetailsManager = deviceDetailsManager;
        this.wireframe = wireframe;
        this.syncTaskDataInteractor = syncTaskDataInteractor;
        this.logger = logger;
    }

    private void logEvent(String event) {
        if (logger != null) {
            logger.log("Outbox Detail", event);
        }
    }

    /**
     * Order matters. The actions list gets its layout manager and the item texts are filled first,
     * then both states are worked out from the item, so showCommands runs after fillItemDetails.
     */
    private void populateView() {
        view.showSyncingIfRunning();
        view.setActionsLayoutManager();
        view.fillItemDetails();
        view.applyDetailTypefaces();
        updateErrorState();
        updateCommands();
    }

    /**
     * The commands are shown disabled only for a fail reason with error code 9 (offline). A null
     * reason leaves them enabled.
     */
    private void updateCommands() {
        boolean failedOffline = syncItem.getSyncFailReason() != null && syncItem.getSyncFailReason().getErrorCode() == 9;
        view.showCommands(failedOffline);
    }

    /**
     * The error header text is set up every time. A message shows only for a non-empty localized message
     * and an error code other than 9. getLocalizedMessage is called without a guard, so it must
     * not be null.
     */
    private void updateErrorState() {
        view.applyErrorHeaderBackground();
        view.setUpErrorHeaderText();

        if (syncItem.getSyncFailReason() != null
                && !syncItem.getSyncFailReason().getLocalizedMessage().equals("")
                && syncItem.getSyncFailReason().getErrorCode() != 9) {
            view.showErrorMessage(syncItem.getSyncFailReason().getLocalizedMessage());
        } else {
            view.showSyncPending();
        }
    }

    @Override
    public void loadSyncItem(SyncItem syncItem) {
        if (syncItem == null) {
            exitIfNoItems();
        } else {
            this.syncItem = syncItem;
            populateView();
        }
    }

    @Override
    public void attachView(OutboxDetailContract.View view) {
        this.view = view;

        if (deviceDetailsManager.isTablet()) {
            this.view.lockPortraitOrientation();
        }
    }

    @Override
    public void onSyncItemFailed(OutboxItemSyncFailedEvent event) {

        String itemKey = event.getItemKey();

        if (view != null && event.getException().getErrorCode() == 9) {

            view.showSyncPending();

            // the shown item itself failed with error code 9, so its actions are shown disabled
            if (syncItem != null && syncItem.getSyncFailReason() != null && syncItem.getSyncFailReason().getErrorCode() == 9) {
                view.setActionsDisabled(true);
            }

        } else if (view != null && syncItem != null && itemKey.trim().equals(syncItem.itemKey)) {
            syncItem.setSyncFailReason(event.getFailureDto());
            view.showErrorMessage(event.getException().getMessage());
            view.setActionsDisabled(false);
        }
    }

    @Override
    public void onTaskSyncCompleted(TaskSyncCompletedEvent event) {

        String itemKey = event.getItemKey();

        if (syncItem != null && itemKey.trim().equals(syncItem.itemKey)) {
            exitIfNoItems();
        }
    }

    @Override
    public void displayError(String message) {
        view.showErrorMessage(message);
    }

    @Override
    public boolean isTabletLandscape() {
        return deviceDetailsManager.isTabletLandscape();
    }

    @Override
    public void onSyncRetryTapped() {
        logEvent("Sync Retry Tapped");
        view.showSyncing();
        view.disableFirstActionSettings();
        syncTaskDataInteractor.refresh();
    }

    @Override
    public void onItemDiscarded(SyncItem syncItem) {
        if (syncItem != null) {
            logEvent("Item Discarded");
            syncTaskDataInteractor.processSyncItem(syncItem);
            exitIfNoItems();
        }
    }

    @Override
    public void onSyncStarted() {
        if (view != null) {
            view.showSyncing();
        }
    }

    @Override
    public void refreshErrorState() {
        if (view != null && syncItem != null) {
            view.enableFirstActionSettings();
            updateErrorState();
        }
    }

    /**
     * isTabletLandscape picks the exit: the view notifies its host, or the wireframe closes. The first
     * branch needs an attached view.
     */
    public void exitIfNoItems() {

        if (deviceDetailsManager.isTabletLandscape()) {
            view.notifyDetailHidden();
        } else {
            wireframe.close();
        }
    }
}
