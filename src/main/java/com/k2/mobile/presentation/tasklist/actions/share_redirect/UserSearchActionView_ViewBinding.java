/*
 * Connects a UserSearchActionView to its child views, colors and strings, and removes those
 * connections on unbind. The one-argument constructor searches inside the view itself, so it only
 * works once the view's children exist. Item clicks on the results list are forwarded to the
 * view's onItemClick. The list is also kept here so unbind can remove that listener.
 */
package com.k2.mobile.presentation.tasklist.actions.share_redirect;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class UserSearchActionView_ViewBinding implements Unbinder {
    private UserSearchActionView target;

    private View userResultsView;

    @UiThread
    public UserSearchActionView_ViewBinding(UserSearchActionView target) {
        this(target, target);
    }

    @UiThread
    public UserSearchActionView_ViewBinding(final UserSearchActionView target, View source) {
        this.target = target;

        target.searchProgress = Utils.findRequiredViewAsType(source, R.id.userSearchProgress, "field 'searchProgress'", ProgressBar.class);
        // One lookup serves both the field and the click listener, so the failure description
        // names both.
        View view = Utils.findRequiredView(source, R.id.userResults, "field 'userResults' and method 'onItemClick'");
        target.userResults = Utils.castView(view, R.id.userResults, "field 'userResults'", ListView.class);
        userResultsView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchUser, "field 'searchTextView'", MaterialEditText.class);
        target.noResultsView = Utils.findRequiredViewAsType(source, R.id.noResultsText, "field 'noResultsView'", TextView.class);

        // Colors and strings are read once, at bind time. Later resource changes only show up
        // after a new binding.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.user_search_normal_color = ContextCompat.getColor(context, R.color.SG_Background_Light_Secondary);
        target.user_search_highlight_color = ContextCompat.getColor(context, R.color.SG_Green);
        target.task_list_search_title_share = res.getString(R.string.task_list_search_title_share);
        target.task_list_search_title_redirect = res.getString(R.string.task_list_search_title_redirect);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchActionView target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchProgress = null;
        target.userResults = null;
        target.searchTextView = null;
        target.noResultsView = null;

        ((AdapterView<?>) userResultsView).setOnItemClickListener(null);
        userResultsView = null;
    }
}
