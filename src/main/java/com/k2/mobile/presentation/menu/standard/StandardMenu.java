/*
 * Concrete drawer menu that adds inbox, outbox, forms and draft rows, with count badges and row
 * highlighting. Clicks, counts, header restore and back presses are passed to
 * standardMenuPresenter. The presenter's results arrive through the highlight, count, badge and
 * header setters here. setInboxEnabled is where that presenter gets this view, and it relies on
 * BaseMenu.initialize having built menuComponent. loadCustomBanner styles the header from an asset
 * file and from colors held in ApplicationSettings.
 */
package com.k2.mobile.presentation.menu.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.standard.StandardMenuPresenter;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.menu.BaseMenu;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Standard drawer with inbox, outbox, forms and drafts rows on top of the base feedback, settings
 * and logout rows. Its own rows are driven by standardMenuPresenter.
 */
public class StandardMenu extends BaseMenu implements MenuContract.StandardMenuView {

    /**
     * Views for the four standard rows and their counts, filled by ButterKnife.bind in initialize
     * and again in setInboxEnabled.
     */
    @BindView(R.id.menu_inbox_holder_standard)
    RelativeLayout menu_inbox_holder_standard;
    @BindView(R.id.menu_inbox_title_textview)
    TextView menu_inbox_title_textview;
    @BindView(R.id.menu_inbox_notification_text)
    TextView menu_inbox_notification_text;
    @BindView(R.id.menu_outbox_holder_standard)
    RelativeLayout menu_outbox_holder_standard;
    @BindView(R.id.menu_outbox_title_textview)
    TextView menu_outbox_title_textview;
    @BindView(R.id.menu_outbox_notification_textview)
    TextView menu_outbox_notification_textview;
    @BindView(R.id.menu_forms_holder_standard)
    RelativeLayout menu_forms_holder_standard;
    @BindView(R.id.menu_forms_title_textview)
    TextView menu_forms_title_textview;
    @BindView(R.id.menu_draft_forms_holder_standard)
    RelativeLayout menu_draft_forms_holder_standard;
    @BindView(R.id.menu_draft_forms_title_textview)
    TextView menu_draft_forms_title_textview;
    @BindView(R.id.company_banner_standard)
    ImageView company_banner_standard;
    @BindView(R.id.menu_draft_notification_textview)
    TextView menu_draft_notification_textview;

    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    ApplicationSettings settings;
    @Inject
    StandardMenuPresenter standardMenuPresenter;

    public StandardMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTypefaces() {
        drawer_user_email.setTypeface(typefaceBuilder.getRegularTypeface());
        drawer_user_name.setTypeface(typefaceBuilder.getMediumTypeface());

        menu_inbox_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_inbox_notification_text.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_outbox_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_outbox_notification_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_forms_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_draft_forms_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_draft_notification_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_feedback_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_settings_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
        menu_logout_title_textview.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    /**
     * Row clicks only notify standardMenuPresenter. Nothing here changes the highlight or
     * navigation directly.
     */
    @OnClick(R.id.menu_inbox_holder_standard)
    public void onStandardInboxClicked() {
        standardMenuPresenter.showInbox();
    }

    @OnClick(R.id.menu_forms_holder_standard)
    public void onStandardFormsClicked() {
        standardMenuPresenter.showForms();
    }

    @OnClick(R.id.menu_draft_forms_holder_standard)
    public void onStandardDraftFormsClicked() {
        standardMenuPresenter.showDraftForms();
    }

    @OnClick(R.id.menu_outbox_holder_standard)
    public void onStandardOutboxClicked() {
        standardMenuPresenter.showOutbox();
    }

    @Override
    public void loadHeader() {
        // Header loading is restoreMenu on the presenter. Header text reaches the view only
        // through setHeaderUsername and setHeaderEmail.
        standardMenuPresenter.restoreMenu();
    }

    @Override
    public void onBackPressed() {
        standardMenuPresenter.onBackPressed();
    }

    @Override
    public void loadCustomBanner() {
        // Everything after opening the asset sits inside the try. If the file named by
        // CUSTOM_COMPANY_BANNER_FILENAME can't be opened, the banner background and the name and
        // email colors are also left unchanged, and only a stack trace is printed.
        try {
            InputStream bannerStream = activity.getAssets().open(settings.getProperty("CUSTOM_COMPANY_BANNER_FILENAME"));
            try {
                // The stream is closed in finally even if decoding throws. A file that can't be
                // decoded gives a null drawable, which clears the image.
                company_banner_standard.setImageDrawable(Drawable.createFromStream(bannerStream, null));
            } finally {
                bannerStream.close();
            }
            // Only a value exactly 7 characters long is applied. For example, "#336699" (7
            // characters) sets the background, while "#369" (4) leaves it as it is.
            if (settings.getProperty("CUSTOM_COMPANY_BANNER_BACKGROUND_COLOR").length() == 7) {
                company_banner_standard.setBackgroundColor(settings.getColorProperty("CUSTOM_COMPANY_BANNER_BACKGROUND_COLOR"));
            }
            // The username and the email share one color property, which is read twice.
            drawer_user_name.setTextColor(settings.getColorProperty("USERNAME_AND_EMAIL_TEXT_COLOR"));
            drawer_user_email.setTextColor(settings.getColorProperty("USERNAME_AND_EMAIL_TEXT_COLOR"));
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public boolean isInboxSelected() {
        return standardMenuPresenter.isInboxSelected();
    }

    @Override
    public void refreshBadges() {
        standardMenuPresenter.updateDraftFormsVisibility();
    }

    @Override
    public void setInboxEnabled(boolean value) {

        // Injects and binds again, so menuComponent must already exist from initialize. standardMenuPresenter
        // is attached to this view here, not in initialize.
        menuComponent.inject(this);
        ButterKnife.bind(this);

        // attachView comes before refreshMenu, so the presenter holds this view when it redraws
        // for the new inbox state.
        standardMenuPresenter.attachView(this);
        standardMenuPresenter.refreshMenu(value);

    }

    @Override
    public void highlightInbox() {
        menu_inbox_holder_standard.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightOutbox() {
        menu_outbox_holder_standard.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightForms() {
        menu_forms_holder_standard.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightDraftForms() {
        menu_draft_forms_holder_standard.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightFeedback() {
        menu_feedback_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void highlightSettings() {
        menu_settings_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void showDraftForms() { menu_draft_forms_holder_standard.setVisibility(VISIBLE); }

    @Override
    public void hideDraftForms() { menu_draft_forms_holder_standard.setVisibility(GONE); }

    @Override
    public void resetHighlights() {
        // Returns all seven rows to the transparent color: the four standard ones plus feedback,
        // settings and logout.
        menu_inbox_holder_standard.setBackgroundColor(transparent);
        menu_outbox_holder_standard.setBackgroundColor(transparent);
        menu_forms_holder_standard.setBackgroundColor(transparent);
        menu_draft_forms_holder_standard.setBackgroundColor(transparent);
        menu_feedback_holder.setBackgroundColor(transparent);
        menu_settings_holder.setBackgroundColor(transparent);
        menu_logout_holder.setBackgroundColor(transparent);
    }

    @Override
    public void setInboxCount(int count) {
        // Counts pass through the presenter rather than going straight to the badges. The badges
        // are written only by showInboxCount, showOutboxCount and showDraftCount.
        standardMenuPresenter.setInboxCount(count);
    }

    @Override
    public void setOutboxCount(int count) {
        standardMenuPresenter.setOutboxCount(count);
    }

    @Override
    public void setDraftCount(int count) {
        standardMenuPresenter.setDraftCount(count);
    }

    @Override
    public void setHeaderUsername(String username) {
        drawer_user_name.setText(username);
    }

    @Override
    public void setHeaderEmail(String email) {
        drawer_user_email.setText(email);
    }

    @Override
    public void highlightLogout() {
        menu_logout_holder.setBackgroundColor(SG_Highlight);
    }

    @Override
    public void presenterShowInbox() {
        standardMenuPresenter.showInbox();
    }

    @Override
    public void setOutboxEnabled(boolean enabled) {
        // The enabled flag is passed on as the sync-progress visibility, not as row enablement.
        standardMenuPresenter.setSyncProgressVisible(enabled);
    }

    @Override
    public void showOutboxBadge() {
        // The badge is the background only. Hiding it drops the shared badge drawable but keeps
        // the count text.
        menu_outbox_notification_textview.setBackground(bg_menu_notification_area_badge);
    }

    @Override
    public void hideOutboxBadge() {
        menu_outbox_notification_textview.setBackground(null);
    }

    @Override
    public void showInboxCount(int count) {
        // The null check makes calls that arrive before binding has filled the field do nothing.
        // Otherwise a count of 3 shows "3".
        if (menu_inbox_notification_text != null) {
            menu_inbox_notification_text.setText(String.valueOf(count));
        }
    }

    @Override
    public void showOutboxCount(int count) {
        if (menu_outbox_notification_textview != null) {
            menu_outbox_notification_textview.setText(String.valueOf(count));
        }
    }

    @Override
    public void showDraftCount(int count) {
        // Unlike inbox and outbox, drafts also force the count visible. A count of 0 still shows
        // "0", and nothing in this class hides it again.
        if (menu_draft_notification_textview != null) {
            menu_draft_notification_textview.setText(String.valueOf(count));
            menu_draft_notification_textview.setVisibility(VISIBLE);
        }
    }

}
