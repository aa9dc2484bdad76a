/*
 * Connects a FloatingActionButtonView to its child views by id and routes the browser button's
 * clicks to onOpenInBrowserBtnClicked. The constructor fills the two view fields and installs the
 * listener; unbind clears the fields and removes the listener, and it can run only once.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.k2.mobile.presentation.R;

public class FloatingActionButtonView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FloatingActionButtonView target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View openBrowserButton;

  @UiThread
  public FloatingActionButtonView_ViewBinding(FloatingActionButtonView target) {
    // The view itself is the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public FloatingActionButtonView_ViewBinding(final FloatingActionButtonView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The string names the field in that
    // error message.
    target.task_detail_form_btn = Utils.findRequiredViewAsType(source, R.id.task_detail_form_btn, "field 'task_detail_form_btn'", FloatingActionMenu.class);
    view = Utils.findRequiredView(source, R.id.task_detail_open_browser_btn, "field 'task_detail_open_browser_btn' and method 'onOpenInBrowserBtnClicked'");
    target.task_detail_open_browser_btn = Utils.castView(view, R.id.task_detail_open_browser_btn, "field 'task_detail_open_browser_btn'", FloatingActionButton.class);
    openBrowserButton = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables clicks on a
    // later main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenInBrowserBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatingActionButtonView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_detail_form_btn = null;
    target.task_detail_open_browser_btn = null;

    // Detaches the listener so the button no longer calls into the view.
    openBrowserButton.setOnClickListener(null);
    openBrowserButton = null;
  }
}
