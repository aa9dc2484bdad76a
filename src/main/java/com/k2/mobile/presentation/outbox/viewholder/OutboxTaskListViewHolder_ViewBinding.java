/*
 * Binds the views of one outbox task row to an OutboxTaskListViewHolder and later releases them.
 * The constructor looks up each view by id inside the row's root view, casts it to the expected
 * widget class and stores it on the holder. It also resolves two colors and one drawable from that
 * view's context. unbind() can run only once; it drops the holder reference and nulls the view
 * fields. Until unbind() runs, the binding keeps the holder and its views reachable.
 */
package com.k2.mobile.presentation.outbox.viewholder;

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

public class OutboxTaskListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings are already gone.
   */
  private OutboxTaskListViewHolder target;

  @UiThread
  public OutboxTaskListViewHolder_ViewBinding(OutboxTaskListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout or the view is not of the given class, so the layout must contain every id below.
    target.discard_swipe_layout = Utils.findRequiredViewAsType(source, R.id.discard_swipe_layout, "field 'discard_swipe_layout'", SwipeLayout.class);
    target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", RelativeLayout.class);
    // The field name and the resource id differ here and on the next three lines; only the id
    // drives the lookup, so renaming the field does not require a layout change.
    target.outbox_task_type_text = Utils.findRequiredViewAsType(source, R.id.outbox_eventName_text, "field 'outbox_task_type_text'", TextView.class);
    target.outbox_task_process_type_text = Utils.findRequiredViewAsType(source, R.id.outbox_process_name_Text, "field 'outbox_task_process_type_text'", TextView.class);
    target.outbox_task_folio_text = Utils.findRequiredViewAsType(source, R.id.outbox_folio_Text, "field 'outbox_task_folio_text'", TextView.class);
    target.outbox_task_due_text = Utils.findRequiredViewAsType(source, R.id.taskDueText, "field 'outbox_task_due_text'", TextView.class);
    target.outbox_task_icon_image_primary = Utils.findRequiredViewAsType(source, R.id.outbox_list_taskIcon_primary, "field 'outbox_task_icon_image_primary'", ImageView.class);
    target.outbox_tasklist_holder_view = Utils.findRequiredViewAsType(source, R.id.outbox_tasklist_item_holder_view, "field 'outbox_tasklist_holder_view'", RelativeLayout.class);
    target.discard_task_imageview = Utils.findRequiredViewAsType(source, R.id.discard_task_imageview, "field 'discard_task_imageview'", ImageView.class);
    target.discard_task_syncing_textview = Utils.findRequiredViewAsType(source, R.id.discard_task_syncing_textview, "field 'discard_task_syncing_textview'", TextView.class);
    target.discard_task_syncing_imageview = Utils.findRequiredViewAsType(source, R.id.discard_task_syncing_imageview, "field 'discard_task_syncing_imageview'", ImageView.class);

    // Colors come back as resolved ARGB ints and the drawable as an object, all read from the row
    // view's own context and theme.
    Context context = source.getContext();
    target.SG_Background_Dark_Secondary = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
    target.SG_Highlight = ContextCompat.getColor(context, R.color.SG_Highlight);
    target.ic_outbox_task_white = ContextCompat.getDrawable(context, R.drawable.ic_outbox_task_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutboxTaskListViewHolder target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a failure below still leaves the binding
    // marked as cleared.
    this.target = null;

    // Only view references are nulled; the two color ints and the drawable stay on the holder.
    target.discard_swipe_layout = null;
    target.bottom_wrapper = null;
    target.outbox_task_type_text = null;
    target.outbox_task_process_type_text = null;
    target.outbox_task_folio_text = null;
    target.outbox_task_due_text = null;
    target.outbox_task_icon_image_primary = null;
    target.outbox_tasklist_holder_view = null;
    target.discard_task_imageview = null;
    target.discard_task_syncing_textview = null;
    target.discard_task_syncing_imageview = null;
  }
}
