/*
 * Binds the five views of the system logs activity from a root view and sets them back to null on
 * unbind. Each lookup is required, so a layout without any of the ids fails at bind time, and
 * unbind can run only once.
 */
package com.k2.mobile.presentation.settings.system_logs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

//NO_UCD
public class SystemLogsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks bindings that were already released.
   */
  private SystemLogsActivity target;

  @UiThread
  public SystemLogsActivity_ViewBinding(SystemLogsActivity target) {
    // Binds against the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemLogsActivity_ViewBinding(SystemLogsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.settings_logs_recycler_view = Utils.findRequiredViewAsType(source, R.id.settings_logs_recycler_view, "field 'settings_logs_recycler_view'", RecyclerView.class);
    target.customToolbarSystemLogs = Utils.findRequiredViewAsType(source, R.id.customToolbarSystemLogs, "field 'customToolbarSystemLogs'", Toolbar.class);
    target.settings_logs_holder = Utils.findRequiredViewAsType(source, R.id.settings_logs_holder, "field 'settings_logs_holder'", RelativeLayout.class);
    target.settings_logs_loading_window_frame = Utils.findRequiredViewAsType(source, R.id.settings_logs_loading_window_frame, "field 'settings_logs_loading_window_frame'", RelativeLayout.class);
    target.settings_logs_no_logs_text_view = Utils.findRequiredViewAsType(source, R.id.settings_logs_no_logs_text_view, "field 'settings_logs_no_logs_text_view'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SystemLogsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the activity's other fields are left alone.
    target.settings_logs_recycler_view = null;
    target.customToolbarSystemLogs = null;
    target.settings_logs_holder = null;
    target.settings_logs_loading_window_frame = null;
    target.settings_logs_no_logs_text_view = null;
  }
}
