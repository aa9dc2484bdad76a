/*
 * Connects an InboxTaskDetailActivity to its toolbar, root view and floating-button holder by id,
 * and routes clicks on the done-button holder to toolbarDoneButtonClicked. Each lookup throws if a
 * view is missing or has the wrong type. unbind nulls the three fields and removes the click
 * listener, and can run only once.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class InboxTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private InboxTaskDetailActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View doneButtonHolder;

  @UiThread
  public InboxTaskDetailActivity_ViewBinding(InboxTaskDetailActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InboxTaskDetailActivity_ViewBinding(final InboxTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.task_detail_toolbar = Utils.findRequiredViewAsType(source, R.id.task_detail_actionbar, "field 'task_detail_toolbar'", Toolbar.class);
    target.task_detail_root = Utils.findRequiredView(source, R.id.task_detail_root, "field 'task_detail_root'");
    target.fab_holder = Utils.findRequiredViewAsType(source, R.id.fab_holder, "field 'fab_holder'", LinearLayout.class);
    // This holder binds only a method, so no field receives it.
    view = Utils.findRequiredView(source, R.id.task_detail_done_button_holder, "method 'toolbarDoneButtonClicked'");
    doneButtonHolder = view;
    // The debouncing listener drops fast repeat clicks until it re-enables on a later main-thread
    // pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toolbarDoneButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxTaskDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_detail_toolbar = null;
    target.task_detail_root = null;
    target.fab_holder = null;

    // Removes the listener so the holder no longer calls into the activity.
    doneButtonHolder.setOnClickListener(null);
    doneButtonHolder = null;
  }
}
