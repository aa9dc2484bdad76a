/*
 * Binds the outbox list fragment to its layout. The constructor finds four required views by id,
 * checks their types and writes them into the fragment's fields. unbind() nulls those fields and
 * forgets the fragment, and a second call throws.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class OutboxListFragment_ViewBinding implements Unbinder {
    private OutboxListFragment fragment;

    @UiThread
    public OutboxListFragment_ViewBinding(OutboxListFragment fragment, View view) {
        this.fragment = fragment;

        // Each lookup throws, naming the quoted field, if the id is missing or the view is of
        // another type.
        fragment.outbox_list_recycler = Utils.findRequiredViewAsType(view, R.id.outbox_Recycler_Listview, "field 'outbox_list_recycler'", RecyclerView.class);
        fragment.outbox_empty_text = Utils.findRequiredViewAsType(view, R.id.outbox_empty, "field 'outbox_empty_text'", TextView.class);
        fragment.outbox_header_holder = Utils.findRequiredViewAsType(view, R.id.outbox_header_holder, "field 'outbox_header_holder'", RelativeLayout.class);
        fragment.outbox_header_textView = Utils.findRequiredViewAsType(view, R.id.outbox_header_textView, "field 'outbox_header_textView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutboxListFragment fragment = this.fragment;
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call reaches the exception above.
        this.fragment = null;

        fragment.outbox_list_recycler = null;
        fragment.outbox_empty_text = null;
        fragment.outbox_header_holder = null;
        fragment.outbox_header_textView = null;
    }
}
