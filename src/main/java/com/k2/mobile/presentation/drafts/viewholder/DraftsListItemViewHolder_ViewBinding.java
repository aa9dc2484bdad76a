/*
 * Wires the draft row holder's fields. The constructor looks up six views by id in the row and
 * stores them on the holder, then resolves two colours and one drawable through the row's context.
 * unbind nulls the six view fields and detaches the holder; the colour ints and the drawable stay
 * set, and a second unbind throws.
 */
package com.k2.mobile.presentation.drafts.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.k2.mobile.presentation.R;

public class DraftsListItemViewHolder_ViewBinding implements Unbinder {
  private DraftsListItemViewHolder target;

  @UiThread
  public DraftsListItemViewHolder_ViewBinding(DraftsListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // row layout must contain all six.
    target.discard_draft_swipe_layout = Utils.findRequiredViewAsType(source, R.id.discard_draft_swipe_layout, "field 'discard_draft_swipe_layout'", SwipeLayout.class);
    target.draft_bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.draft_bottom_wrapper, "field 'draft_bottom_wrapper'", RelativeLayout.class);
    target.draft_list_image_view = Utils.findRequiredViewAsType(source, R.id.draft_list_image_view, "field 'draft_list_image_view'", ImageView.class);
    target.draft_form_name_text_view = Utils.findRequiredViewAsType(source, R.id.draft_form_name_text_view, "field 'draft_form_name_text_view'", TextView.class);
    target.draft_form_modified_date_text_view = Utils.findRequiredViewAsType(source, R.id.draft_form_modified_date_text_view, "field 'draft_form_modified_date_text_view'", TextView.class);
    target.draft_list_item_holder_view = Utils.findRequiredViewAsType(source, R.id.draft_list_item_holder_view, "field 'draft_list_item_holder_view'", RelativeLayout.class);
    // Resources are resolved against the row view's own context, so that context's configuration
    // and theme decide the colours and drawable.
    Context context = source.getContext();
    target.SG_Background_Dark_Secondary = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
    target.SG_Highlight = ContextCompat.getColor(context, R.color.SG_Highlight);
    target.ic_form_button = ContextCompat.getDrawable(context, R.drawable.ic_form_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsListItemViewHolder target = this.target;
    // The target is cleared right after this check, which is why a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discard_draft_swipe_layout = null;
    target.draft_bottom_wrapper = null;
    target.draft_list_image_view = null;
    target.draft_form_name_text_view = null;
    target.draft_form_modified_date_text_view = null;
    target.draft_list_item_holder_view = null;
  }
}
