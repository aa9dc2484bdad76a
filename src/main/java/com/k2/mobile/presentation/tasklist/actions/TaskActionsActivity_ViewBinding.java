/*
 * Connects a TaskActionsActivity to the views and colors of its layout, and removes that
 * connection on unbind. The constructor looks up the toolbar, title, placeholder, faded background
 * and phone holder under a source view. It also wires the done-button holder to the activity's
 * toolbarDoneButtonClicked and resolves two color resources into int fields. unbind may run once
 * after construction: it nulls the view fields and detaches the click listener, but leaves the
 * color ints in place.
 */
package com.k2.mobile.presentation.tasklist.actions;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class TaskActionsActivity_ViewBinding implements Unbinder {
    private TaskActionsActivity target;

    private View doneButtonHolder;

    @UiThread
    public TaskActionsActivity_ViewBinding(TaskActionsActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActionsActivity_ViewBinding(final TaskActionsActivity target, View source) {
        this.target = target;

        View view;
        target.task_action_toolbar = Utils.findRequiredViewAsType(source, R.id.task_action_toolbar, "field 'task_action_toolbar'", Toolbar.class);
        target.task_action_toolbar_title = Utils.findRequiredViewAsType(source, R.id.task_action_toolbar_title, "field 'task_action_toolbar_title'", TextView.class);
        target.selected_action_view_placeholder = Utils.findRequiredViewAsType(source, R.id.selected_action_view_placeholder, "field 'selected_action_view_placeholder'", RelativeLayout.class);
        // This is a plain findViewById with no check, so the field is null when the layout lacks
        // the id. The phone holder below is optional in the same way, unlike the required lookups,
        // which fail with the quoted description.
        target.task_detail_action_faded_background = source.findViewById(R.id.task_detail_action_faded_background);
        target.action_view_phone_holder = Utils.findOptionalViewAsType(source, R.id.action_view_phone_holder, "field 'action_view_phone_holder'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.task_action_done_button_holder, "method 'toolbarDoneButtonClicked'");
        // The holder is kept so unbind can detach its listener after the activity's own fields
        // have been cleared.
        doneButtonHolder = view;
        // The click goes through ButterKnife's debouncing listener before it reaches the
        // activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toolbarDoneButtonClicked();
            }
        });

        Context context = source.getContext();
        target.toolbar_share_redirect_background = ContextCompat.getColor(context, R.color.SG_Green);
        target.toolbar_sleep_background = ContextCompat.getColor(context, R.color.SG_Orange);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActionsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.task_action_toolbar = null;
        target.task_action_toolbar_title = null;
        target.selected_action_view_placeholder = null;
        target.task_detail_action_faded_background = null;
        target.action_view_phone_holder = null;

        doneButtonHolder.setOnClickListener(null);
        doneButtonHolder = null;
    }
}
