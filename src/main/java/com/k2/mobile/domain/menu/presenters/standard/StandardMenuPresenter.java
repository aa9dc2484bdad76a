/*
 * Presents the standard side menu. After attachView supplies the view, refreshMenu fills the
 * header with the logged-in user's name and email, navigates through the base presenter, and shows
 * or hides the draft-forms entry from the server-features flag. The count and badge setters
 * forward numbers and flags straight to the view. Every public method therefore needs attachView
 * to have run first, or it dereferences a null view field.
 */
package com.k2.mobile.domain.menu.presenters.standard;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.logout.UserOfflineDataChecker;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class StandardMenuPresenter extends BaseMenuPresenter {


    /**
     * Typed copy of the base view, set together with it in attachView; null until then.
     */
    private MenuContract.StandardMenuView standardMenuView;
    /**
     * Holds the same instance that is passed to the base constructor, so
     * updateDraftFormsVisibility can read it.
     */
    private ServerFeaturesManager serverFeaturesManager;


    @Inject
    public StandardMenuPresenter(LoginService loginService,
                                 MenuContract.Wireframe wireframe,
                                 StringResourceAtm stringResource,
                                 DeviceDetailsManager deviceDetailsManager,
                                 Logger logger,
                                 PreferencesAtm preferences,
                                 ServerFeaturesManager serverFeaturesManager,
                                 UserOfflineDataChecker userOfflineDataChecker,
                                 ServerSettingsManager serverSettingsManager) {
        super(loginService, wireframe, stringResource, deviceDetailsManager, logger, preferences, serverFeaturesManager, userOfflineDataChecker, serverSettingsManager);
        this.serverFeaturesManager = serverFeaturesManager;
    }

    public void setInboxCount(int count) {
        standardMenuView.showInboxCount(count);
    }

    /**
     * Maps the sync-progress flag onto the outbox badge: true shows the badge, false hides it.
     */
    private void setSyncIndicatorVisible(boolean visible) {
        if (visible) {
            standardMenuView.showOutboxBadge();
        } else {
            standardMenuView.hideOutboxBadge();
        }
    }

    /**
     * Sets both the base presenter's view and the typed field from the same object, so base
     * navigation and the menu-specific calls reach one view.
     */
    public void attachView(MenuContract.StandardMenuView view) {
        this.view = view;
        this.standardMenuView = view;
    }

    /**
     * The header is filled before navigating, and the server-features entry is refreshed last
     * through updateDraftFormsVisibility.
     */
    public void refreshMenu(boolean showInbox) {
        standardMenuView.applyTypefaces();
        standardMenuView.setHeaderUsername(loginService.getUsername());
        standardMenuView.setHeaderEmail(loginService.getEmail());
        // A true argument selects forms through markFormsSelected; false navigates to the inbox.
        if (showInbox) {
            super.markFormsSelected();
        } else {
            super.showInbox();
        }
        updateDraftFormsVisibility();
    }


    public void setOutboxCount(int item) {
        standardMenuView.showOutboxCount(item);

    }

    public void setSyncProgressVisible(boolean visible) {
        setSyncIndicatorVisible(visible);

    }


    public void setDraftCount(int count) {
        standardMenuView.showDraftCount(count);
    }


    /**
     * Public so callers can re-check the server-features flag outside refreshMenu; an enabled flag
     * shows the draft-forms entry and a disabled one hides it.
     */
    public void updateDraftFormsVisibility() {
        if (serverFeaturesManager.isEnabled()) {
            standardMenuView.showDraftForms();
        } else {
            standardMenuView.hideDraftForms();
        }
    }

}
