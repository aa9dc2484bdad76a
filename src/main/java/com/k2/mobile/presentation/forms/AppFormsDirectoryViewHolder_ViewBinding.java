/*
 * Fills the folder holder's three view fields from a row view and clears them again on unbind.
 * Each lookup throws an exception naming the field if the view is missing or of another type.
 */
package com.k2.mobile.presentation.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class AppFormsDirectoryViewHolder_ViewBinding implements Unbinder {
    private AppFormsDirectoryViewHolder target;

    @UiThread
    public AppFormsDirectoryViewHolder_ViewBinding(AppFormsDirectoryViewHolder target, View source) {
        this.target = target;

        target.forms_item_name = Utils.findRequiredViewAsType(source, R.id.forms_item_name, "field 'forms_item_name'", TextView.class);
        target.forms_item_icon = Utils.findRequiredViewAsType(source, R.id.forms_item_icon, "field 'forms_item_icon'", ImageView.class);
        target.forms_item_holder_cardview = Utils.findRequiredViewAsType(source, R.id.forms_item_holder_cardview, "field 'forms_item_holder_cardview'", CardView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppFormsDirectoryViewHolder target = this.target;
        // An instance unbinds only once. The target is cleared first, so a second call fails here
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forms_item_name = null;
        target.forms_item_icon = null;
        target.forms_item_holder_cardview = null;
    }
}
