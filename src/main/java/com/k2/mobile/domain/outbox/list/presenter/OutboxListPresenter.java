/*
 * Drives the outbox list. loadItems starts the interactor, and its callback stores the items and
 * tells the View to show them or an empty state, then picks a selection based on tablet landscape
 * and split mode. Discards go to SyncTaskDataInteractor and are also removed from the local list.
 * visible, set by onStart and onStop, decides whether loaded results are kept. attachView must
 * come before the calls that use the view without a null check.
 */
package com.k2.mobile.domain.outbox.list.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OutboxListPresenter implements OutboxListContract.Presenter {

    private final OutboxListInteractor interactor;
    private final DeviceDetailsManager deviceDetailsManager;
    private final Logger logger;
    private final SyncTaskDataInteractor syncTaskDataInteractor;
    private OutboxListContract.View view;
    private List<SyncItem> items;
    /**
     * -1 means no row has been chosen yet, so the first selectPosition with any non-negative
     * position passes the tablet-landscape check.
     */
    private int selectedPosition = -1;
    private boolean visible;
    private boolean splitMode;
    /**
     * Set by setSelectedItem. Null counts as no selection, and refreshIfSelected treats that like
     * a match.
     */
    private SyncItem selectedItem;

    @Inject
    public OutboxListPresenter(OutboxListInteractor interactor, DeviceDetailsManager deviceDetailsManager,
                               SyncTaskDataInteractor syncTaskDataInteractor, Logger logger) {
        this.interactor = interactor;
        this.deviceDetailsManager = deviceDetailsManager;
        this.syncTaskDataInteractor = syncTaskDataInteractor;
        this.logger = logger;
    }

    private void refreshIfSelected(SyncItem item) {
        // Runs when nothing is selected or the discarded key equals the selected key ignoring
        // case. For example, with "A1" selected, discarding "a1" clears the selection and picks
        // the first row again.
        if (selectedItem == null || selectedItem.itemKey.equalsIgnoreCase(item.itemKey)) {
            view.clearSelection();
            view.autoSelectFirstItem();
        }
    }

    private void logEvent(String event) {
        if (logger != null) {
            logger.log("Outbox List", event);
        }
    }

    @Override
    public void loadItems() {
        interactor.execute(callback);
    }

    @Override
    public void selectPosition(int position) {
        if (items != null && items.size() > 0) {
            // In tablet landscape a repeated position is ignored. With selectedPosition 2,
            // selectPosition(2) does nothing, while selectPosition(3) stores 3 and calls
            // onRowTapped(3). Elsewhere every call goes through.
            if (deviceDetailsManager.isTabletLandscape() && (selectedPosition != position)) {
                selectedPosition = position;
                view.onRowTapped(position);
            } else if (!deviceDetailsManager.isTabletLandscape()) {
                selectedPosition = position;
                view.onRowTapped(position);
            }
        }
    }

    @Override
    public void attachView(OutboxListContract.View view) {
        this.view = view;
    }

    @Override
    public void onItemDiscarded(Object item) {
        if (item instanceof SyncItem) {
            SyncItem syncItem = (SyncItem) item;
            logEvent("Item Discarded");
            // The discard is handed on before the local list changes. remove relies on
            // SyncItem.equals, so an item not equal to a listed one leaves items as it is.
            syncTaskDataInteractor.processSyncItem(syncItem);
            if (items != null && items.contains(syncItem)) {
                items.remove(syncItem);
            }
            // A list that was never loaded or has just been emptied shows the empty outbox. It is
            // then reset to an empty list, so later discards find a non-null list.
            if (items == null || items.isEmpty()) {
                view.showEmptyOutbox();
                items = new ArrayList<>();

            } else if (deviceDetailsManager.isTabletLandscape()) {
                refreshIfSelected(syncItem);
            }
        }
    }

    @Override
    public void setSplitMode(boolean splitMode) {
        this.splitMode = splitMode;
    }

    @Override
    public void onRefresh() {
        view.setupRecyclerView();
    }

    @Override
    public void setSelectedItem(Object item) {
        // The cast throws ClassCastException for anything other than a SyncItem. Null is stored
        // and means no selection.
        selectedItem = (SyncItem) item;
    }

    @Override
    public void onStart() {
        visible = true;
    }

    @Override
    public void onStop() {
        visible = false;
    }

    @Override
    public void onItemTapped() {
        logEvent("Item Tapped");
    }


    /**
     * Results that arrive while not visible are dropped, and the previous items stay. When
     * isTabletLandscape, the list scrolls to an existing selection outside split mode and clears it
     * otherwise. When not a tablet in landscape, only split mode shows the offline banner and reloads.
     */
    private final OutboxListInteractor.Callback callback = new OutboxListInteractor.Callback() {

        @Override
        public void onItemsLoaded(List<SyncItem> items) {
            if (visible) {
                OutboxListPresenter.this.items = items;
                if ((OutboxListPresenter.this.items == null) || (OutboxListPresenter.this.items.size() == 0)) {
                    OutboxListPresenter.this.view.showEmptyOutbox();
                } else {

                    OutboxListPresenter.this.view.showItems(OutboxListPresenter.this.items);

                    if (deviceDetailsManager.isTabletLandscape()) {
                        if (!splitMode && (selectedItem != null)) {
                            view.scrollToSelectedItem();
                        } else {
                            view.clearSelection();
                            view.autoSelectFirstItem();
                        }
                    }  else if (splitMode) {
                        view.scrollToTop();
                        view.autoSelectFirstItem();
                    }
                }
            }
        }
    };

}
