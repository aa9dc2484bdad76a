/*
 * Binds the timeout re-authentication screen's views, click handlers and two strings into the
 * activity's fields, and undoes that on unbind. The constructor looks up each view under the given
 * root and stores it on the activity. It keeps the two clickable views locally so unbind can
 * detach their listeners. The binding must be built after the activity's layout is set, and unbind
 * may run only once.
 */
package com.k2.mobile.presentation.auth.timeout;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.LoginProgressButtonView;
import com.k2.mobile.presentation.auth.re_auth.AuthenticationView;

public class TimeOutAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private TimeOutAuthenticationActivity activity;

  private View progressButtonView;

  private View logoutTextView;

  @UiThread
  public TimeOutAuthenticationActivity_ViewBinding(TimeOutAuthenticationActivity activity) {
    // Without an explicit root the activity's decor view is searched, so the activity's content
    // view must already be set.
    this(activity, activity.getWindow().getDecorView()
    );
  }

  @UiThread
  public TimeOutAuthenticationActivity_ViewBinding(final TimeOutAuthenticationActivity activity,
                                                   View source) {
    this.activity = activity;

    // Throws if no view with this id exists or it is not of the expected type; the quoted text
    // names the field in that error.
    activity.auth_activity_auth_view = Utils.findRequiredViewAsType(source, R.id.auth_activity_auth_view, "field 'auth_activity_auth_view'", AuthenticationView.class);
    View progressButtonView = Utils.findRequiredView(source, R.id.auth_activity_appit_progressbutton, "field 'auth_activity_appit_progressbutton' and method 'onAppitProgressButtonClick'");
    activity.auth_activity_appit_progressbutton = Utils.castView(progressButtonView, R.id.auth_activity_appit_progressbutton, "field 'auth_activity_appit_progressbutton'", LoginProgressButtonView.class);
    this.progressButtonView = progressButtonView;
    // The debouncing listener swallows rapid repeat clicks, so a burst of taps calls the handler
    // once.
    progressButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onAppitProgressButtonClick();
      }
    });
    View logoutTextView=  Utils.findRequiredView(source, R.id.timeout_auth_logout_text, "field 'timeout_auth_logout_text' and method 'onTimeOutLoginClicked'");
    activity.timeout_auth_logout_text =Utils.castView(logoutTextView,R.id.timeout_auth_logout_text,"field 'timeout_auth_logout_text'",TextView.class);
    this.logoutTextView =logoutTextView;
    logoutTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onTimeOutLoginClicked();
      }
    });
    // Both strings are resolved from the root view's context at bind time and stored as plain
    // fields.
    Resources res = source.getContext().getResources();
    activity.login_re_auth_title = res.getString(R.string.login_re_auth_title);
    activity.app_name = res.getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeOutAuthenticationActivity activity = this.activity;
    // A second unbind fails fast instead of touching views that were already released.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.auth_activity_auth_view = null;
    activity.auth_activity_appit_progressbutton = null;
    activity.timeout_auth_logout_text=null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    progressButtonView.setOnClickListener(null);
    progressButtonView = null;
    logoutTextView.setOnClickListener(null);
    logoutTextView=null;
  }
}
