/*
 * Connects the header holder's text view field to the view inside the inflated row. It also clears
 * that field again when unbind is called.
 */
package com.k2.mobile.presentation.workspace.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class WorkspaceMenuHeaderViewHolder_ViewBinding implements Unbinder {
    private WorkspaceMenuHeaderViewHolder target;

    @UiThread
    public WorkspaceMenuHeaderViewHolder_ViewBinding(WorkspaceMenuHeaderViewHolder target, View source) {
        this.target = target;

        // The lookup is required, so a layout without this id, or with a view of another type
        // there, fails at bind time instead of leaving the field null.
        target.workspace_menu_item_header_text = Utils.findRequiredViewAsType(source, R.id.workspace_menu_item_header_text, "field 'workspace_menu_item_header_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkspaceMenuHeaderViewHolder target = this.target;
        // Unbinding twice is an error: the first call sets target to null, and the second call
        // reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.workspace_menu_item_header_text = null;
    }
}
