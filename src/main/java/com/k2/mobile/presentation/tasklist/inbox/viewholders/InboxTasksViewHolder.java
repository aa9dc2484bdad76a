/*
 * Represents one task row in the inbox list. After ButterKnife binds its views, colors and icon
 * drawables, the adapter drives the row through setter methods for text, background, priority
 * icon, status icon and caching icon instead of touching the views itself. Clicks on the row
 * container are turned into a list position and passed to the click interface given at
 * construction.
 */
package com.k2.mobile.presentation.tasklist.inbox.viewholders;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class InboxTasksViewHolder extends InboxTasksMainViewHolder implements View.OnClickListener {

    /**
     * Callback that receives the list position of a tapped task row.
     */
    public interface TaskListRecyclerViewClickInterface {
        void onItemClick(int position);
    }

    @BindView(R.id.taskTypeText)
    TextView task_type_text;

    @BindView(R.id.processTypeText)
    TextView task_process_type_text;

    @BindView(R.id.folioText)
    TextView task_folio_text;

    @BindView(R.id.taskDueText)
    TextView task_due_text;

    @BindView(R.id.inbox_list_taskIcon_primary)
    ImageView task_status_icon;

    @BindView(R.id.inbox_list_taskIcon_secondary)
    ImageView task_priority_icon;

    /**
     * A single image view shows the caching state; each setCache method swaps its drawable and
     * resets its alpha.
     */
    @BindView(R.id.inbox_list_caching_ic)
    ImageView inbox_list_caching_ic;

    @BindView(R.id.tasklist_item_holder_view)
    View tasklist_container_view;

    /** COLORS */
    @BindColor(R.color.SG_Highlight) int bg_tasklist_task_selected;
    /**
     * Background colors toggled by setBackgroundSelected and setBackgroundUnselected.
     */
    @BindColor(R.color.SG_Background_Dark_Secondary) int bg_tasklist_task_unselected;

    /** DRAWABLES */
    @BindDrawable(R.drawable.ic_tasklist_importance_orange) Drawable ic_tasklist_priority_enabled;
    /**
     * Each icon has normal and selected variants with an enabled and a disabled form, so the
     * adapter picks one matching both row selection and task state.
     */
    @BindDrawable(R.drawable.ic_task_priority_disabled) Drawable ic_tasklist_priority_disabled;
    @BindDrawable(R.drawable.ic_task_priority_selected_white) Drawable ic_tasklist_priority_selected;
    @BindDrawable(R.drawable.ic_task_priority_selected_white_disabled) Drawable ic_tasklist_priority_selected_disabled;
    @BindDrawable(R.drawable.ic_tasklist_allocated_green) Drawable ic_tasklist_status_enabled;
    @BindDrawable(R.drawable.ic_task_allocated_disabled) Drawable ic_tasklist_status_disabled;
    @BindDrawable(R.drawable.ic_task_allocated_selected_white) Drawable ic_tasklist_status_selected;
    @BindDrawable(R.drawable.ic_task_allocated_selected_white_disabled) Drawable ic_tasklist_status_selected_disabled;
    @BindDrawable(R.drawable.ic_form_cachedisabled) Drawable ic_form_cachedisabled;
    @BindDrawable(R.drawable.ic_form_cachedisabledselected) Drawable ic_form_cachedisabledselected;
    @BindDrawable(R.drawable.ic_form_cached) Drawable ic_form_cached;
    @BindDrawable(R.drawable.ic_form_cachewhite) Drawable ic_form_cachewhite;
    @BindDrawable(R.drawable.ic_form_cacheerror) Drawable ic_form_cacheerror;
    /**
     * This drawable is cast to AnimationDrawable in setCacheLoading, so it must stay an animation
     * resource.
     */
    @BindDrawable(R.drawable.ic_tasklist_form_loader_images) Drawable ic_task_list_form_loader_images;

    private final TaskListRecyclerViewClickInterface clickListener;
    private final TypefaceBuilder typefaceBuilder;

    public InboxTasksViewHolder(View itemView, TaskListRecyclerViewClickInterface listener, TypefaceBuilder builder) {
        super(itemView);
        // Fields are null until bound, so binding has to happen before setTypefaces and before the
        // click listener is attached.
        ButterKnife.bind(this, itemView);
        this.clickListener = listener;
        this.typefaceBuilder = builder;
        setTypefaces();

        // Only the container view listens for taps, so clicks on the whole row arrive in onClick.
        this.tasklist_container_view.setOnClickListener(this);
    }

    private void setTypefaces() {
        task_type_text.setTypeface(typefaceBuilder.getRegularTypeface());
        task_process_type_text.setTypeface(typefaceBuilder.getRegularTypeface());
        task_folio_text.setTypeface(typefaceBuilder.getRegularTypeface());
        task_due_text.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    public void setBackgroundSelected() {
        this.tasklist_container_view.setBackgroundColor(bg_tasklist_task_selected);
    }

    public void setBackgroundUnselected() {
        this.tasklist_container_view.setBackgroundColor(bg_tasklist_task_unselected);
    }

    public void setPriorityEnabled() {
        task_priority_icon.setBackground(ic_tasklist_priority_enabled);
    }

    public void setPriorityDisabled() {
        task_priority_icon.setBackground(ic_tasklist_priority_disabled);
    }

    public void setPrioritySelected() {
        task_priority_icon.setBackground(ic_tasklist_priority_selected);
    }

    public void setPrioritySelectedDisabled() {
        task_priority_icon.setBackground(ic_tasklist_priority_selected_disabled);
    }

    public void setStatusEnabled() { task_status_icon.setBackground(ic_tasklist_status_enabled); }

    public void setStatusDisabled() { task_status_icon.setBackground(ic_tasklist_status_disabled); }

    public void setStatusSelected() { task_status_icon.setBackground(ic_tasklist_status_selected); }

    public void setStatusSelectedDisabled() { task_status_icon.setBackground(ic_tasklist_status_selected_disabled); }

    /**
     * The alpha is set in every cache state, because setCacheDisabledSelected lowers it to 0.7 and
     * a recycled row would otherwise keep that value.
     */
    public void setCacheDisabled() {
        inbox_list_caching_ic.setAlpha(1f);
        inbox_list_caching_ic.setImageDrawable(ic_form_cachedisabled);
    }

    public void setCacheWhite() {
        inbox_list_caching_ic.setAlpha(1f);
        inbox_list_caching_ic.setImageDrawable(ic_form_cachewhite);
    }

    public void setCached() {
        inbox_list_caching_ic.setAlpha(1f);
        inbox_list_caching_ic.setImageDrawable(ic_form_cached);
    }

    /**
     * The animation is started on the drawable the view now holds; if that drawable were not an
     * AnimationDrawable the cast would throw ClassCastException.
     */
    public void setCacheLoading() {
        inbox_list_caching_ic.setAlpha(1f);
        inbox_list_caching_ic.setImageDrawable(ic_task_list_form_loader_images);
        ((AnimationDrawable)inbox_list_caching_ic.getDrawable()).start();
    }

    public void setCacheError() {
        inbox_list_caching_ic.setAlpha(1f);
        inbox_list_caching_ic.setImageDrawable(ic_form_cacheerror);
    }

    public void setCacheDisabledSelected() {
        inbox_list_caching_ic.setAlpha(0.7f);
        inbox_list_caching_ic.setImageDrawable(ic_form_cachedisabledselected);
    }

    /**
     * Visibility is separate from the cache state, so hiding the icon keeps its current drawable
     * and alpha for when it is shown again.
     */
    public void showCachingIcon() {
        inbox_list_caching_ic.setVisibility(View.VISIBLE);
    }

    public void hideCachingIcon() {
        inbox_list_caching_ic.setVisibility(View.GONE);
    }

    public void setTaskTypeText(String taskTypeText) {
        task_type_text.setText(taskTypeText);
    }

    public void setProcessTypeText(String processTypeText) {
        task_process_type_text.setText(processTypeText);
    }

    public void setFolioText(String cacheKeyText) {
        task_folio_text.setText(cacheKeyText);
    }

    public void setDueText(String dueText) {
        task_due_text.setText(dueText);
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            int clickPosition = getAdapterPosition();
            // During a pending adapter update getAdapterPosition returns NO_POSITION, so the
            // position shown on screen is used instead.
            if (clickPosition == RecyclerView.NO_POSITION)
                clickPosition = getLayoutPosition();
            // Only non-negative positions are passed on; if both lookups fail the tap is dropped.
            if (clickPosition > -1) {
                clickListener.onItemClick(clickPosition);
            }
        }
    }
}
