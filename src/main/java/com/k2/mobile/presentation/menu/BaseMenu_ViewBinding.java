/*
 * Binds BaseMenu's header and row fields to views in its layout, wires the three row holders'
 * clicks to the menu's handlers, and reads the highlight color, the transparent color and the
 * badge drawable from resources. The constructor does all binding at once. unbind clears the view
 * fields and removes the click listeners, and it may run only once.
 */
package com.k2.mobile.presentation.menu;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class BaseMenu_ViewBinding implements Unbinder {
  /**
   * Null after unbind. It is also the check that makes a second unbind throw.
   */
  private BaseMenu target;

  /**
   * The holder views are kept separately so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View feedbackHolderView;

  private View settingsHolderView;

  private View logoutHolderView;

  @UiThread
  public BaseMenu_ViewBinding(BaseMenu target) {
    // BaseMenu is itself the layout, so the menu is both the target and the view searched for
    // children.
    this(target, target);
  }

  @UiThread
  public BaseMenu_ViewBinding(final BaseMenu target, View source) {
    this.target = target;

    View view;
    target.drawer_user_name = Utils.findRequiredViewAsType(source, R.id.drawer_user_name, "field 'drawer_user_name'", TextView.class);
    target.drawer_user_email = Utils.findRequiredViewAsType(source, R.id.drawer_user_email, "field 'drawer_user_email'", TextView.class);
    // Each holder is found once, stored on the target, and given a debouncing listener that calls
    // the matching on...Clicked method. A missing or wrongly typed view makes binding fail, with
    // the quoted field name in the error.
    view = Utils.findRequiredView(source, R.id.menu_feedback_holder, "field 'menu_feedback_holder' and method 'onFeedbackClicked'");
    target.menu_feedback_holder = Utils.castView(view, R.id.menu_feedback_holder, "field 'menu_feedback_holder'", RelativeLayout.class);
    feedbackHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFeedbackClicked();
      }
    });
    target.menu_feedback_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_feedback_title_textview, "field 'menu_feedback_title_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_settings_holder, "field 'menu_settings_holder' and method 'onSettingsClicked'");
    target.menu_settings_holder = Utils.castView(view, R.id.menu_settings_holder, "field 'menu_settings_holder'", RelativeLayout.class);
    settingsHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingsClicked();
      }
    });
    target.menu_settings_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_settings_title_textview, "field 'menu_settings_title_textview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_logout_holder, "field 'menu_logout_holder' and method 'onLogoutClicked'");
    target.menu_logout_holder = Utils.castView(view, R.id.menu_logout_holder, "field 'menu_logout_holder'", RelativeLayout.class);
    logoutHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClicked();
      }
    });
    target.menu_logout_title_textview = Utils.findRequiredViewAsType(source, R.id.menu_logout_title_textview, "field 'menu_logout_title_textview'", TextView.class);

    // Colors and the drawable are read once here and not refreshed later.
    Context context = source.getContext();
    target.SG_Highlight = ContextCompat.getColor(context, R.color.SG_Highlight);
    target.transparent = ContextCompat.getColor(context, R.color.transparent);
    target.bg_menu_notification_area_badge = ContextCompat.getDrawable(context, R.drawable.bg_menu_notification_area_badge);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field and nulling it before doing the work makes a repeated unbind fail fast
    // with IllegalStateException.
    BaseMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer_user_name = null;
    target.drawer_user_email = null;
    target.menu_feedback_holder = null;
    target.menu_feedback_title_textview = null;
    target.menu_settings_holder = null;
    target.menu_settings_title_textview = null;
    target.menu_logout_holder = null;
    target.menu_logout_title_textview = null;

    // Only view fields are cleared. The color and drawable fields stay set on the target.
    feedbackHolderView.setOnClickListener(null);
    feedbackHolderView = null;
    settingsHolderView.setOnClickListener(null);
    settingsHolderView = null;
    logoutHolderView.setOnClickListener(null);
    logoutHolderView = null;
  }
}
