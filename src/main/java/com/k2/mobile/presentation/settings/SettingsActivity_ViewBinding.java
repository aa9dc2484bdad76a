/*
 * ButterKnife binding for SettingsActivity. The constructor looks up the list, toolbar title and
 * preference holder by id, stores them in the activity's fields, and attaches a click listener to
 * the back-button holder that calls onToolbarImageBackTapped. unbind reverses these steps and may
 * be called only once.
 */
package com.k2.mobile.presentation.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity activity;

  private View toolbarBackButtonHolder;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity activity) {
    // With only an activity given, the window's decor view serves as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view is of another type.
    activity.list = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'list'", ListView.class);
    activity.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    activity.settings_preference_holder = Utils.findRequiredViewAsType(source, R.id.settings_preference_holder, "field 'settings_preference_holder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_button_holder, "method 'onToolbarImageBackTapped'");
    toolbarBackButtonHolder = view;
    // DebouncingOnClickListener ignores clicks that follow each other in quick succession, so a
    // double tap triggers only one back navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onToolbarImageBackTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = activity;
    // Clearing activity before anything else makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.list = null;
    target.toolbar_title = null;
    target.settings_preference_holder = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    toolbarBackButtonHolder.setOnClickListener(null);
    toolbarBackButtonHolder = null;
  }
}
