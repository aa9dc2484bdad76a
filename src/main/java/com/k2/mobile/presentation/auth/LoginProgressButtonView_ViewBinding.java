/*
 * Fills LoginProgressButtonView's annotated fields. The three child views are looked up in a
 * source view, and colors and pixel sizes are read from its resources. unbind clears the view
 * references and may run only once.
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class LoginProgressButtonView_ViewBinding implements Unbinder {
  private LoginProgressButtonView target;

  @UiThread
  public LoginProgressButtonView_ViewBinding(LoginProgressButtonView target) {
    // The view itself is the source, since its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public LoginProgressButtonView_ViewBinding(LoginProgressButtonView target, View source) {
    this.target = target;

    // Throws when no view with this id exists or the view is not of the named type. The quoted
    // text names the field in that message.
    target.login_progress_button_tv = Utils.findRequiredViewAsType(source, R.id.login_progress_button_tv, "field 'login_progress_button_tv'", TextView.class);
    target.login_progressbutton_progressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbutton_progressbar, "field 'login_progressbutton_progressbar'", ProgressBar.class);
    target.login_progressbutton_holder = Utils.findRequiredViewAsType(source, R.id.login_progressbutton_holder, "field 'login_progressbutton_holder'", RelativeLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves each color for the current theme on all API levels.
    target.SG_Background_Dark_Secondary = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
    target.SG_Highlight = ContextCompat.getColor(context, R.color.SG_Highlight);
    target.SG_Error = ContextCompat.getColor(context, R.color.SG_Error);
    // Dimensions are converted to whole pixels.
    target.login_button_font_size_error = res.getDimensionPixelSize(R.dimen.login_button_font_size_error);
    target.login_button_font_size_natural = res.getDimensionPixelSize(R.dimen.login_button_font_size_natural);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginProgressButtonView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared. The int colors and sizes stay.
    target.login_progress_button_tv = null;
    target.login_progressbutton_progressbar = null;
    target.login_progressbutton_holder = null;
  }
}
