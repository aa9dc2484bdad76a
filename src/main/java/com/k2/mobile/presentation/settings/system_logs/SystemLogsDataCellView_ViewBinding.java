/*
 * Binds the single text view of a log row holder from its item view and sets it back to null on
 * unbind, which may run only once.
 */
package com.k2.mobile.presentation.settings.system_logs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

//NO_UCD
public class SystemLogsDataCellView_ViewBinding implements Unbinder {
  private SystemLogsDataCellView target;

  @UiThread
  public SystemLogsDataCellView_ViewBinding(SystemLogsDataCellView target, View source) {
    this.target = target;

    // Throws if the row layout lacks the id or the view is not a TextView.
    target.settings_logs_item_tv = Utils.findRequiredViewAsType(source, R.id.settings_logs_item_tv, "field 'settings_logs_item_tv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SystemLogsDataCellView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settings_logs_item_tv = null;
  }
}
