/*
 * Binds the title and summary TextViews and the padding dimension from a row view into a
 * CustomSwitchPreference, and clears the view fields on unbind. The constructor does every lookup
 * at once; unbind may run only once per binding.
 */
package com.k2.mobile.presentation.settings.custom_preferences;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class CustomSwitchPreference_ViewBinding implements Unbinder {
  private CustomSwitchPreference target;

  @UiThread
  public CustomSwitchPreference_ViewBinding(CustomSwitchPreference target, View view) {
    this.target = target;

    // Fails with an exception naming the field if the row has no view with this id or it is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(view, android.R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(view, android.R.id.summary, "field 'summary'", TextView.class);
    Context context = view.getContext();
    Resources res = context.getResources();
    // Dimension converted to whole pixels for the display of the view's context.
    target.settings_preferences_pre_lollipop_padding = res.getDimensionPixelSize(R.dimen.settings_preferences_pre_lollipop_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSwitchPreference target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    // The padding int is not reset.
    this.target = null;

    target.title = null;
    target.summary = null;
  }
}
