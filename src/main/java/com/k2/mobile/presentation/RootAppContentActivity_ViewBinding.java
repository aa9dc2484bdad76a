/*
 * Binds the three holder layouts of RootAppContentActivity by id and clears them on unbind,
 * extending the base binding so both levels are set and cleared together.
 */
package com.k2.mobile.presentation;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

public class RootAppContentActivity_ViewBinding extends RootAppHolderActivity_ViewBinding {
  private RootAppContentActivity target;

  @UiThread
  public RootAppContentActivity_ViewBinding(RootAppContentActivity target) {
    // Without a source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RootAppContentActivity_ViewBinding(RootAppContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // The first two may be missing and are then left null; the list holder is required, and its
    // absence throws.
    target.main_frag_holder = Utils.findOptionalViewAsType(source, R.id.main_frag_holder, "field 'main_frag_holder'", LinearLayout.class);
    target.fab_holder = Utils.findOptionalViewAsType(source, R.id.fab_holder, "field 'fab_holder'", LinearLayout.class);
    target.tasklist_list_frag_holder = Utils.findRequiredViewAsType(source, R.id.tasklist_list_frag_holder, "field 'tasklist_list_frag_holder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RootAppContentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_frag_holder = null;
    target.fab_holder = null;
    target.tasklist_list_frag_holder = null;

    super.unbind();
  }
}
