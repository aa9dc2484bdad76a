package com.k2.mobile.domain;

import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.core.BaseContract;

/**
 * Contract for the main content screen: the inbox, outbox and forms lists with their detail pane.
 * View is the screen that hosts them, Presenter decides between the detail pane next to the list
 * and the separate detail screens.
 */
public interface RootAppContentContract {
    interface View extends BaseContract.View {
        /**
         * The menu object is the platform options menu.
         */
        void inflateDetailMenu(Object menu);

        void inflateSleepingMenu(Object menu);

        void lockPortrait();

        void showErrorStateView();

        void scrollBreadcrumbToEnd();

        void createBreadcrumbSeparator();

        void createBreadcrumbSeparatorParams();

        void clearMainMargins();

        void applyMainMargins();

        void showTaskListHolder();

        void hideTaskListHolder();

        void requestMainLayout();

        void initCrashManager();

        void requestStoragePermissions();

        void showTaskListPage();

        void removeFloatingButton();

        void updateSearchState();

        void onSearchQuery();

        void refreshOutboxList();

        void resetOutboxList();

        void clearOutboxSelection();

        void onNextTask();

        void onEmptyCallbackN();

        void onEmptyCallbackO();

        void onSyncItemClicked(int position, SyncItem item);

        void onSyncItemAction(SyncItem item);

        void invalidateOptionsMenu();

        void refreshTaskList();

        /**
         * Back within the drawer sections: the inbox leaves the app, forms step back, any other
         * section returns to the inbox.
         */
        void navigateBackInMenu();

        void refreshTaskDetail();

        void clearTaskDetail();

        void showInboxDetail();

        void showOutboxDetail();

        void showEmptyOutboxDetail();

        void hideDetailPane();

        void resetDetailPane();

        void showDetailNavigation();

        void setDetailsExpanded(boolean expanded);

        void initialiseToolbar();

        void showPermissionDenied();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void onCreate();

        /**
         * additionalData is the task handed back by the finished screen, or null.
         */
        void onActivityResult(int requestCode, int resultCode, Object additionalData, String formType);

        void onResume(boolean initialise);

        /**
         * Returns true when a task menu was inflated into the given platform menu.
         */
        boolean onCreateOptionsMenu(Object menu);

        void onPause();

        void onStart();

        void onStop();

        void onTaskSelected(Object task);

        void onTaskUpdated(Object task);

        void setLoading(boolean show);

        void startSync();

        void restoreLayout();

        void onSyncItemSelected(Object syncItem);

        void onSyncItemUpdated(Object syncItem);

        void clearTask();

        void clearSyncItem();

        void clearInboxDetail();

        void clearOutboxDetail();

        void refreshNavigation();

        void refreshOutbox();

        void onTaskDetailClosed();

        void closeInboxDetail();

        void onBackPressed();

        void onTaskActioned();

        void onInboxShown();

        void onOutboxShown();

        void onOtherSectionShown();

        void onListHidden();

        void onNavigationStarted();

        void onFormOpened();

        void toggleDetails();

        void collapseDetails();

        void onTaskListRefreshed();

        void onFilterChanged();
    }
}
