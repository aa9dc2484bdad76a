/*
 * Drives the navigation menu. Each show method for a tab records the selected tab, sets the
 * toolbar, search and highlight on the view, closes the drawer and asks the wireframe to navigate.
 * Tapping the tab already selected only closes the drawer. The selected tab is a static field, so
 * all presenter instances share it, and constructing any presenter resets it to -1. Logout first
 * asks UserOfflineDataChecker. If offline data is found, a dialog opens, and its confirm and
 * cancel paths end in completeLogout or restoreMenu. setView must be called before any method that
 * touches the view.
 */
package com.k2.mobile.domain.menu.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class BaseMenuPresenter implements MenuContract.Presenter<MenuContract.BaseMenuView> {

    protected final StringResourceAtm stringResource;
    protected final MenuContract.Wireframe wireframe;
    protected final LoginService loginService;

    private final Logger logger;
    private final PreferencesAtm preferencesAtm;
    private final DeviceDetailsManager deviceDetailsManager;
    private final UserOfflineDataChecker userOfflineDataChecker;
    private final ServerFeaturesManager serverFeaturesManager;
    private final ServerSettingsManager serverSettingsManager;
    /**
     * Null until setView. Only the offline-data callback in logOut checks it before use.
     */
    protected MenuContract.BaseMenuView view;
    // -1 none, 1 inbox, 2 outbox, 3 forms, 4 draft forms
    private static int selectedTab;


    @Inject
    public BaseMenuPresenter(LoginService loginService,
                             MenuContract.Wireframe wireframe,
                             StringResourceAtm stringResource,
                             DeviceDetailsManager deviceDetailsManager,
                             Logger logger,
                             PreferencesAtm preferencesAtm,
                             ServerFeaturesManager serverFeaturesManager,
                             UserOfflineDataChecker userOfflineDataChecker,
                             ServerSettingsManager serverSettingsManager) {
        this.loginService = loginService;
        this.wireframe = wireframe;
        this.stringResource = stringResource;
        this.deviceDetailsManager = deviceDetailsManager;
        this.logger = logger;
        this.preferencesAtm = preferencesAtm;
        this.serverFeaturesManager = serverFeaturesManager;
        this.userOfflineDataChecker = userOfflineDataChecker;
        this.serverSettingsManager = serverSettingsManager;

        // Resets the shared tab to none, so the next show call on any presenter does a full switch
        // even for the tab already displayed.
        selectedTab = -1;
    }

    private void logTap(String label) {
        logger.log("Menu", label);
    }

    /**
     * Badges are cleared only when the ATM preference is enabled. The login-service logout and the
     * wireframe logout run together, and both are skipped when there is no wireframe.
     */
    private void completeLogout() {
        if (preferencesAtm != null && preferencesAtm.isAtmEnabled()) {
            view.clearBadges();
        }
        if (hasWireframe()) {
            loginService.logout();
            wireframe.logOut();
        }
    }

    /**
     * With the tab at -1 nothing is highlighted, which leaves the highlights cleared by
     * restoreMenu.
     */
    private void restoreSelectedTab() {
        if (isInboxSelected()) {
            view.highlightInbox();
        } else if (selectedTab == 2) {
            view.highlightOutbox();
        } else if (selectedTab == 3) {
            view.highlightForms();
        } else if (selectedTab == 4) {
            view.highlightDraftForms();
        }
    }

    @Override
    public void setView(final MenuContract.BaseMenuView view) {
        this.view = view;
    }

    protected boolean hasWireframe() {
        return wireframe != null;
    }

    public void showInbox() {
        // A repeat tap skips logging, refresh and navigation, so tapping Inbox twice refreshes the
        // inbox only once.
        if (selectedTab != 1) {

            selectedTab = 1;

            logTap("Inbox Tapped");

            view.setToolbarTitle(stringResource.inboxNavItem());

            view.showSearchView();
            view.showFilterAction();
            view.showToolbarTitle();
            view.refreshInbox();

            view.resetHighlights();

            view.highlightInbox();

            view.closeDrawer();

            // isTabletLandscape is consulted only when isTablet is false.
            if (this.deviceDetailsManager.isTablet()) {
                view.showTabletInboxPane();
                view.showTabletDetailPane();
            } else if (this.deviceDetailsManager.isTabletLandscape()) {
                view.showRootedDeviceNotice();
            }

            if (hasWireframe()) {
                wireframe.showInboxList();
            }
        } else {
            view.closeDrawer();
        }
    }

    public void showOutbox() {
        // Outbox hides the search view and list actions that showInbox turned on.
        if (selectedTab != 2) {

            selectedTab = 2;

            logTap("Outbox Tapped");

            view.setToolbarTitle(stringResource.outboxNavItem());

            view.hideSearchView();
            view.hideListActions();
            view.refreshOutbox();

            view.resetHighlights();

            view.highlightOutbox();

            view.closeDrawer();

            if (hasWireframe()) {
                wireframe.showOutboxList();
            }
        } else {
            view.closeDrawer();
        }
    }

    public void showForms() {
        if (selectedTab != 3) {

            selectedTab = 3;

            logTap("Forms Tapped");

            view.setToolbarTitle(stringResource.formsNavItem());

            view.hideSearchView();
            view.hideListActions();
            view.openForms();

            view.resetHighlights();

            view.highlightForms();

            view.closeDrawer();

            // Forms and Draft Forms share this same tablet-size check.
            if (this.deviceDetailsManager.isTabletSized()) {
                view.showEmulatorNotice();
            }

            if (hasWireframe()) {
                wireframe.showHome();
            }
        } else {
            view.closeDrawer();
        }
    }

    public void showDraftForms() {
        if (selectedTab != 4) {

            selectedTab = 4;

            logTap("Draft Forms Tapped");

            view.setToolbarTitle(stringResource.draftsNavItem());

            view.hideSearchView();
            view.hideListActions();
            view.openDrafts();

            view.resetHighlights();

            view.highlightDraftForms();

            view.closeDrawer();

            if (this.deviceDetailsManager.isTabletSized()) {
                view.showEmulatorNotice();
            }

            if (hasWireframe()) {
                wireframe.showDrafts();
            }
        } else {
            view.closeDrawer();
        }
    }

    /**
     * Does not change selectedTab, so restoreMenu later returns the highlight to the tab that was
     * active before.
     */
    public void showFeedback() {
        logTap("Feedback Tapped");
        view.resetHighlights();
        view.highlightFeedback();
        view.hideMenu();
        view.openFeedback();
        if (hasWireframe()) {
            wireframe.sendFeedback();
        }
    }

    public void showSettings() {
        logTap("Settings Tapped");
        view.resetHighlights();
        view.highlightSettings();
        view.hideMenu();
        view.openSettings();
        if (hasWireframe()) {
            wireframe.openSettings();
        }
    }

    /**
     * The highlight moves to logout before the offline check. If the user cancels, cancelLogOut
     * puts the tab highlight back.
     */
    public void logOut() {
        logTap("Log Out Tapped");
        view.resetHighlights();
        view.highlightLogout();
        view.closeDrawer();

        userOfflineDataChecker.checkOfflineData(new UserOfflineDataChecker.UserDataCallback() {
            @Override
            public void onOfflineDataFound() {
                // The check may answer after the view is gone, so the dialog is opened only if a
                // view is still set.
                if (view != null) {
                    view.openLogoutDialog();
                }
            }

            @Override
            public void onNoOfflineData() {
                // With no offline data, logout proceeds without asking the user.
                completeLogout();
            }
        });
    }

    public void confirmLogOut() {
        logTap("Log Out Confirmed");
        completeLogout();
    }

    public void cancelLogOut() {
        logTap("Log Out Cancelled");
        restoreMenu();
    }

    public void restoreMenu() {
        view.resetHighlights();
        restoreSelectedTab();
    }

    /**
     * Inbox hands the press to the view. Forms asks the wireframe for application forms and keeps
     * the tab at 3. Any other state, including -1, switches to the inbox. Example: on Draft Forms
     * (4), back runs showInbox and the tab becomes 1.
     */
    public void onBackPressed() {
        if (isInboxSelected()) {
            view.navigateBack();
        } else if (selectedTab == 3) {
            if (hasWireframe()) {
                wireframe.showApplicationForms();
            }
        } else {
            showInbox();
        }
    }

    public boolean isInboxSelected() {
        return selectedTab == 1;
    }

    public void onFeaturesUpdated() {
        // Drafts depend on the server feature. If it becomes disabled while Drafts is shown, the
        // menu falls back to the inbox. Other tabs are left as they are.
        if (!serverFeaturesManager.isEnabled()) {
            if (selectedTab == 4) {
                showInbox();
            }
        }
    }

    public void markFormsSelected() {
        // Records the tab without updating the view, so a following showForms only closes the
        // drawer.
        selectedTab = 3;
    }

    public void updateFeedbackVisibility() {
        String feedbackUrl = this.serverSettingsManager.getFeedbackUrl();

        // A null, empty or whitespace-only URL hides the feedback entry. Any other value shows it.
        if (feedbackUrl == null || feedbackUrl.trim().isEmpty()) {
            view.hideFeedbackHolder();
            logger.logInfo("Feedback", "Hiding Feedback Menu");
        } else {
            view.showFeedbackHolder();
            logger.logInfo("Feedback", "Showing Feedback Menu");
        }
    }
}
