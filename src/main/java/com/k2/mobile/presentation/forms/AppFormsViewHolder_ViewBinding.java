/*
 * Assigns the form holder's three views from a row view and loads the four status icons it
 * switches between. A missing or mistyped view throws an exception naming the field.
 */
package com.k2.mobile.presentation.forms;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class AppFormsViewHolder_ViewBinding implements Unbinder {
    private AppFormsViewHolder target;

    @UiThread
    public AppFormsViewHolder_ViewBinding(AppFormsViewHolder target, View source) {
        this.target = target;

        target.forms_item_name = Utils.findRequiredViewAsType(source, R.id.forms_item_name, "field 'forms_item_name'", TextView.class);
        target.forms_item_icon = Utils.findRequiredViewAsType(source, R.id.forms_item_icon, "field 'forms_item_icon'", ImageView.class);
        target.forms_item_holder_cardview = Utils.findRequiredViewAsType(source, R.id.forms_item_holder_cardview, "field 'forms_item_holder_cardview'", CardView.class);
        // The icons come from the row view's own context, so they are resolved with that context's
        // resources and theme.
        Context context = source.getContext();
        // showLoadingImages casts this icon to AnimationDrawable and starts it, so this resource
        // must be an animation drawable.
        target.ic_appform_form_loader_images = ContextCompat.getDrawable(context, R.drawable.ic_appform_form_loader_images);
        target.ic_appform_form_cached = ContextCompat.getDrawable(context, R.drawable.ic_appform_form_cached);
        target.ic_appform_form = ContextCompat.getDrawable(context, R.drawable.ic_appform_form);
        target.ic_appform_form_cachewaiting = ContextCompat.getDrawable(context, R.drawable.ic_appform_form_cachewaiting);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppFormsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three view fields are cleared; the four drawable fields keep their values after
        // unbind.
        target.forms_item_name = null;
        target.forms_item_icon = null;
        target.forms_item_holder_cardview = null;
    }
}
