/*
 * Implements ButterKnife's Unbinder for OutboxDetailActionsViewHolder. The constructor finds the
 * five views by id, and Utils.findRequiredViewAsType fails if one is missing or of the wrong type.
 * It then loads the four colours and eight drawables through ContextCompat from the item view's
 * context. unbind clears only the view fields and can run once; a second call throws
 * IllegalStateException.
 */
package com.k2.mobile.presentation.outbox.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class OutboxDetailActionsViewHolder_ViewBinding implements Unbinder {
  private OutboxDetailActionsViewHolder target;

  @UiThread
  public OutboxDetailActionsViewHolder_ViewBinding(OutboxDetailActionsViewHolder target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the id is missing or
    // the view has another type.
    target.outbox_detail_iv_action_image = Utils.findRequiredViewAsType(source, R.id.outbox_detail_iv_action_image, "field 'outbox_detail_iv_action_image'", ImageView.class);
    target.outbox_detail_iv_action_settings_image = Utils.findRequiredViewAsType(source, R.id.outbox_detail_iv_action_settings_image, "field 'outbox_detail_iv_action_settings_image'", ImageView.class);
    target.outbox_detail_tv_action_time = Utils.findRequiredViewAsType(source, R.id.outbox_detail_tv_action_time, "field 'outbox_detail_tv_action_time'", TextView.class);
    target.outbox_detail_tv_actioned_type = Utils.findRequiredViewAsType(source, R.id.outbox_detail_tv_actioned_type, "field 'outbox_detail_tv_actioned_type'", TextView.class);
    target.outbox_detail_tv_action_details = Utils.findRequiredViewAsType(source, R.id.outbox_detail_tv_action_details, "field 'outbox_detail_tv_action_details'", TextView.class);
    // Resources are resolved with the item view's context, so colours and drawables follow that
    // context's theme and configuration.
    Context context = source.getContext();
    target.outbox_details_action_date_enabled = ContextCompat.getColor(context, R.color.outbox_details_action_date_enabled);
    target.outbox_details_action_type_enabled = ContextCompat.getColor(context, R.color.outbox_details_action_type_enabled);
    target.outbox_details_action_date_disabled = ContextCompat.getColor(context, R.color.outbox_details_action_date_disabled);
    target.outbox_details_action_type_disabled = ContextCompat.getColor(context, R.color.outbox_details_action_type_disabled);
    target.ic_outbox_action = ContextCompat.getDrawable(context, R.drawable.ic_outbox_action);
    target.ic_outbox_action_disabled = ContextCompat.getDrawable(context, R.drawable.ic_outbox_action_disabled);
    target.ic_outbox_share = ContextCompat.getDrawable(context, R.drawable.ic_outbox_share);
    target.ic_outbox_share_disabled = ContextCompat.getDrawable(context, R.drawable.ic_outbox_share_disabled);
    target.ic_outbox_redirect = ContextCompat.getDrawable(context, R.drawable.ic_outbox_redirect);
    target.ic_outbox_redirect_disabled = ContextCompat.getDrawable(context, R.drawable.ic_outbox_redirect_disabled);
    target.ic_outbox_sleep = ContextCompat.getDrawable(context, R.drawable.ic_outbox_sleep);
    target.ic_outbox_sleep_disabled = ContextCompat.getDrawable(context, R.drawable.ic_outbox_sleep_disabled);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated unbind finds
    // null and throws.
    OutboxDetailActionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are released. The int colours cannot be nulled, and the drawable fields keep
    // their references.
    target.outbox_detail_iv_action_image = null;
    target.outbox_detail_iv_action_settings_image = null;
    target.outbox_detail_tv_action_time = null;
    target.outbox_detail_tv_actioned_type = null;
    target.outbox_detail_tv_action_details = null;
  }
}
