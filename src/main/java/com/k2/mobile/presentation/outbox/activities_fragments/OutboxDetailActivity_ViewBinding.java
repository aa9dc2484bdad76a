/*
 * Binds an OutboxDetailActivity's toolbar field and its done button's click handler, and undoes
 * both in unbind. The one-argument constructor searches the window's decor view, and clicks reach
 * toolbarDoneButtonClicked through a debouncing listener.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class OutboxDetailActivity_ViewBinding implements Unbinder {
  private OutboxDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View doneButtonView;

  @UiThread
  public OutboxDetailActivity_ViewBinding(OutboxDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutboxDetailActivity_ViewBinding(final OutboxDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field or method in that error.
    target.outbox_task_detail_toolbar = Utils.findRequiredViewAsType(source, R.id.outbox_task_detail_actionbar, "field 'outbox_task_detail_toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.task_detail_done_button_holder, "method 'toolbarDoneButtonClicked'");
    doneButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call finish()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbarDoneButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutboxDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outbox_task_detail_toolbar = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
