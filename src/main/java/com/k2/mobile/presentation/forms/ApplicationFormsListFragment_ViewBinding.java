/*
 * Binds the fragment's views and resources from its inflated layout. The constructor looks up five
 * views by id, each required to exist and have the stated type, then resolves two colours, a
 * dimension, two drawables and two strings from the context of the source view. unbind clears only
 * the five view fields and can run once per binding.
 */
package com.k2.mobile.presentation.forms;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.k2.mobile.presentation.R;

public class ApplicationFormsListFragment_ViewBinding implements Unbinder {
  private ApplicationFormsListFragment target;

  @UiThread
  public ApplicationFormsListFragment_ViewBinding(ApplicationFormsListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the message names the field given in
    // the description string.
    target.forms_recycler_view = Utils.findRequiredViewAsType(source, R.id.forms_recycler_view, "field 'forms_recycler_view'", RecyclerView.class);
    target.forms_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.forms_swipe_refresh, "field 'forms_swipe_refresh'", PullRefreshLayout.class);
    target.application_forms_error_content_holder = Utils.findRequiredViewAsType(source, R.id.application_forms_error_content_holder, "field 'application_forms_error_content_holder'", LinearLayout.class);
    target.application_forms_error_image_view = Utils.findRequiredViewAsType(source, R.id.application_forms_error_image_view, "field 'application_forms_error_image_view'", ImageView.class);
    target.application_forms_empty_error_text_view = Utils.findRequiredViewAsType(source, R.id.application_forms_empty_error_text_view, "field 'application_forms_empty_error_text_view'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved once at bind time from the source view's context, so they reflect that
    // context's theme and configuration until the fragment binds again.
    target.application_forms_toolbar_text = ContextCompat.getColor(context, R.color.SG_Text_On_Dark_Secondary);
    target.standard_white_background = ContextCompat.getColor(context, R.color.SG_Background_Light_Secondary);
    // getDimensionPixelSize gives a whole number of pixels, which is why the fragment sets the
    // breadcrumb text size with COMPLEX_UNIT_PX.
    target.standard_toolbar_title_font_size = res.getDimensionPixelSize(R.dimen.standard_toolbar_title_font_size);
    target.ic_appform_form_error_empty = ContextCompat.getDrawable(context, R.drawable.ic_appform_form_error_empty);
    target.ic_appform_form_error = ContextCompat.getDrawable(context, R.drawable.ic_appform_form_error);
    target.application_forms_empty_folder_message_items = res.getString(R.string.application_forms_empty_folder_message_items);
    target.application_forms_empty_folder_message_please = res.getString(R.string.application_forms_empty_folder_message_please);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFormsListFragment target = this.target;
    // The target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the colour, dimension, drawable and string fields keep
    // their values after unbinding.
    target.forms_recycler_view = null;
    target.forms_swipe_refresh = null;
    target.application_forms_error_content_holder = null;
    target.application_forms_error_image_view = null;
    target.application_forms_empty_error_text_view = null;
  }
}
