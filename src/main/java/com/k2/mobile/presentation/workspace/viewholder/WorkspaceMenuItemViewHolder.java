/*
 * Holds one clickable workspace menu row: its title, notification text, icon and highlight
 * background. Setting an icon records whether the row is the inbox, outbox or draft entry.
 * Highlighting, clearing the highlight and badge changes then re-report that role to the shared
 * click interface. Clicks on the row container report the adapter position to the same interface.
 */
package com.k2.mobile.presentation.workspace.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

/**
 * Item row holder. The inbox, outbox and draft flags are reset each time an icon is set, so a
 * recycled holder does not keep the flags from earlier binds.
 */
public class WorkspaceMenuItemViewHolder extends WorkspaceMenuMainViewHolder implements View.OnClickListener {
    @BindView(R.id.workspace_menu_item_holder)
    RelativeLayout workspace_menu_item_holder;
    @BindView(R.id.workspace_menu_item_icon)
    ImageView workspace_menu_item_icon;
    @BindView(R.id.workspace_menu_item_title_text)
    TextView workspace_menu_item_title_text;
    @BindView(R.id.workspace_menu_item_notification_text)
    TextView workspace_menu_item_notification_text;
    /**
     * The background color for a highlighted row. The transparent color below restores the
     * background when the highlight is cleared.
     */
    @BindColor(R.color.SG_Highlight)
    int SG_Highlight;
    @BindColor(R.color.transparent)
    int transparent;
    @BindDrawable(R.drawable.ic_menu_inbox)
    Drawable ic_menu_inbox;
    @BindDrawable(R.drawable.ic_menu_outbox)
    Drawable ic_menu_outbox;
    @BindDrawable(R.drawable.ic_menu_forms)
    Drawable ic_menu_forms;
    @BindDrawable(R.drawable.bg_menu_notification_area_badge)
    Drawable bg_menu_notification_area_badge;
    /**
     * Role flags set by applyIcon. dispatchStateClick chooses which callback to fire from them.
     */
    private boolean inboxSelected = false;
    private boolean outboxSelected = false;
    private boolean draftSelected = false;
    /**
     * May be null, and every callback site checks for that.
     */
    private final WorkspaceRecyclerClickInterface clickInterface;

    /**
     * Callbacks a row sends to its owner: clicks, selection, and the row's inbox, outbox or draft
     * role.
     */
    public interface WorkspaceRecyclerClickInterface {
        void onItemClicked(int position, WorkspaceMenuItemViewHolder holder);

        void onItemSelected(WorkspaceMenuItemViewHolder holder);

        void onInboxClicked(WorkspaceMenuItemViewHolder holder);

        void onOutboxClicked(WorkspaceMenuItemViewHolder holder);

        void setDraftHolder(WorkspaceMenuItemViewHolder holder);
    }

    public WorkspaceMenuItemViewHolder(View v, WorkspaceRecyclerClickInterface clickInterface, TypefaceBuilder typefaceBuilder) {
        super(v);

        // Binding must come before the typeface and listener calls below, because the view fields
        // are null until then.
        ButterKnife.bind(this, v);
        this.clickInterface = clickInterface;

        workspace_menu_item_title_text.setTypeface(typefaceBuilder.getMediumTypeface());
        workspace_menu_item_notification_text.setTypeface(typefaceBuilder.getMediumTypeface());

        // Clicks anywhere on the row container reach onClick, not only clicks on the text or the
        // icon.
        workspace_menu_item_holder.setTag("holder");
        workspace_menu_item_holder.setOnClickListener(this);
    }

    private void dispatchStateClick() {
        if (clickInterface != null) {
            // Checked in the order inbox, outbox, draft. setIcon resets all three flags, so at
            // most one is set after a bind.
            if (inboxSelected)
                clickInterface.onInboxClicked(this);
            else if (outboxSelected) clickInterface.onOutboxClicked(this);
            else if (draftSelected) clickInterface.setDraftHolder(this);
        }
    }

    private void notifyItemSelected() {
        if (clickInterface != null) {
            clickInterface.onItemSelected(this);
        }
    }

    private void applyIcon(String iconName) {
        if (iconName.endsWith("K2://icon/ic_menu_inbox")) {
            workspace_menu_item_icon.setBackground(ic_menu_inbox);
            inboxSelected = true;
            // The inbox row reports through onItemSelected, not onInboxClicked, when its icon is
            // set.
            notifyItemSelected();
        } else if (iconName.endsWith("K2://icon/ic_menu_outbox")) {
            workspace_menu_item_icon.setBackground(ic_menu_outbox);
            outboxSelected = true;
            dispatchStateClick();
        } else if (iconName.endsWith("K2://icon/ic_menu_forms")) {
            workspace_menu_item_icon.setBackground(ic_menu_forms);
        } else if (iconName.endsWith("K2://icon/ic_menu_draft_forms")) {
            // Draft rows reuse the forms drawable and report themselves straight to
            // setDraftHolder.
            draftSelected = true;
            workspace_menu_item_icon.setBackground(ic_menu_forms);
            if (clickInterface != null) {
                clickInterface.setDraftHolder(this);
            }
        }
    }

    public void clearHighlight() {
        workspace_menu_item_holder.setBackgroundColor(transparent);
        dispatchStateClick();
    }

    public void showBadge() {
        // Badge changes apply only to outbox rows; on other rows this does nothing.
        if (outboxSelected) {
            workspace_menu_item_notification_text.setBackground(bg_menu_notification_area_badge);
            dispatchStateClick();
        }
    }

    public void hideBadge() {
        if (outboxSelected) {
            workspace_menu_item_notification_text.setBackground(null);
            dispatchStateClick();
        }
    }

    public void setTitle(String title) {
        workspace_menu_item_title_text.setText(title);
    }

    public void setNotificationText(String text) {
        workspace_menu_item_notification_text.setText(text);
    }

    public void setIcon(String icon) {
        // Resetting first keeps the role from an earlier bind from leaking into a recycled holder.
        inboxSelected = false;
        outboxSelected = false;
        draftSelected = false;
        workspace_menu_item_icon.setBackground(null);
        if (icon != null && !icon.isEmpty()) {
            if (icon.startsWith("K2://")) {
                applyIcon(icon);
            }
        } else
            workspace_menu_item_icon.setBackground(null);
    }


    @Override
    public void onClick(View v) {
        if (clickInterface != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound to an adapter position.
            clickInterface.onItemClicked(getAdapterPosition(), this);
        }
    }

    public void highlight() {
        // After the background changes, the row's role is re-sent to the listener through
        // dispatchStateClick.
        workspace_menu_item_holder.setBackgroundColor(SG_Highlight);
        dispatchStateClick();
    }

}
