/*
 * Binds the inbox task list fragment's views and error strings from an inflated layout, and
 * releases the view references later. The constructor looks up the pull-to-refresh layout, the
 * recycler view and the empty-state text view in the source view, and reads three error messages
 * from resources. unbind() must be called at most once per binding.
 */
package com.k2.mobile.presentation.tasklist.inbox.activities_fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.k2.mobile.presentation.R;

public class InboxTaskListFragment_ViewBinding implements Unbinder {
    private InboxTaskListFragment target;

    @UiThread
    public InboxTaskListFragment_ViewBinding(InboxTaskListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the layout or the view is of a different type, so a layout change that
        // drops one of these ids breaks fragment creation right here.
        target.inbox_list_pull_refresh = Utils.findRequiredViewAsType(source, R.id.inbox_list_pull_refresh, "field 'inbox_list_pull_refresh'", PullRefreshLayout.class);
        target.inbox_recycler_view = Utils.findRequiredViewAsType(source, R.id.inbox_recycler_view, "field 'inbox_recycler_view'", RecyclerView.class);
        target.inbox_empty_text = Utils.findRequiredViewAsType(source, R.id.inbox_empty_textview, "field 'inbox_empty_text'", TextView.class);

        // Strings come from the source view's context, so they follow that context's locale and
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.error_empty_tasklist = res.getString(R.string.error_empty_tasklist);
        target.error_empty_search_results = res.getString(R.string.error_empty_search_results);
        target.error_empty_filter_results = res.getString(R.string.error_empty_filter_results);
    }

    @Override
    @CallSuper
    public void unbind() {
        InboxTaskListFragment target = this.target;
        // A second unbind() call throws instead of silently doing nothing, because the first call
        // has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three view fields are cleared; the error strings stay on the fragment because
        // they hold no reference to the view hierarchy.
        target.inbox_list_pull_refresh = null;
        target.inbox_recycler_view = null;
        target.inbox_empty_text = null;
    }
}
