/*
 * Assigns the header holder's single text view from a row view and nulls it again on unbind. It
 * throws an exception naming the field if the view is missing or not a TextView.
 */
package com.k2.mobile.presentation.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class AppFormsHeaderViewHolder_ViewBinding implements Unbinder {
    private AppFormsHeaderViewHolder target;

    @UiThread
    public AppFormsHeaderViewHolder_ViewBinding(AppFormsHeaderViewHolder target, View source) {
        this.target = target;

        target.app_forms_sub_header_text = Utils.findRequiredViewAsType(source, R.id.app_forms_sub_header_text, "field 'app_forms_sub_header_text'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppFormsHeaderViewHolder target = this.target;
        // A second unbind call throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_forms_sub_header_text = null;
    }
}
