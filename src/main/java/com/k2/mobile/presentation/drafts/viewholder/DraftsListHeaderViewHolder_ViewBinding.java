/*
 * Wires the header holder's single TextView. The constructor looks it up in the row view by id and
 * stores it on the holder; unbind nulls that field and detaches the holder, so a second unbind
 * fails.
 */
package com.k2.mobile.presentation.drafts.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class DraftsListHeaderViewHolder_ViewBinding implements Unbinder {
  private DraftsListHeaderViewHolder target;

  @UiThread
  public DraftsListHeaderViewHolder_ViewBinding(DraftsListHeaderViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is absent from the row layout or is not a TextView, so
    // layout and field must agree.
    target.section_header_text = Utils.findRequiredViewAsType(source, R.id.section_header_text, "field 'section_header_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsListHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes the check above reject a repeated unbind.
    this.target = null;

    target.section_header_text = null;
  }
}
