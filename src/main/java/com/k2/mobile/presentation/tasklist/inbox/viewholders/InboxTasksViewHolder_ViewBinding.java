/*
 * Connects InboxTasksViewHolder to its row layout by id. The constructor resolves every required
 * view and then loads the two colors and all icon drawables through the source view's Context.
 * unbind releases the target and clears only the view fields, leaving the colors and drawables in
 * place.
 */
package com.k2.mobile.presentation.tasklist.inbox.viewholders;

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

public class InboxTasksViewHolder_ViewBinding implements Unbinder {
  private InboxTasksViewHolder target;

  @UiThread
  public InboxTasksViewHolder_ViewBinding(InboxTasksViewHolder target, View source) {
    this.target = target;

    // Each required view is looked up under the source view; a missing id or a wrong view type
    // fails at once with the quoted field name, so layout ids must match these constants.
    target.task_type_text = Utils.findRequiredViewAsType(source, R.id.taskTypeText, "field 'task_type_text'", TextView.class);
    target.task_process_type_text = Utils.findRequiredViewAsType(source, R.id.processTypeText, "field 'task_process_type_text'", TextView.class);
    target.task_folio_text = Utils.findRequiredViewAsType(source, R.id.folioText, "field 'task_folio_text'", TextView.class);
    target.task_due_text = Utils.findRequiredViewAsType(source, R.id.taskDueText, "field 'task_due_text'", TextView.class);
    target.task_status_icon = Utils.findRequiredViewAsType(source, R.id.inbox_list_taskIcon_primary, "field 'task_status_icon'", ImageView.class);
    target.task_priority_icon = Utils.findRequiredViewAsType(source, R.id.inbox_list_taskIcon_secondary, "field 'task_priority_icon'", ImageView.class);
    target.inbox_list_caching_ic = Utils.findRequiredViewAsType(source, R.id.inbox_list_caching_ic, "field 'inbox_list_caching_ic'", ImageView.class);
    // The container is bound as a plain View, since only its background and click listener are
    // used.
    target.tasklist_container_view = Utils.findRequiredView(source, R.id.tasklist_item_holder_view, "field 'tasklist_container_view'");
    // Colors and drawables come from the row view's Context, so they follow that view's theme and
    // resources.
    Context context = source.getContext();
    target.bg_tasklist_task_selected = ContextCompat.getColor(context, R.color.SG_Highlight);
    target.bg_tasklist_task_unselected = ContextCompat.getColor(context, R.color.SG_Background_Dark_Secondary);
    target.ic_tasklist_priority_enabled = ContextCompat.getDrawable(context, R.drawable.ic_tasklist_importance_orange);
    target.ic_tasklist_priority_disabled = ContextCompat.getDrawable(context, R.drawable.ic_task_priority_disabled);
    target.ic_tasklist_priority_selected = ContextCompat.getDrawable(context, R.drawable.ic_task_priority_selected_white);
    target.ic_tasklist_priority_selected_disabled = ContextCompat.getDrawable(context, R.drawable.ic_task_priority_selected_white_disabled);
    target.ic_tasklist_status_enabled = ContextCompat.getDrawable(context, R.drawable.ic_tasklist_allocated_green);
    target.ic_tasklist_status_disabled = ContextCompat.getDrawable(context, R.drawable.ic_task_allocated_disabled);
    target.ic_tasklist_status_selected = ContextCompat.getDrawable(context, R.drawable.ic_task_allocated_selected_white);
    target.ic_tasklist_status_selected_disabled = ContextCompat.getDrawable(context, R.drawable.ic_task_allocated_selected_white_disabled);
    target.ic_form_cachedisabled = ContextCompat.getDrawable(context, R.drawable.ic_form_cachedisabled);
    target.ic_form_cachedisabledselected = ContextCompat.getDrawable(context, R.drawable.ic_form_cachedisabledselected);
    target.ic_form_cached = ContextCompat.getDrawable(context, R.drawable.ic_form_cached);
    target.ic_form_cachewhite = ContextCompat.getDrawable(context, R.drawable.ic_form_cachewhite);
    target.ic_form_cacheerror = ContextCompat.getDrawable(context, R.drawable.ic_form_cacheerror);
    target.ic_task_list_form_loader_images = ContextCompat.getDrawable(context, R.drawable.ic_tasklist_form_loader_images);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxTasksViewHolder target = this.target;
    // A second unbind call throws, since the target reference was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the color values and drawables stay on the holder.
    target.task_type_text = null;
    target.task_process_type_text = null;
    target.task_folio_text = null;
    target.task_due_text = null;
    target.task_status_icon = null;
    target.task_priority_icon = null;
    target.inbox_list_caching_ic = null;
    target.tasklist_container_view = null;
  }
}
