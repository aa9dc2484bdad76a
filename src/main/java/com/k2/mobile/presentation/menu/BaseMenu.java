/*
 * Drawer menu view that sits between a host screen and the menu presenters. initialize must run
 * first: it stores the host callback and activity, builds a MenuComponent from the application's
 * component, injects presenter, and binds the header and the feedback, settings and logout rows.
 * Clicks on those rows go to presenter. Most MenuContract view calls this class receives are
 * forwarded one-to-one to the callback, some under a different name. Subclasses supply the inbox,
 * outbox, forms and draft rows, the counts, the header and the banner through the abstract
 * methods.
 */
package com.k2.mobile.presentation.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerMenuComponent;
import com.k2.mobile.presentation.dependencyinjection.MenuComponent;
import com.k2.mobile.presentation.dependencyinjection.MenuModule;

import javax.inject.Inject;

/**
 * Base class for menu screen implementations.
 */
public abstract class BaseMenu extends RelativeLayout implements MenuContract.BaseMenuView {

    /**
     * Implemented by the host that owns the drawer. The menu never navigates by itself; it asks
     * the host through these calls.
     */
    public interface MenuCallbackInterface {

        void closeDrawerDelayed();
        void openFeedback();
        void refreshInbox();
        void openDrafts();
        void openForms();
        void openInbox();
        void openSettings();
        void onOutboxSelected();
        void clearBadgeCount();
        void closeDrawerAndReloadHeader();
        void setToolbarTitle(String message);
        void showOutboxDialog();
        void openProfile();
        void showSearchView();
        void enableFilterDropdown();
        void disableFilterDropdown();
        void showToolbarTitle();
        void openAbout();
        void refreshOutbox();
        void navigateHome();
        void openAttachments();
        void refreshMenu();

        void navigateBack();
    }

    /**
     * Built in injectDependencies and kept so subclasses can inject again later. It is null before
     * initialize.
     */
    protected MenuComponent menuComponent;

    @BindDrawable(R.drawable.bg_menu_notification_area_badge)
    protected Drawable bg_menu_notification_area_badge;

    /**
     * Background color for a selected row, while transparent is the unselected background.
     */
    @BindColor(R.color.SG_Highlight)
    protected int SG_Highlight;

    @BindColor(R.color.transparent)
    protected int transparent;

    @BindView(R.id.drawer_user_name)
    protected TextView drawer_user_name;

    @BindView(R.id.drawer_user_email)
    protected TextView drawer_user_email;

    @BindView(R.id.menu_feedback_holder)
    protected RelativeLayout menu_feedback_holder;
    @BindView(R.id.menu_feedback_title_textview)
    protected TextView menu_feedback_title_textview;
    @BindView(R.id.menu_settings_holder)
    protected RelativeLayout menu_settings_holder;
    @BindView(R.id.menu_settings_title_textview)
    protected TextView menu_settings_title_textview;
    @BindView(R.id.menu_logout_holder)
    protected RelativeLayout menu_logout_holder;
    @BindView(R.id.menu_logout_title_textview)
    protected TextView menu_logout_title_textview;

    /**
     * Set by menuComponent.inject in initialize. The presenter* methods below throw
     * NullPointerException if called before that.
     */
    @Inject
    public BaseMenuPresenter presenter;

    /**
     * Set by initialize before injection, because both the MenuModule and the application
     * component are taken from it.
     */
    protected FragmentActivity activity;

    /**
     * Null until initialize, so every view call that forwards to it needs initialize to have run.
     */
    private MenuCallbackInterface callback;

    @Override
    public void clearBadges() { callback.clearBadgeCount(); }

    /**
     * The logout dialog is shown through the host's outbox dialog call.
     */
    @Override
    public void openLogoutDialog() { callback.showOutboxDialog(); }

    @Override
    public void openAbout() {
        callback.openAbout();
    }

    @Override
    public void openSettings() {
        callback.openSettings();
    }

    @Override
    public void openAttachments() {
        callback.openAttachments();
    }

    @Override
    public void openDrafts() {
        callback.openDrafts();
    }

    /**
     * Hiding the menu also has the host reload the drawer header.
     */
    @Override
    public void hideMenu() { callback.closeDrawerAndReloadHeader(); }

    @Override
    public void setToolbarTitle(String message) {
        callback.setToolbarTitle(message);
    }

    @Override
    public void showSearchView() {
        callback.showSearchView();
    }

    @Override
    public void hideSearchView() {
        // The host's openInbox hides the search view.
        callback.openInbox();
    }

    @Override
    public void navigateBack() {
        callback.navigateBack();
    }

    @Override
    public void navigateHome() {
        callback.navigateHome();
    }

    /**
     * Clicks reach the presenter, not the callback. The presenter answers through the view methods
     * in this class, which it receives via setView.
     */
    @OnClick(R.id.menu_feedback_holder)
    public void onFeedbackClicked() {
        presenter.showFeedback();
    }

    @Override
    public void showFeedbackHolder() {
        menu_feedback_holder.setVisibility(VISIBLE);
    }

    @Override
    public void hideFeedbackHolder() {
        // GONE, not INVISIBLE, so the row takes no space and the rows below it move up.
        menu_feedback_holder.setVisibility(GONE);
    }

    @Override
    public void refreshInbox() {
        callback.refreshInbox();
    }

    @Override
    public void refreshOutbox() {
        callback.refreshOutbox();
    }

    @OnClick(R.id.menu_settings_holder)
    public void onSettingsClicked() {
        presenter.showSettings();
    }

    @OnClick(R.id.menu_logout_holder)
    public void onLogoutClicked() {
        presenter.logOut();
    }

    @Override
    public void openProfile() {
        callback.openProfile();
    }

    @Override
    public void openInbox() {
        callback.openInbox();
    }

    /**
     * Outbox selection is reported to the host as an event rather than as an open call.
     */
    @Override
    public void openOutbox() {
        callback.onOutboxSelected();
    }

    @Override
    public void openForms() {
        callback.openForms();
    }

    @Override
    public void openFeedback() {
        callback.openFeedback();
    }

    /**
     * The filter action and the list actions map onto the host's filter dropdown being enabled or
     * disabled.
     */
    @Override
    public void showFilterAction() {
        callback.enableFilterDropdown();
    }

    @Override
    public void showToolbarTitle() {
        callback.showToolbarTitle();
    }

    @Override
    public void hideListActions() {
        callback.disableFilterDropdown();
    }

    /**
     * The drawer layouts have no separate tablet panes or device notices, so the next four leave
     * the menu as it is.
     */
    @Override
    public void showTabletInboxPane() {
    }

    @Override
    public void showTabletDetailPane() {
    }

    @Override
    public void showRootedDeviceNotice() {
    }

    @Override
    public void showEmulatorNotice() {
    }

    /**
     * This (Context, AttributeSet) form is the constructor that layout inflation calls. Nothing is
     * bound or injected until initialize.
     */
    public BaseMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the presenter this view. It needs presenter to be injected, so call it after
     * initialize.
     */
    public void presenterAttach() {
        presenter.setView(this);
    }

    public void presenterOnFeaturesUpdated() {
        presenter.onFeaturesUpdated();
    }

    public void presenterCancelLogOut() {
        presenter.cancelLogOut();
    }

    public void presenterConfirmLogOut() {
        presenter.confirmLogOut();
    }

    public void presenterUpdateFeedbackVisibility() {
        presenter.updateFeedbackVisibility();
    }

    @Override
    public void reloadMenu() {
        callback.refreshMenu();
    }

    private void injectDependencies() {
        ApplicationComponent component = getApplicationComponent();
        menuComponent = DaggerMenuComponent.builder()
                .applicationComponent(component)
                .menuModule(new MenuModule(activity))
                .build();
    }

    public abstract void setInboxEnabled(boolean value);

    public abstract void setOutboxEnabled(boolean value);

    public abstract void setInboxCount(int count);

    public abstract void setOutboxCount(int count);

    public abstract void setDraftCount(int count);

    @Override
    public void closeDrawer() {
        callback.closeDrawerDelayed();
    }

    public abstract void onBackPressed();

    public abstract void loadHeader();

    public abstract void loadCustomBanner();

    /**
     * Casts the application context, so an app whose Application class is not K2MobileApplication
     * fails here with ClassCastException.
     */
    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) activity.getApplicationContext()).getComponent();
    }

    public abstract boolean isInboxSelected();

    public abstract void refreshBadges();

    /**
     * Order matters. The fields are set first because injectDependencies reads activity. inject
     * then runs so that presenter exists, and ButterKnife.bind fills the view and resource fields
     * last. Call this once the layout's children exist, or the required views are missing when
     * binding runs.
     */
    public void initialize(MenuCallbackInterface callback, FragmentActivity activity) {

        this.callback = callback;
        this.activity = activity;

        injectDependencies();
        menuComponent.inject(this);
        ButterKnife.bind(this);

    }
}
