/*
 * Binds the views of RootAppHolderActivity's layout to its fields and wires two click handlers,
 * using Butter Knife. The constructor looks up each view by id under a source view, casts it to
 * the field's type, stores it on the activity and also reads one dimension resource. The two
 * clickable views are kept in this object so unbind can later detach their listeners. unbind
 * clears every bound field and listener and may succeed only once, because it nulls the stored
 * target and a second call throws.
 */
package com.k2.mobile.presentation;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RootAppHolderActivity_ViewBinding implements Unbinder {
  private RootAppHolderActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity field alone would not be
   * enough because unbind nulls it first.
   */
  private View toolbarTitleContentHolderView;

  private View appformBackButtonHolderView;

  @UiThread
  public RootAppHolderActivity_ViewBinding(RootAppHolderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootAppHolderActivity_ViewBinding(final RootAppHolderActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws IllegalStateException, naming the field in the
    // message, if the id is absent under source or the view is not a DrawerLayout.
    target.base_drawer_layout = Utils.findRequiredViewAsType(source, R.id.base_drawer_layout, "field 'base_drawer_layout'", DrawerLayout.class);
    target.tasklist_main_actionbar = Utils.findRequiredViewAsType(source, R.id.tasklist_main_actionbar, "field 'tasklist_main_actionbar'", Toolbar.class);
    target.toolbar_title_textView = Utils.findRequiredViewAsType(source, R.id.toolbar_title_textView, "field 'toolbar_title_textView'", TextView.class);
    // Found and cast in two steps because the same view is needed both for the field and for the
    // listener below; the description names both so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_title_contentHolder, "field 'toolbar_title_contentHolder' and method 'onFilterClicked'");
    target.toolbar_title_contentHolder = Utils.castView(view, R.id.toolbar_title_contentHolder, "field 'toolbar_title_contentHolder'", RelativeLayout.class);
    toolbarTitleContentHolderView = view;
    // The debouncing listener ignores further clicks until its reset has run, so a quick double
    // tap calls onFilterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterClicked();
      }
    });
    target.toolbar_title_dropdown_image = Utils.findRequiredViewAsType(source, R.id.toolbar_title_dropdown_image, "field 'toolbar_title_dropdown_image'", ImageView.class);
    target.toolbar_breadcrumb_scrollview = Utils.findRequiredViewAsType(source, R.id.toolbar_breadcrumb_scrollview, "field 'toolbar_breadcrumb_scrollview'", HorizontalScrollView.class);
    target.toolbar_breadcrumb_content_view = Utils.findRequiredViewAsType(source, R.id.toolbar_breadcrumb_content_view, "field 'toolbar_breadcrumb_content_view'", LinearLayout.class);
    target.toolbar_contentHolder_relative_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_contentHolder_relative_layout, "field 'toolbar_contentHolder_relative_layout'", RelativeLayout.class);
    target.task_list_searchView = Utils.findRequiredViewAsType(source, R.id.task_list_searchView, "field 'task_list_searchView'", SearchView.class);
    target.toolbar_back_button = Utils.findRequiredViewAsType(source, R.id.toolbar_back_button, "field 'toolbar_back_button'", ImageButton.class);
    // Same two-step pattern as the title holder: the view becomes a field and also routes clicks
    // to onToolBarBackClicked.
    view = Utils.findRequiredView(source, R.id.appform_back_button_holder, "field 'appform_back_button_holder' and method 'onToolBarBackClicked'");
    target.appform_back_button_holder = Utils.castView(view, R.id.appform_back_button_holder, "field 'appform_back_button_holder'", RelativeLayout.class);
    appformBackButtonHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onToolBarBackClicked();
      }
    });
    target.base_menu_holder = Utils.findRequiredViewAsType(source, R.id.base_menu_holder, "field 'base_menu_holder'", RelativeLayout.class);

    // Reads the dimension through the source view's context and converts it to whole pixels for
    // the current screen density, storing the result as an int on the activity.
    Context context = source.getContext();
    target.standard_toolbar_title_font_size = context.getResources().getDimensionPixelSize(
        R.dimen.standard_toolbar_title_font_size);
  }

  @Override
  @CallSuper
  public void unbind() {
    RootAppHolderActivity target = this.target;
    // Guards against a second unbind; after the first call target is null, so calling again throws
    // instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding no longer refers to the activity even if a
    // later step throws.
    this.target = null;

    target.base_drawer_layout = null;
    target.tasklist_main_actionbar = null;
    target.toolbar_title_textView = null;
    target.toolbar_title_contentHolder = null;
    target.toolbar_title_dropdown_image = null;
    target.toolbar_breadcrumb_scrollview = null;
    target.toolbar_breadcrumb_content_view = null;
    target.toolbar_contentHolder_relative_layout = null;
    target.task_list_searchView = null;
    target.toolbar_back_button = null;
    target.appform_back_button_holder = null;
    target.base_menu_holder = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // activity after unbind.
    toolbarTitleContentHolderView.setOnClickListener(null);
    toolbarTitleContentHolderView = null;
    appformBackButtonHolderView.setOnClickListener(null);
    appformBackButtonHolderView = null;
  }
}
