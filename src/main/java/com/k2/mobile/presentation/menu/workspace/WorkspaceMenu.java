/*
 * Implements the workspace variant of the navigation drawer menu. It shows a header with user
 * name, email and an arrow that expands a user sub-menu, a RecyclerView of the current workspace's
 * navigation links, and fixed feedback, settings and logout rows. Most contract methods forward to
 * WorkspaceMenuPresenter, and the rest update views directly. Injection, view binding and
 * presenter attachment all happen in setInboxEnabled. Row holders for inbox, outbox, drafts and
 * the last clicked link arrive through adapter callbacks and are cached in fields, which the
 * select, highlight, badge and count methods then use.
 */
package com.k2.mobile.presentation.menu.workspace;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.workspace.WorkspaceMenuPresenter;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;
import com.k2.mobile.presentation.workspace.adapter.WorkspaceMenuItemsAdapter;
import com.k2.mobile.presentation.workspace.viewholder.WorkspaceMenuItemViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class WorkspaceMenu extends BaseMenu implements MenuContract.WorkspaceMenuView, WorkspaceMenuItemViewHolder.WorkspaceRecyclerClickInterface {

    @BindView(R.id.company_banner_workspace) ImageView company_banner_workspace;
    @BindView(R.id.drawer_user_email_arrow) ImageView drawer_user_email_arrow;
    @BindView(R.id.workspace_switcher_holder) RelativeLayout workspace_switcher_holder;
    @BindView(R.id.workspace_main_menu) View workspace_main_menu;
    @BindView(R.id.workspace_current_name_text_view) TextView workspace_current_name_text_view;
    @BindView(R.id.workspace_menu_items_recycler_view) RecyclerView workspace_menu_items_recycler_view;
    @BindView(R.id.workspace_menu_items_empty_textview) TextView workspace_menu_items_empty_textview;
    @BindView(R.id.workspace_user_menu) View workspace_user_menu;

    /**
     * workspaceMenuPresenter drives this menu. The inherited presenter field is filled separately by the
     * members injector.
     */
    @Inject WorkspaceMenuPresenter workspaceMenuPresenter;
    /**
     * setupMenuItems replaces this with an adapter it builds itself, so the injected instance is
     * used only until that method runs.
     */
    @Inject WorkspaceMenuItemsAdapter menuItemsAdapter;
    @Inject TypefaceBuilder typefaceBuilder;
    @Inject ApplicationSettings applicationSettings;
    @Inject ServerFeaturesManager serverFeaturesManager;

    /**
     * Row holders handed over by adapter callbacks; each stays null until its callback fires,
     * which is why the badge and count methods check for null.
     */
    private WorkspaceMenuItemViewHolder inboxItemHolder;
    private WorkspaceMenuItemViewHolder outboxItemHolder;
    private WorkspaceMenuItemViewHolder draftItemHolder;
    /**
     * Holder of the last tapped navigation link; selectClickedItem, highlightForms and
     * onItemClickedEvent all select it.
     */
    private WorkspaceMenuItemViewHolder clickedItemHolder;

    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    /**
     * Platform medium animation time, read in loadAnimations; the arrow rotations use it, except
     * hideUserMenu(false), which passes zero.
     */
    private int animationDuration;
    /**
     * Written only by animationListener, which both slide animations share.
     */
    private boolean animating = false;

    public WorkspaceMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animating = false;
        }
    };

    private void rotateArrow(float startAngle, float endAngle, int animationDuration) {
        // Pivots at the centre of the arrow (0.5 of its own width and height), so 0 to 180 flips
        // it in place; fillAfter keeps the end angle once the animation ends, otherwise the arrow
        // would jump back to 0.
        RotateAnimation rotate = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(animationDuration);
        rotate.setFillAfter(true);
        drawer_user_email_arrow.startAnimation(rotate);
    }

    @OnClick(R.id.drawer_user_linear_layout)
    public void onUserDetailsClick() {
        // Taps are ignored while the user menu is sliding in or out
        if (animating)
            return;
        // Sends true when the user menu is currently shown and false when it is gone; this call
        // only reports the state and does not show or hide anything itself.
        workspaceMenuPresenter.setNavigationVisible(workspace_user_menu.getVisibility() == View.VISIBLE);
    }

    @Override
    public void loadAnimations() {
        // showUserMenu and hideUserMenu(true) start these animations, so this must run before
        // either. A DecelerateInterpolator factor of 1.5 makes the slide ease out more sharply
        // than the default factor of 1.
        slideDownAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_down);
        slideDownAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        slideDownAnimation.setAnimationListener(animationListener);
        slideUpAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
        slideUpAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        slideUpAnimation.setAnimationListener(animationListener);
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
    }

    @Override
    public void showUserMenu() {
        workspace_user_menu.setVisibility(View.VISIBLE);
        workspace_user_menu.startAnimation(slideDownAnimation);
        rotateArrow(0, 180, animationDuration);
    }

    @Override
    public void hideUserMenu(boolean animate) {
        // With animate false the slide is skipped and the duration becomes 0, so the arrow snaps
        // from 180 back to 0 at once; the animating flag is not touched in that case because no
        // slide starts.
        int duration = animationDuration;
        if (animate) {
            workspace_user_menu.startAnimation(slideUpAnimation);
        } else {
            duration = 0;
        }
        workspace_user_menu.setVisibility(View.GONE);
        rotateArrow(180, 0, duration);
    }

    @Override
    public void setHeaderEmail(String email) {
        drawer_user_email.setText(email);
    }

    @Override
    public void setHeaderUsername(String name) {
        drawer_user_name.setText(name);
    }

    @Override
    public void loadHeader() {
        workspaceMenuPresenter.restoreMenu();
    }

    @Override
    public void applyTypefaces() {
        workspace_current_name_text_view.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_feedback_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_settings_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_logout_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    @Override
    public void setupMenuItems() {
        // Builds a fresh adapter in place of the injected one and registers this view as its click
        // listener, so the adapter's rows report to this view's WorkspaceRecyclerClickInterface
        // methods.
        menuItemsAdapter = new WorkspaceMenuItemsAdapter(typefaceBuilder, serverFeaturesManager);
        menuItemsAdapter.setClickListener(this);
        workspace_menu_items_recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        workspace_menu_items_recycler_view.setAdapter(menuItemsAdapter);
    }

    @Override
    public void showEmptyMessage() {
        workspace_menu_items_empty_textview.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyMessage() {
        workspace_menu_items_empty_textview.setVisibility(View.GONE);
    }

    @Override
    public void loadCustomBanner() {
        try {
            // The asset name comes from the CUSTOM_COMPANY_BANNER_FILENAME setting; a missing
            // asset throws IOException, which is printed and also skips the colour steps below.
            InputStream bannerStream = activity.getAssets().open(applicationSettings.getProperty("CUSTOM_COMPANY_BANNER_FILENAME"));
            try {
                company_banner_workspace.setImageDrawable(Drawable.createFromStream(bannerStream, null));
            } finally {
                // Closed in finally so the stream is released even if decoding the drawable
                // throws.
                bannerStream.close();
            }
            // The background colour is applied only when the setting is exactly seven characters
            // long; any other length, empty included, leaves the background from the layout.
            if (applicationSettings.getProperty("CUSTOM_COMPANY_BANNER_BACKGROUND_COLOR").length() == 7) {
                company_banner_workspace.setBackgroundColor(applicationSettings.getColorProperty("CUSTOM_COMPANY_BANNER_BACKGROUND_COLOR"));
            }
            drawer_user_name.setTextColor(applicationSettings.getColorProperty("USERNAME_AND_EMAIL_TEXT_COLOR"));
            drawer_user_email.setTextColor(applicationSettings.getColorProperty("USERNAME_AND_EMAIL_TEXT_COLOR"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClicked(final int position, WorkspaceMenuItemViewHolder item) {
        // Stored before the presenter is told, so a selectClickedItem call made while handling the
        // click already sees this holder.
        clickedItemHolder = item;
        workspaceMenuPresenter.onMenuItemClicked(position);
    }

    @Override
    public void onInboxClicked(final WorkspaceMenuItemViewHolder item) {
        // Only caches the holder; nothing is selected or opened here.
        inboxItemHolder = item;
    }

    @Override
    public void onOutboxClicked(WorkspaceMenuItemViewHolder item) {
        outboxItemHolder = item;
    }

    @Override
    public void setDraftHolder(WorkspaceMenuItemViewHolder item) {
        draftItemHolder = item;
    }

    @Override
    public void onMenuOpened() {
        workspaceMenuPresenter.loadWorkspaces();
    }

    @Override
    public void onItemSelected(WorkspaceMenuItemViewHolder holder) {
        // The selected holder also replaces the cached inbox holder, so later selectInboxItem and
        // showInboxCount calls act on whichever row was selected here.
        inboxItemHolder = holder;
        menuItemsAdapter.setSelectedHolder(inboxItemHolder);
    }

    @Override
    public void onBackPressed() {
        workspaceMenuPresenter.onBackPressed();
    }

    @Override
    public void onMenuStarted() {

    }

    @Override
    public void onMenuStopped() {

    }

    @Override
    public void setDraftCount(int count) {
        workspaceMenuPresenter.setDraftCount(count);
    }

    @Override
    public void setOutboxEnabled(boolean isOutboxEnabled) {
        // Forwards to the presenter's sync progress setting; no outbox view is changed here.
        workspaceMenuPresenter.setSyncProgressVisible(isOutboxEnabled);
    }

    @Override
    public void setOutboxCount(int count) {
        workspaceMenuPresenter.setOutboxCount(count);
    }

    @Override
    public void setInboxEnabled(boolean isInboxEnabled) {
        // Order matters. workspaceMenuPresenter must be injected before attachView is called on it, and the
        // views must be bound before the presenter is initialized with this view.
        menuComponent.inject(this);
        ButterKnife.bind(this);
        workspaceMenuPresenter.attachView(this);
        workspaceMenuPresenter.refreshMenu(isInboxEnabled);
    }

    @Override
    public void setInboxCount(int count) {
        workspaceMenuPresenter.setInboxCount(count);
    }

    @Override
    public void setDefaultWorkspace(WorkspaceDTO workspace) {
        workspace_current_name_text_view.setText(workspace.getDisplayName());
        // The adapter's rows are replaced by the workspace's navigation links; the cached holders
        // are not reset here and keep whatever the adapter last reported.
        menuItemsAdapter.setItems(workspace.getNavigationLinks());
    }

    @Override
    public void selectOutboxItem() {
        menuItemsAdapter.setSelectedHolder(outboxItemHolder);
    }

    @Override
    public void selectInboxItem() {
        menuItemsAdapter.setSelectedHolder(inboxItemHolder);
    }

    @Override
    public void selectClickedItem() {
        menuItemsAdapter.setSelectedHolder(clickedItemHolder);
    }

    @Override
    public void refreshBadges() {
        // Does the same workspace reload as onMenuOpened, reloadMenu and reloadWorkspace, followed
        // by the server feature update.
        workspaceMenuPresenter.loadWorkspaces();
        workspaceMenuPresenter.updateServerFeatureView();
    }

    @Override
    public void clearHighlights() {
        // Only the three fixed footer rows are cleared; the link selected in the adapter stays
        // selected.
        menu_feedback_holder.setBackgroundColor(transparent);
        menu_settings_holder.setBackgroundColor(transparent);
        menu_logout_holder.setBackgroundColor(transparent);
    }

    /**
     * The shared menu contract names the row highlights; here the rows live in the adapter.
     */
    @Override
    public void resetHighlights() {
        clearHighlights();
    }

    @Override
    public void highlightInbox() {
        // Inbox and outbox highlight their own cached holders, forms highlights the last clicked
        // link, and draft forms highlights the draft holder.
        selectInboxItem();
    }

    @Override
    public void highlightOutbox() {
        selectOutboxItem();
    }

    @Override
    public void highlightForms() {
        selectClickedItem();
    }

    @Override
    public void highlightDraftForms() {
        menuItemsAdapter.setSelectedHolder(draftItemHolder);
    }

    @Override
    public void highlightFeedback() {
        // Footer rows are highlighted by background colour, while link rows go through the
        // adapter's selected holder.
        menu_feedback_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightSettings() {
        menu_settings_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightLogout() {
        menu_logout_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void reloadMenu() {
        workspaceMenuPresenter.loadWorkspaces();
    }

    @Override
    public void hideOutboxBadge() {
        if (outboxItemHolder != null) {
            outboxItemHolder.hideBadge();
        }
    }

    @Override
    public void showOutboxBadge() {
        if (outboxItemHolder != null) {
            outboxItemHolder.showBadge();
        }
    }

    @Override
    public boolean isInboxSelected() {
        return workspaceMenuPresenter.isInboxSelected();
    }

    @Override
    public void reloadWorkspace(String message) {
        // The message argument is not used; this only reloads workspaces.
        workspaceMenuPresenter.loadWorkspaces();
    }

    @Override
    public void onItemClickedEvent() {
        menuItemsAdapter.setSelectedHolder(clickedItemHolder);
    }

    public void onDrawerClosed() {
        workspaceMenuPresenter.hideUserMenuImmediately();
    }

    @Override
    public void showInboxCount(int count) {
        if (inboxItemHolder != null) {
            // Counts are shown in decimal, for example 12 becomes the text 12; with no holder
            // cached yet the count is dropped rather than stored for later.
            inboxItemHolder.setNotificationText(String.valueOf(count));
        }
    }

    @Override
    public void showDraftCount(int count) {
        if (draftItemHolder != null) {
            draftItemHolder.setNotificationText(String.valueOf(count));
        }
    }

    @Override
    public void showOutboxCount(int count) {
        if (outboxItemHolder != null) {
            outboxItemHolder.setNotificationText(String.valueOf(count));
        }
    }

    @Override
    public void showWorkspaceList() {
        workspace_menu_items_recycler_view.setVisibility(View.VISIBLE);
    }

    /**
     * Empty; in this class links reach the adapter only through setDefaultWorkspace.
     */
    @Override
    public void setNavigationLinks(List<WorkspaceDTO> workspaces) {

    }
}
