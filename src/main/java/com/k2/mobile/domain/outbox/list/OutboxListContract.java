/*
 * Declares the roles of the outbox list screen. The Presenter takes lifecycle, tap, refresh and
 * discard input. The View shows the items or an empty state and handles row selection and
 * scrolling. The Wireframe navigates back. Item arguments are typed Object, and
 * OutboxListPresenter treats them as SyncItem.
 */
package com.k2.mobile.domain.outbox.list;

import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.core.BaseContract;

import java.util.List;

public interface OutboxListContract {

    interface Presenter extends BaseContract.Presenter<View> {
        void loadItems();

        void onItemDiscarded(Object item);

        void setSplitMode(boolean splitMode);

        void selectPosition(int position);

        void onRefresh();

        void setSelectedItem(Object item);

        void onStart();

        void onStop();

        void onItemTapped();
    }

    interface View extends BaseContract.View {
        void onRowTapped(int position);

        void showItems(List<SyncItem> items);

        void showEmptyOutbox();

        void setupRecyclerView();

        void autoSelectFirstItem();

        void scrollToSelectedItem();

        void clearSelection();

        void scrollToTop();
    }

    interface Wireframe {
        void navigateBack();
    }

}
