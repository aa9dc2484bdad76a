/*
 * Declares the drawer menu as a type hierarchy. BaseMenuView holds the navigation, highlighting,
 * toolbar and device-notice commands common to every menu. StandardMenuView and WorkspaceMenuView
 * extend it with their own header, count and badge calls. Presenter is generic over the view type
 * and receives its view through setView, and Wireframe declares the screen changes the menu can
 * lead to.
 */
package com.k2.mobile.domain.menu;

import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.core.BaseContract;

import java.util.List;

/**
 * Contract for the navigation drawer menu. BaseMenuView is what every menu shows, and the
 * standard and workspace menus add their own parts. Wireframe opens the screens the menu leads to.
 */
public interface MenuContract {
    /**
     * The bound on V means a presenter for one menu can call that menu's own methods without a
     * cast, and it still accepts only menu views.
     */
    interface Presenter<V extends BaseMenuView> {
        void setView(V view);
    }

    interface Wireframe {
        void showInboxList();

        void showOutboxList();

        /**
         * Shows the forms list from its start.
         */
        void showHome();

        /**
         * Moves the forms list that is already shown one step back.
         */
        void showApplicationForms();

        void showDrafts();

        void sendFeedback();

        void openSettings();

        void logOut();
    }

    /**
     * Every command declared here is also available on both the standard and the workspace menu
     * views.
     */
    interface BaseMenuView extends BaseContract.View {
        void setToolbarTitle(String message);

        void closeDrawer();

        void hideMenu();

        void showFeedbackHolder();

        void hideFeedbackHolder();

        void openInbox();

        void openOutbox();

        void openForms();

        void openDrafts();

        void openFeedback();

        void openSettings();

        void openLogoutDialog();

        void clearBadges();

        void navigateBack();

        void showSearchView();

        void hideSearchView();

        void openAbout();

        void openAttachments();

        void navigateHome();

        void refreshInbox();

        void refreshOutbox();

        void openProfile();

        void reloadMenu();

        void resetHighlights();

        void highlightInbox();

        void highlightOutbox();

        void highlightForms();

        void highlightDraftForms();

        void highlightFeedback();

        void highlightSettings();

        void highlightLogout();

        void showFilterAction();

        void showToolbarTitle();

        void hideListActions();

        void showTabletInboxPane();

        void showTabletDetailPane();

        void showRootedDeviceNotice();

        void showEmulatorNotice();
    }

    /**
     * The standard and workspace views each declare applyTypefaces, the header setters, the three
     * counts and the outbox badge calls. These are separate declarations that are not in
     * BaseMenuView, so code that holds only a BaseMenuView cannot call them.
     */
    interface StandardMenuView extends BaseMenuView {
        void applyTypefaces();

        void setHeaderUsername(String username);

        void setHeaderEmail(String email);

        void showInboxCount(int count);

        void showOutboxCount(int count);

        void showDraftCount(int count);

        void showOutboxBadge();

        void hideOutboxBadge();

        void showDraftForms();

        void hideDraftForms();

        void presenterShowInbox();
    }

    /**
     * Besides the shared menu calls, this view adds a workspace list, a default workspace, an
     * empty message and a user menu that can be shown or hidden.
     */
    interface WorkspaceMenuView extends BaseMenuView {
        void applyTypefaces();

        void loadAnimations();

        void setupMenuItems();

        void setHeaderUsername(String username);

        void setHeaderEmail(String email);

        /**
         * Takes the whole list of WorkspaceDTO entries at once. setDefaultWorkspace takes a single
         * entry.
         */
        void setNavigationLinks(List<WorkspaceDTO> workspaces);

        void showWorkspaceList();

        void setDefaultWorkspace(WorkspaceDTO workspace);

        void showEmptyMessage();

        void hideEmptyMessage();

        void showUserMenu();

        /**
         * The boolean decides whether the user menu is hidden with an animation. showUserMenu
         * takes no such flag.
         */
        void hideUserMenu(boolean animate);

        void showInboxCount(int count);

        void showOutboxCount(int count);

        void showDraftCount(int count);

        void showOutboxBadge();

        void hideOutboxBadge();

        void reloadWorkspace(String message);

        /**
         * This view has both the inherited resetHighlights and its own clearHighlights.
         */
        void clearHighlights();

        void selectInboxItem();

        void selectOutboxItem();

        void selectClickedItem();

        void onItemClickedEvent();

        void onMenuOpened();

        void onMenuStarted();

        void onMenuStopped();
    }
}
