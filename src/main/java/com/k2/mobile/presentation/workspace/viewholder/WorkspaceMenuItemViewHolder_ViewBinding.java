/*
 * Wires the item row holder to its inflated layout. The constructor looks up the four required
 * views by id. It also resolves the highlight and transparent colors and the inbox, outbox, forms
 * and badge drawables from the view's context. unbind detaches the holder and clears only the view
 * references.
 */
package com.k2.mobile.presentation.workspace.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class WorkspaceMenuItemViewHolder_ViewBinding implements Unbinder {
    private WorkspaceMenuItemViewHolder target;

    @UiThread
    public WorkspaceMenuItemViewHolder_ViewBinding(WorkspaceMenuItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing from the layout or the view
        // there has another type.
        target.workspace_menu_item_holder = Utils.findRequiredViewAsType(source, R.id.workspace_menu_item_holder, "field 'workspace_menu_item_holder'", RelativeLayout.class);
        target.workspace_menu_item_icon = Utils.findRequiredViewAsType(source, R.id.workspace_menu_item_icon, "field 'workspace_menu_item_icon'", ImageView.class);
        target.workspace_menu_item_title_text = Utils.findRequiredViewAsType(source, R.id.workspace_menu_item_title_text, "field 'workspace_menu_item_title_text'", TextView.class);
        target.workspace_menu_item_notification_text = Utils.findRequiredViewAsType(source, R.id.workspace_menu_item_notification_text, "field 'workspace_menu_item_notification_text'", TextView.class);

        // Colors and drawables are resolved once per holder from the row's own context.
        Context context = source.getContext();
        target.SG_Highlight = ContextCompat.getColor(context, R.color.SG_Highlight);
        target.transparent = ContextCompat.getColor(context, R.color.transparent);
        target.ic_menu_inbox = ContextCompat.getDrawable(context, R.drawable.ic_menu_inbox);
        target.ic_menu_outbox = ContextCompat.getDrawable(context, R.drawable.ic_menu_outbox);
        target.ic_menu_forms = ContextCompat.getDrawable(context, R.drawable.ic_menu_forms);
        target.bg_menu_notification_area_badge = ContextCompat.getDrawable(context, R.drawable.bg_menu_notification_area_badge);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkspaceMenuItemViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the four view fields are nulled here; the resolved colors and drawables stay on the
        // holder.
        target.workspace_menu_item_holder = null;
        target.workspace_menu_item_icon = null;
        target.workspace_menu_item_title_text = null;
        target.workspace_menu_item_notification_text = null;
    }
}
