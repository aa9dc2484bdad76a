/*
 * Copies views from an inflated task-detail layout into the fields of an InboxTaskDetailFragment,
 * and forwards taps on six views to the fragment's handler methods. The constructor does all the
 * work in one pass: it looks up and casts each view, attaches click listeners, and resolves
 * colours, drawables and strings from the root view's context. The object keeps the fragment and
 * the six clickable views. unbind() uses them to null the fragment's view fields and detach the
 * listeners. unbind() may run only once: clearing target is what marks the binding as finished,
 * and a second call throws.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.guiHelpers.LockableScrollView;

public class InboxTaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled and whose handlers are called; unbind() sets it to null,
     * and that null is the only marker that bindings are already cleared.
     */
    private InboxTaskDetailFragment target;

    /**
     * References to the views that carry click listeners, kept only so unbind() can detach those
     * listeners; the folio-more holder and comment-send button are reachable only through these
     * fields, because the fragment gets no field for them.
     */
    private View instructionTabButton;
    private View timeCardTabButton;
    private View assignedTabButton;
    private View taskRefreshButton;
    private View folioMoreButton;
    private View commentSendButton;

    /**
     * Runs on the UI thread with source as the root of the inflated layout; every lookup is a
     * required one, so a missing id or a view of the wrong class throws at bind time, and the
     * quoted text names the field or method in that error.
     */
    @UiThread
    public InboxTaskDetailFragment_ViewBinding(final InboxTaskDetailFragment target, View source) {
        this.target = target;

        target.event_name_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_event_name_text, "field 'event_name_textview'", TextView.class);
        target.folio_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_folio_text, "field 'folio_textview'", TextView.class);
        target.folio_textview_measure = Utils.findRequiredViewAsType(source, R.id.task_detail_folio_text_measure, "field 'folio_textview_measure'", TextView.class);
        target.task_detail_folio_more_button = Utils.findRequiredViewAsType(source, R.id.task_detail_folio_more_image_button, "field 'task_detail_folio_more_button'", ImageButton.class);
        target.process_name_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_process_name_text, "field 'process_name_textview'", TextView.class);
        target.start_date_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_start_date_text, "field 'start_date_textview'", TextView.class);
        target.inbox_task_detail_status_image = Utils.findRequiredViewAsType(source, R.id.inbox_task_detail_status_image, "field 'inbox_task_detail_status_image'", ImageView.class);
        target.priority_icon = Utils.findRequiredViewAsType(source, R.id.inbox_task_detail_priority_image, "field 'priority_icon'", ImageView.class);
        target.inbox_task_detail_cache_image = Utils.findRequiredViewAsType(source, R.id.inbox_task_detail_cache_image, "field 'inbox_task_detail_cache_image'", ImageView.class);
        target.inbox_task_content_lsv = Utils.findRequiredViewAsType(source, R.id.inbox_task_content_lsv, "field 'inbox_task_content_lsv'", LockableScrollView.class);
        // One lookup serves both a field and a click handler: the raw View is found once, cast
        // into the fragment's ImageView field, and kept here so its listener can be removed later.
        View instructionTabView = Utils.findRequiredView(source, R.id.task_detail_instruction_imageBtn, "field 'instruction_tab_image' and method 'instructionTabSelected'");
        target.instruction_tab_image = Utils.castView(instructionTabView, R.id.task_detail_instruction_imageBtn, "field 'instruction_tab_image'", ImageView.class);
        instructionTabButton = instructionTabView;
        // A debouncing listener collapses taps that arrive in quick succession, so a double tap
        // calls instructionTabSelected() once; the same pattern repeats for the other five
        // clickable views.
        instructionTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instructionTabSelected();
            }
        });
        View timeCardTabView = Utils.findRequiredView(source, R.id.task_detail_time_card_imageBtn, "field 'time_card_tab_image' and method 'timeCardTabSelected'");
        target.time_card_tab_image = Utils.castView(timeCardTabView, R.id.task_detail_time_card_imageBtn, "field 'time_card_tab_image'", ImageView.class);
        timeCardTabButton = timeCardTabView;
        timeCardTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeCardTabSelected();
            }
        });
        View assignedTabView = Utils.findRequiredView(source, R.id.task_detail_assigned_imageBtn, "field 'assigned_card_tab_image' and method 'assignedTabSelected'");
        target.assigned_card_tab_image = Utils.castView(assignedTabView, R.id.task_detail_assigned_imageBtn, "field 'assigned_card_tab_image'", ImageView.class);
        assignedTabButton = assignedTabView;
        assignedTabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assignedTabSelected();
            }
        });
        // The three selected-line indicators are bound as plain View with no cast, so any view
        // class in the layout is accepted for these ids.
        target.instruction_tab_selected_line = Utils.findRequiredView(source, R.id.task_detail_instruction_selected_line, "field 'instruction_tab_selected_line'");
        target.time_card_tab_selected_line = Utils.findRequiredView(source, R.id.task_detail_time_drawer_selected_line, "field 'time_card_tab_selected_line'");
        target.assigned_card_tab_selected_line = Utils.findRequiredView(source, R.id.task_detail_assigned_selected_line, "field 'assigned_card_tab_selected_line'");
        target.primary_tab_info_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_tab_primary_info_textview, "field 'primary_tab_info_textview'", TextView.class);
        target.secondary_tab_info_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_tab_secondary_info_textview, "field 'secondary_tab_info_textview'", TextView.class);
        target.tab_info_textview_holder = Utils.findRequiredViewAsType(source, R.id.task_detail_tab_information_holder, "field 'tab_info_textview_holder'", RelativeLayout.class);
        target.assigned_tab_holder = Utils.findRequiredViewAsType(source, R.id.task_detail_assigned_holder, "field 'assigned_tab_holder'", LinearLayout.class);
        target.assigned_tab_assigned_header_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_assigned_header_text, "field 'assigned_tab_assigned_header_textview'", TextView.class);
        target.assigned_tab_assigned_list_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_assigned_list_text, "field 'assigned_tab_assigned_list_textview'", TextView.class);
        target.assigned_tab_redirect_header_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_redirect_header_text, "field 'assigned_tab_redirect_header_textview'", TextView.class);
        target.assigned_tab_redirect_list_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_redirect_list_text, "field 'assigned_tab_redirect_list_textview'", TextView.class);
        // The assigned-tab drawer is a PullRefreshLayout from the third-party pull-to-refresh
        // widget, bound as a field only; no refresh listener is set here.
        target.task_detail_assigned_drawer_spinner = Utils.findRequiredViewAsType(source, R.id.task_detail_assigned_drawer_spinner, "field 'task_detail_assigned_drawer_spinner'", PullRefreshLayout.class);
        target.assigned_tab_refresh_failed_text = Utils.findRequiredViewAsType(source, R.id.task_detail_refresh_failed_textView, "field 'assigned_tab_refresh_failed_text'", TextView.class);
        // The refresh icon on the assigned tab is both the field
        // assigned_tab_refresh_info_imageView and the trigger for onTaskRefreshClicked().
        View taskRefreshView = Utils.findRequiredView(source, R.id.task_detail_assigned_tab_refresh, "field 'assigned_tab_refresh_info_imageView' and method 'onTaskRefreshClicked'");
        target.assigned_tab_refresh_info_imageView = Utils.castView(taskRefreshView, R.id.task_detail_assigned_tab_refresh, "field 'assigned_tab_refresh_info_imageView'", ImageView.class);
        taskRefreshButton = taskRefreshView;
        taskRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTaskRefreshClicked();
            }
        });
        target.allocate_release_holder = Utils.findRequiredViewAsType(source, R.id.allocate_release_holder, "field 'allocate_release_holder'", LinearLayout.class);
        target.task_detail_allocate_release_switch = Utils.findRequiredViewAsType(source, R.id.task_detail_allocate_release_switch, "field 'task_detail_allocate_release_switch'", SwitchCompat.class);
        target.task_detail_allocate_release_header_text = Utils.findRequiredViewAsType(source, R.id.task_detail_allocate_release_header_text, "field 'task_detail_allocate_release_header_text'", TextView.class);
        target.task_detail_allocate_release_text = Utils.findRequiredViewAsType(source, R.id.task_detail_allocate_release_text, "field 'task_detail_allocate_release_text'", TextView.class);
        // Only the holder around the folio "more" button takes the click; the ImageButton inside
        // it is bound separately as task_detail_folio_more_button and has no listener of its own,
        // so the holder receives the tap for the whole area.
        View folioMoreView = Utils.findRequiredView(source, R.id.tasklist_folio_more_button_holder, "method 'onFolioViewMoreButtonClicked'");
        folioMoreButton = folioMoreView;
        folioMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFolioViewMoreButtonClicked();
            }
        });
        target.comments_textview = Utils.findRequiredViewAsType(source, R.id.task_detail_comments_text, "field 'comments_textview'", TextView.class);
        target.comment_holder = Utils.findRequiredViewAsType(source, R.id.task_detail_comment_holder, "field 'comment_holder'", LinearLayout.class);
        target.comment_edit = Utils.findRequiredViewAsType(source, R.id.task_detail_comment_edit, "field 'comment_edit'", EditText.class);
        // The send button is bound for its click alone; the text to send lives in comment_edit,
        // which the fragment's onCommentSendClicked() must read itself.
        View commentSendView = Utils.findRequiredView(source, R.id.task_detail_comment_send_button, "method 'onCommentSendClicked'");
        commentSendButton = commentSendView;
        commentSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentSendClicked();
            }
        });

        // Resources come from the root view's context and are resolved once, at bind time, so they
        // reflect that context's theme and configuration; a later configuration change needs a new
        // binding to pick up different values.
        Context context = source.getContext();
        Resources resources = context.getResources();
        // ContextCompat returns colours as packed ARGB ints, and drawables through the theme-aware
        // path on every API level; each call throws if the resource id cannot be resolved.
        target.SG_Blue = ContextCompat.getColor(context, R.color.SG_Blue);
        target.SG_Green = ContextCompat.getColor(context, R.color.SG_Green);
        target.SG_Orange = ContextCompat.getColor(context, R.color.SG_Orange);
        target.SG_Error = ContextCompat.getColor(context, R.color.SG_Error);
        target.SG_Text_On_Light_Secondary = ContextCompat.getColor(context, R.color.SG_Text_On_Light_Secondary);
        target.SG_Teal = ContextCompat.getColor(context, R.color.SG_Teal);
        target.SG_Background_Light_Secondary = ContextCompat.getColor(context, R.color.SG_Background_Light_Secondary);
        target.ic_task_comment = ContextCompat.getDrawable(context, R.drawable.ic_task_comment);
        target.ic_task_commentsend = ContextCompat.getDrawable(context, R.drawable.ic_task_commentsend);
        target.ic_tasklist_allocated_green = ContextCompat.getDrawable(context, (R.drawable.ic_tasklist_allocated_green));
        target.ic_task_allocated_disabled = ContextCompat.getDrawable(context, (R.drawable.ic_task_allocated_disabled));
        target.ic_tasklist_importance_orange = ContextCompat.getDrawable(context, (R.drawable.ic_tasklist_importance_orange));
        target.ic_task_priority_disabled = ContextCompat.getDrawable(context, (R.drawable.ic_task_priority_disabled));
        target.ic_form_cachinga = ContextCompat.getDrawable(context, R.drawable.ic_form_cachinga);
        target.form_loader_images = ContextCompat.getDrawable(context, R.drawable.ic_form_loader_images);
        target.ic_form_button = ContextCompat.getDrawable(context, R.drawable.ic_form_button);
        target.ic_form_cached = ContextCompat.getDrawable(context, R.drawable.ic_form_cached);
        target.ic_form_cacheerror = ContextCompat.getDrawable(context, R.drawable.ic_form_cacheerror);
        target.ic_folio_dropdown = ContextCompat.getDrawable(context, R.drawable.ic_folio_dropdown);
        target.ic_folio_dropdown_up = ContextCompat.getDrawable(context, R.drawable.ic_folio_dropdown_up);
        // Format and label strings are copied as plain Strings; nothing is formatted here, so any
        // placeholders they contain are filled by the fragment.
        target.view_task_details_start_date_started = resources.getString(R.string.view_task_details_start_date_started);
        target.view_task_details_start_date_due = resources.getString(R.string.view_task_details_start_date_due);
        target.view_task_details_shared_by = resources.getString(R.string.view_task_details_shared_by);
        target.view_task_details_redirected_by = resources.getString(R.string.view_task_details_redirected_by);
        target.view_task_details_assigned_to = resources.getString(R.string.view_task_details_assigned_to);
        target.task_detail_comments = resources.getString(R.string.task_detail_comments);
        target.task_detail_allocated = resources.getString(R.string.task_detail_allocated);
        target.task_detail_allocated_description = resources.getString(R.string.task_detail_allocated_description);
        target.task_detail_available = resources.getString(R.string.task_detail_available);
        target.task_detail_available_description = resources.getString(R.string.task_detail_available_description);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field cleared before anything else, so a second
        // call fails fast instead of clearing a fragment twice.
        InboxTaskDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are nulled, so the fragment holds no views after its view hierarchy
        // is gone; the colours, drawables and strings assigned in the constructor stay set on the
        // fragment.
        target.event_name_textview = null;
        target.folio_textview = null;
        target.folio_textview_measure = null;
        target.task_detail_folio_more_button = null;
        target.process_name_textview = null;
        target.start_date_textview = null;
        target.inbox_task_detail_status_image = null;
        target.priority_icon = null;
        target.inbox_task_detail_cache_image = null;
        target.inbox_task_content_lsv = null;
        target.instruction_tab_image = null;
        target.time_card_tab_image = null;
        target.assigned_card_tab_image = null;
        target.instruction_tab_selected_line = null;
        target.time_card_tab_selected_line = null;
        target.assigned_card_tab_selected_line = null;
        target.primary_tab_info_textview = null;
        target.secondary_tab_info_textview = null;
        target.tab_info_textview_holder = null;
        target.assigned_tab_holder = null;
        target.assigned_tab_assigned_header_textview = null;
        target.assigned_tab_assigned_list_textview = null;
        target.assigned_tab_redirect_header_textview = null;
        target.assigned_tab_redirect_list_textview = null;
        target.task_detail_assigned_drawer_spinner = null;
        target.assigned_tab_refresh_failed_text = null;
        target.assigned_tab_refresh_info_imageView = null;
        target.allocate_release_holder = null;
        target.task_detail_allocate_release_switch = null;
        target.task_detail_allocate_release_header_text = null;
        target.task_detail_allocate_release_text = null;
        target.comments_textview = null;
        target.comment_holder = null;
        target.comment_edit = null;

        // Each stored view has its listener removed before its reference is dropped, so a view
        // that outlives this binding can no longer call into the fragment through the anonymous
        // listeners, which each capture target.
        instructionTabButton.setOnClickListener(null);
        instructionTabButton = null;
        timeCardTabButton.setOnClickListener(null);
        timeCardTabButton = null;
        assignedTabButton.setOnClickListener(null);
        assignedTabButton = null;
        taskRefreshButton.setOnClickListener(null);
        taskRefreshButton = null;
        folioMoreButton.setOnClickListener(null);
        folioMoreButton = null;
        commentSendButton.setOnClickListener(null);
        commentSendButton = null;
    }
}
