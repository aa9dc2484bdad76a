/*
 * Binds the activity's view fields from its layout and attaches click handlers to the drafts save
 * panel and the done button holder. Both views are kept so that unbind can detach the handlers.
 * unbind clears the bound fields and listeners, and it works once per binding.
 */
package com.k2.mobile.presentation.forms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class ApplicationFormActivity_ViewBinding implements Unbinder {
  private ApplicationFormActivity target;

  private View saveDraftPanelView;

  private View doneButtonHolderView;

  @UiThread
  public ApplicationFormActivity_ViewBinding(ApplicationFormActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationFormActivity_ViewBinding(final ApplicationFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type.
    target.app_form_webview = Utils.findRequiredViewAsType(source, R.id.app_form_webview, "field 'app_form_webview'", WebView.class);
    target.appform_actionbar = Utils.findRequiredViewAsType(source, R.id.appform_actionbar, "field 'appform_actionbar'", Toolbar.class);
    target.webView_toolbar_title = Utils.findRequiredViewAsType(source, R.id.webView_toolbar_title, "field 'webView_toolbar_title'", TextView.class);
    target.app_form_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.app_form_swipe_refresh, "field 'app_form_swipe_refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.drafts_save_panel, "field 'drafts_save_panel' and method 'onSaveDraftClicked'");
    target.drafts_save_panel = Utils.castView(view, R.id.drafts_save_panel, "field 'drafts_save_panel'", RelativeLayout.class);
    saveDraftPanelView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach
    // onSaveDraftClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveDraftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_done_button_holder, "method 'onDoneHolderClicked'");
    doneButtonHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneHolderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationFormActivity target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the activity's null-checked callbacks, such as the web view
    // client's error and page-finished handlers, skip their view work after unbinding.
    target.app_form_webview = null;
    target.appform_actionbar = null;
    target.webView_toolbar_title = null;
    target.app_form_swipe_refresh = null;
    target.drafts_save_panel = null;

    saveDraftPanelView.setOnClickListener(null);
    saveDraftPanelView = null;
    doneButtonHolderView.setOnClickListener(null);
    doneButtonHolderView = null;
  }
}
