/*
 * Connects CredentialFragment's annotated fields and click methods to an inflated view tree. The
 * constructor finds each required view by id, casts it, assigns it to the fragment and attaches
 * click listeners, then loads colors, pixel dimensions and strings from resources. unbind undoes
 * the view part once, and a second call throws. Colors, dimensions and strings stay on the
 * fragment after unbind.
 */
package com.k2.mobile.presentation.auth.login;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class CredentialFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private CredentialFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View loginFinalButtonView;

  private View moreInfoImageView;

  @UiThread
  public CredentialFragment_ViewBinding(final CredentialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description text names the field in that error.
    target.login_username_et = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'login_username_et'", EditText.class);
    target.login_password_et = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'login_password_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginFinalButton, "field 'loginFinalButton' and method 'loginFinalButtonClicked'");
    target.loginFinalButton = Utils.castView(view, R.id.loginFinalButton, "field 'loginFinalButton'", RelativeLayout.class);
    loginFinalButtonView = view;
    // The debouncing listener drops a second click arriving right after the first, so a quick
    // double tap calls loginFinalButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginFinalButtonClicked();
      }
    });
    target.login_final_button_tv = Utils.findRequiredViewAsType(source, R.id.login_final_button_tv, "field 'login_final_button_tv'", TextView.class);
    target.credentials_login_progressbar = Utils.findRequiredViewAsType(source, R.id.credentials_login_progressbar, "field 'credentials_login_progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.login_credential_more_info_image_view, "field 'login_credential_more_info_image_view' and method 'onViewErrorLogButtonClicked'");
    target.login_credential_more_info_image_view = Utils.castView(view, R.id.login_credential_more_info_image_view, "field 'login_credential_more_info_image_view'", ImageView.class);
    moreInfoImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewErrorLogButtonClicked();
      }
    });
    // Resources come from the inflated view's context, so they follow that view's theme and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.btnBusyColor = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
    target.btnErrorColor = ContextCompat.getColor(context, R.color.SG_Error);
    target.btnNaturalColor = ContextCompat.getColor(context, R.color.SG_Highlight);
    // Whole pixel sizes, which the fragment applies with COMPLEX_UNIT_PX.
    target.fontSizeError = res.getDimensionPixelSize(R.dimen.login_button_font_size_error);
    target.fontSizeNatural = res.getDimensionPixelSize(R.dimen.login_button_font_size_natural);
    target.loginString = res.getString(R.string.login);
    target.noConnectionString = res.getString(R.string.error_no_internet_connection);
    target.invalidUsernameString = res.getString(R.string.error_validation_empty_username);
    target.invalidPasswordString = res.getString(R.string.error_validation_empty_password);
    target.nextString = res.getString(R.string.login_next);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared first, so the guard rejects any later call.
    CredentialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_username_et = null;
    target.login_password_et = null;
    target.loginFinalButton = null;
    target.login_final_button_tv = null;
    target.credentials_login_progressbar = null;
    target.login_credential_more_info_image_view = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // handlers.
    loginFinalButtonView.setOnClickListener(null);
    loginFinalButtonView = null;
    moreInfoImageView.setOnClickListener(null);
    moreInfoImageView = null;
  }
}
