/*
 * Declares the two sides of the toolbar-and-drawer screen: a View made of small display commands,
 * and a Presenter that receives lifecycle, drawer, search, filter and connectivity events.
 * Presenter is tied to this contract's View through the type parameter of BaseContract.Presenter,
 * so an implementation is typed to this View alone. Several names appear on both sides
 * (openDrawer, openSettings, openAbout, showOfflineMessage), pairing a presenter entry point with
 * a view command of the same name.
 */
package com.k2.mobile.domain;

import com.k2.mobile.domain.core.BaseContract;

/**
 * Contract for the screen that holds the toolbar with its inbox filter and search, and the
 * navigation drawer with its menu. View is that screen and Presenter drives it.
 */
public interface RootAppHolderContract {
    interface View extends BaseContract.View {
        void setupToolbar();

        void setupDrawerToggle();

        void setupSearchViewListeners();

        void applyTypefaces();

        void applyCustomCompanyBanner();

        void resetInboxFilter();

        void loadServerFeatures();

        void showSearchView();

        void hideIconifiedSearchView();

        void setSearchViewFullWidth();

        void setSearchViewWrapWidth();

        void addSearchViewEndMargin();

        void removeSearchViewEndMargin();

        void collapseSearchView();

        /**
         * The boolean chooses whether the search view is reset to its iconified form.
         */
        void resetSearchView(boolean iconified);

        void showToolbarTitle();

        void hideToolbarTitle();

        void setToolbarTitle(String title);

        void showStaticTitle(String title);

        void removeLastBreadcrumb();

        void enableFilterDropdown();

        void disableFilterDropdown();

        /**
         * filterIndex is 0 all tasks, 1 high priority, 2 open, 3 sleeping.
         */
        void showFilterMenu(int filterIndex);

        void enableDrawer();

        void disableDrawer();

        void closeDrawerDelayed();

        void closeDrawerAndReloadHeader();

        void onMenuOpened();

        void onMenuClosed();

        void showWorkspaceMenu();

        void showStandardMenu();

        void reloadMenuItems();

        void refreshMenu();

        void resetMenuHighlights();

        void enableOutbox();

        void disableOutbox();

        void onInboxSelected();

        void onOutboxSelected();

        void onDraftsSelected();

        void onFormsSelected();

        void onFormsListOpened();

        void onFormsListClosed();

        void removeContentMargins();

        void applyContentMargins();

        /**
         * Each count is passed as a plain int, and nothing here limits its range or sets a meaning
         * for zero.
         */
        void updateInboxCount(int count);

        void updateOutboxCount(int count);

        void updateDraftCount(int count);

        void setBadgeCount(int count);

        /**
         * clearBadgeCount is declared beside setBadgeCount, so removing the badge does not depend
         * on what setBadgeCount does with a zero.
         */
        void clearBadgeCount();

        void showOutboxDialog();

        void openDrawer();

        void openSettings();

        void openAbout();

        void showOfflineMessage();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void onCreate();

        void onDrawerOpened();

        void onDrawerClosed();

        void onServerFeaturesLoaded();

        void onSearchCleared(String searchText);

        void onFilterRequested();

        /**
         * setSelectedFilter and onFilterSelected take the filter as an int, the same type the
         * view's showFilterMenu takes.
         */
        void setSelectedFilter(int selectedFilter);

        void onFilterSelected(int selectedFilter);

        void showSelectedFilter();

        /**
         * Search events carry the current text as a String, so the presenter gets the query with
         * the event.
         */
        void onSearchTextChanged(String searchText);

        void filterTasks(String query, boolean selectAll);

        /**
         * Gets the focus change and the search text in one call, so the presenter has both values
         * at the moment focus moves.
         */
        void onSearchFocusChanged(boolean hasFocus, String searchText);

        /**
         * onSearchVisibilityChanged and onSearchExpanded have the same boolean signature and are
         * separate methods.
         */
        void onSearchVisibilityChanged(boolean searchVisible);

        void onSearchExpanded(boolean searchVisible);

        void onSearchTapped();

        void onSearchClosed();

        void onConnectivityChanged(boolean connected);

        void onFeatureUnavailable(String featureName);

        void onClose();

        void reregisterNotifications();

        void updateMenu();

        void onDeviceViewUpdated();

        void openDrawer();

        void closeDrawer();

        void openSettings();

        void openAbout();

        void clearAtmSettings();

        void showOfflineMessage();
    }
}
