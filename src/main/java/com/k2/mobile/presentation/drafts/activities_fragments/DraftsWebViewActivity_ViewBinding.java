/*
 * Connects DraftsWebViewActivity's view fields and click handlers to its layout using Butter Knife
 * helpers, and undoes that in unbind. The constructor looks up each view by id under a root view,
 * checks its type, and assigns it to the activity's field. For the save panel and the done-button
 * holder it also keeps the view and attaches a debouncing click listener that calls back into the
 * activity. unbind clears the fields and listeners, and works only once per binding.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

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

public class DraftsWebViewActivity_ViewBinding implements Unbinder {
  private DraftsWebViewActivity target;

  private View savePanelView;

  private View doneButtonHolderView;

  @UiThread
  public DraftsWebViewActivity_ViewBinding(DraftsWebViewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; a missing id fails in findRequiredView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsWebViewActivity_ViewBinding(final DraftsWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.drafts_web_view = Utils.findRequiredViewAsType(source, R.id.drafts_web_view, "field 'drafts_web_view'", WebView.class);
    target.drafts_web_view_actionbar = Utils.findRequiredViewAsType(source, R.id.drafts_web_view_actionbar, "field 'drafts_web_view_actionbar'", Toolbar.class);
    target.drafts_web_view_toolbar_title = Utils.findRequiredViewAsType(source, R.id.drafts_web_view_toolbar_title, "field 'drafts_web_view_toolbar_title'", TextView.class);
    target.drafts_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.drafts_swipe_refresh, "field 'drafts_swipe_refresh'", SwipeRefreshLayout.class);
    // This view is both a field and a click target, so it is fetched once and the failure
    // description names both uses. castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.drafts_save_panel, "field 'drafts_save_panel' and method 'onSaveDraftClicked'");
    target.drafts_save_panel = Utils.castView(view, R.id.drafts_save_panel, "field 'drafts_save_panel'", RelativeLayout.class);
    savePanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveDraftClicked();
      }
    });
    target.drafts_web_view_done_button = Utils.findRequiredViewAsType(source, R.id.drafts_web_view_done_button, "field 'drafts_web_view_done_button'", ImageButton.class);
    // The holder gets only a click binding and no activity field. It is kept solely so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.drafts_web_view_done_button_holder, "method 'onDoneHolderClicked'");
    doneButtonHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneHolderClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsWebViewActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drafts_web_view = null;
    target.drafts_web_view_actionbar = null;
    target.drafts_web_view_toolbar_title = null;
    target.drafts_swipe_refresh = null;
    target.drafts_save_panel = null;
    target.drafts_web_view_done_button = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // handlers.
    savePanelView.setOnClickListener(null);
    savePanelView = null;
    doneButtonHolderView.setOnClickListener(null);
    doneButtonHolderView = null;
  }
}
