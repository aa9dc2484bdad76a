/*
 * Looks up the task form screen's views under a root view, stores them in the activity's fields
 * and wires two click handlers; unbind undoes all of it. The constructor has to run after the
 * activity's layout is in place, because every lookup is required and fails when its id is absent.
 * unbind may run only once, and the activity's view fields are null afterwards.
 */
package com.k2.mobile.presentation.webform;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class TaskFormActivity_ViewBinding implements Unbinder {
  private TaskFormActivity target;

  private View draftsSavePanelView;

  private View doneButtonHolderView;

  @UiThread
  public TaskFormActivity_ViewBinding(TaskFormActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskFormActivity_ViewBinding(final TaskFormActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when the id is missing or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.form_webview = Utils.findRequiredViewAsType(source, R.id.tasklist_form_webview, "field 'form_webview'", WebView.class);
    target.webview_done_button = Utils.findRequiredViewAsType(source, R.id.webview_done_button, "field 'webview_done_button'", ImageButton.class);
    target.webView_toolbar_title = Utils.findRequiredViewAsType(source, R.id.webView_toolbar_title, "field 'webView_toolbar_title'", TextView.class);
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.customActionbarWebView, "field 'appToolbar'", Toolbar.class);
    target.webform_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.tasklist_webform_swipe_refresh, "field 'webform_swipe_refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.drafts_save_panel, "field 'drafts_save_panel' and method 'onSaveDraftClicked'");
    target.drafts_save_panel = Utils.castView(view, R.id.drafts_save_panel, "field 'drafts_save_panel'", RelativeLayout.class);
    // The panel is also kept in this object's own field so unbind can detach its listener after
    // the activity field is nulled.
    draftsSavePanelView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a quick double tap calls onSaveDraftClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDraftClicked();
      }
    });
    // The holder around the done button, not the button field itself, receives the click and calls
    // doneButtonClicked.
    view = Utils.findRequiredView(source, R.id.webview_done_button_holder, "method 'doneButtonClicked'");
    doneButtonHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFormActivity target = this.target;
    // A second unbind throws; target is nulled first so that check holds on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form_webview = null;
    target.webview_done_button = null;
    target.webView_toolbar_title = null;
    target.appToolbar = null;
    target.webform_swipe_refresh = null;
    target.drafts_save_panel = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    draftsSavePanelView.setOnClickListener(null);
    draftsSavePanelView = null;
    doneButtonHolderView.setOnClickListener(null);
    doneButtonHolderView = null;
  }
}
