/*
 * Binds the section header holder's title view by id and clears it again on unbind.
 */
package com.k2.mobile.presentation.tasklist.inbox.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class InboxSectionHeaderViewHolder_ViewBinding implements Unbinder {
  private InboxSectionHeaderViewHolder target;

  @UiThread
  public InboxSectionHeaderViewHolder_ViewBinding(InboxSectionHeaderViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of another type makes this lookup fail at once with the quoted field
    // name in the message.
    target.section_header_title = Utils.findRequiredViewAsType(source, R.id.section_header_date_text, "field 'section_header_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxSectionHeaderViewHolder target = this.target;
    // unbind can run only once per binding; a second call throws because the target was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section_header_title = null;
  }
}
