package com.k2.mobile.domain.menu.presenters.workspace;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.common.dto.WorkspaceMenuItemDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.interactors.workspace.WorkspaceInteractor;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WorkspaceMenuPresenter extends BaseMenuPresenter {

    private final WorkspaceInteractor workspaceInteractor;
    private MenuContract.WorkspaceMenuView workspaceMenuView;

    private List<WorkspaceDTO> workspaces;
    /**
     * First visible workspace flagged as default, or null when none matched; onError leaves it
     * unchanged, so clicks keep using the earlier default.
     */
    private WorkspaceDTO defaultWorkspace;

    private final WorkspaceInteractor.WorkspaceCallback workspaceCallback = new WorkspaceInteractor.WorkspaceCallback() {
        @Override
        public void onError(Exception e) {
            workspaces = new ArrayList<>();
            workspaceMenuView.reloadWorkspace(e.getLocalizedMessage());
        }

        @Override
        public void onWorkspacesLoaded(List<WorkspaceDTO> workspaces) {
            // The parameter shadows the field, so the outer instance is named explicitly;
            // selectDefaultWorkspace reads the field, not the parameter.
            WorkspaceMenuPresenter.this.workspaces = workspaces;
            workspaceMenuView.setNavigationLinks(workspaces);
            workspaceMenuView.showWorkspaceList();
            selectDefaultWorkspace();

        }
    };

    private ServerFeaturesManager serverFeaturesManager;

    @Inject
    public WorkspaceMenuPresenter(LoginService loginService,
                                  MenuContract.Wireframe wireframe,
                                  StringResourceAtm stringResource,
                                  DeviceDetailsManager deviceDetailsManager,
                                  WorkspaceInteractor workspaceInteractor,
                                  Logger logger,
                                  PreferencesAtm preferences,
                                  ServerFeaturesManager serverFeaturesManager,
                                  UserOfflineDataChecker userOfflineDataChecker,
                                  ServerSettingsManager serverSettingsManager) {
        super(loginService, wireframe, stringResource, deviceDetailsManager, logger, preferences, serverFeaturesManager, userOfflineDataChecker, serverSettingsManager);
        this.workspaceInteractor = workspaceInteractor;
        this.serverFeaturesManager = serverFeaturesManager;
    }

    public void setInboxCount(int count) {
        workspaceMenuView.showInboxCount(count);
    }

    public void attachView(MenuContract.WorkspaceMenuView view) {
        this.view = view;
        this.workspaceMenuView = view;
    }

    /**
     * Loads animations and sets up menu items before navigating; a true argument marks forms
     * selected and false opens the inbox. Unlike the standard menu, it does not re-check server
     * features here.
     */
    public void refreshMenu(boolean showInbox) {
        workspaceMenuView.applyTypefaces();
        workspaceMenuView.setHeaderUsername(loginService.getUsername());
        workspaceMenuView.setHeaderEmail(loginService.getEmail());

        workspaceMenuView.loadAnimations();
        workspaceMenuView.setupMenuItems();
        if (showInbox) {
            super.markFormsSelected();
        } else {
            super.showInbox();
        }
    }

    public void setOutboxCount(int itemCount) {
        workspaceMenuView.showOutboxCount(itemCount);
    }

    public void setDraftCount(int itemCount) {
        workspaceMenuView.showDraftCount(itemCount);
    }

    /**
     * A true argument hides the user menu passing true, whereas hideUserMenuImmediately passes
     * false; a false argument shows the user menu.
     */
    public void setNavigationVisible(boolean visible) {
        if (visible) {
            workspaceMenuView.hideUserMenu(true);
        } else {
            workspaceMenuView.showUserMenu();
        }
    }

    public void setSyncProgressVisible(boolean visible) {
        setSyncIndicatorVisible(visible);
    }

    public void onMenuItemClicked(int item) {
        // Clicks are ignored until a default workspace has been chosen. The index is a position in
        // its filtered link list, and List.get throws IndexOutOfBoundsException for an index
        // outside that list.
        if (null != defaultWorkspace) {
            WorkspaceMenuItemDTO menuItemDTO = defaultWorkspace.getNavigationLinks().get(item);
            if (null != menuItemDTO) {
                handleMenuItem(menuItemDTO);
            }
        }
    }

    public void hideUserMenuImmediately() {
        workspaceMenuView.hideUserMenu(false);
    }

    /**
     * The view is reset to the inbox and the drawer closed even without a wireframe; the service's
     * logout runs before the wireframe's logOut.
     */
    public void resetMenuAndLogOut() {
        workspaceMenuView.clearHighlights();
        workspaceMenuView.selectInboxItem();
        workspaceMenuView.closeDrawer();
        if (hasWireframe()) {
            loginService.logout();
            wireframe.logOut();
        }
    }

    private void handleMenuItem(WorkspaceMenuItemDTO menuItem) {
        String tap = menuItem.getUrl();

        if (null != tap && !tap.isEmpty() && tap.startsWith("K2://")) {
            logTap(tap);
        }
    }

    private void logTap(String tap) {
        if (tap.endsWith(stringResource.inboxNavItem())) {
            showInbox();
        } else if (tap.endsWith(stringResource.outboxNavItem())) {
            showOutbox();
        } else if (tap.endsWith(stringResource.formsNavItem())) {
            showForms();
        } else if (tap.endsWith(stringResource.feedbackNavItem())) {
            showFeedback();
        } else if (tap.endsWith(stringResource.draftsNavItem())) {
            showDraftForms();
        } else {
            throw new RuntimeException("Programmer Error! WorkspacePresenter: Not sure what to do with new Menu - " + tap + "! Please add logic in WorkspacePresenter.");
        }
    }

    private void setSyncIndicatorVisible(boolean visible) {
        if (visible) {
            workspaceMenuView.showOutboxBadge();
        } else {
            workspaceMenuView.hideOutboxBadge();
        }
    }

    private void selectDefaultWorkspace() {
        // Cleared first so that a reload with no visible default does not keep the previous one;
        // in that case the view gets neither a default workspace nor an empty-message change.
        defaultWorkspace = null;
        // Example: for workspaces [A visible, not default; B hidden, default; C visible, default;
        // D visible, default], the loop stops at C.
        for (WorkspaceDTO workspace : workspaces) {
            if (workspace.isVisible() && workspace.isDefault()) {
                defaultWorkspace = workspace;
                break;
            }
        }
        if (null != defaultWorkspace) {
            normalizeNavigationLinks();
            workspaceMenuView.setDefaultWorkspace(defaultWorkspace);
            if (defaultWorkspace.getNavigationLinks() == null || defaultWorkspace.getNavigationLinks().isEmpty()) {
                workspaceMenuView.showEmptyMessage();
            } else {
                workspaceMenuView.hideEmptyMessage();
            }
        }
    }

    /**
     * Rebuilds the list instead of editing it. A null list becomes empty. Visible heading entries
     * are kept whatever their URL, and visible item entries only with a non-empty URL; null,
     * hidden or other-style entries are dropped. Example: [heading, item with URL, item with empty
     * URL, hidden item] becomes [heading, item with URL].
     */
    private void normalizeNavigationLinks() {
        if (defaultWorkspace.getNavigationLinks() == null) {
            defaultWorkspace.setNavigationLinks(new ArrayList<WorkspaceMenuItemDTO>());
        } else {
            List<WorkspaceMenuItemDTO> navItems = new ArrayList<>();
            for (WorkspaceMenuItemDTO item : defaultWorkspace.getNavigationLinks()) {
                if (item != null && item.isVisible()) {
                    if (item.getStyle().equals("heading")) {
                        navItems.add(item);
                        continue;
                    }
                    if (item.getStyle().equals("item") && (item.getUrl() != null && !item.getUrl().isEmpty())) {
                        navItems.add(item);
                    }
                }
            }

            defaultWorkspace.setNavigationLinks(navItems);
        }
    }

    public void loadWorkspaces() {
        workspaceInteractor.load(workspaceCallback);
    }

    /**
     * Enabled server features call onMenuStarted on the view; disabled ones call onMenuStopped.
     */
    public void updateServerFeatureView() {
        if (serverFeaturesManager.isEnabled()) {
            workspaceMenuView.onMenuStarted();
        } else {
            workspaceMenuView.onMenuStopped();
        }
    }
}
