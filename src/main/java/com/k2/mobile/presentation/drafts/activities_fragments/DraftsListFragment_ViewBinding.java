/*
 * Binds DraftsListFragment's two views and its highlight color from the inflated layout, and
 * clears the view fields again on unbind. ButterKnife.bind in the fragment's onCreateView creates
 * it, and onDestroyView calls unbind.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class DraftsListFragment_ViewBinding implements Unbinder {
  private DraftsListFragment target;

  @UiThread
  public DraftsListFragment_ViewBinding(DraftsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout without these ids fails at bind time.
    target.drafts_empty = Utils.findRequiredViewAsType(source, R.id.drafts_empty, "field 'drafts_empty'", TextView.class);
    target.drafts_recycler_view = Utils.findRequiredViewAsType(source, R.id.drafts_recycler_view, "field 'drafts_recycler_view'", RecyclerView.class);
    // The color is resolved once from the view's context. It is an int, so unbind leaves it in
    // place.
    target.SG_Highlight = ContextCompat.getColor(source.getContext(), R.color.SG_Highlight);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsListFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drafts_empty = null;
    target.drafts_recycler_view = null;
  }
}
