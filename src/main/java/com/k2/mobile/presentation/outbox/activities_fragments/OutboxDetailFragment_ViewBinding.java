/*
 * Connects the outbox detail fragment to its inflated layout. The constructor looks up six
 * required views by id, casts each to its declared type and stores it on the fragment, then
 * resolves the SG_Error color into a field. unbind() later detaches the fragment and clears the
 * same six view fields, so the fragment keeps no views once its layout is gone.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class OutboxDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set only from construction until unbind(); null afterwards marks the binding as cleared.
     */
    private OutboxDetailFragment fragment;

    @UiThread
    public OutboxDetailFragment_ViewBinding(OutboxDetailFragment fragment, View view) {
        this.fragment = fragment;

        // Each lookup throws, naming the quoted field, if the id is absent from the layout or the
        // view has another type, so a layout edit shows up at bind time.
        fragment.outbox_failed_action_recycler_view = Utils.findRequiredViewAsType(view, R.id.lv_failed_actions_details, "field 'outbox_failed_action_recycler_view'", RecyclerView.class);
        fragment.outbox_activity_name_text = Utils.findRequiredViewAsType(view, R.id.tv_event_name, "field 'outbox_activity_name_text'", TextView.class);
        fragment.outbox_process_name_text = Utils.findRequiredViewAsType(view, R.id.tv_process_name, "field 'outbox_process_name_text'", TextView.class);
        fragment.outbox_folio_text = Utils.findRequiredViewAsType(view, R.id.tv_folio, "field 'outbox_folio_text'", TextView.class);
        fragment.outbox_action_time_text = Utils.findRequiredViewAsType(view, R.id.outbox_detail_tv_action_time, "field 'outbox_action_time_text'", TextView.class);
        fragment.outbox_detail_header_container = Utils.findRequiredViewAsType(view, R.id.outbox_detail_header_container, "field 'outbox_detail_header_container'", RelativeLayout.class);

        Context context = view.getContext();
        // Resolved once from the view's context; unbind() does not reset this color value.
        fragment.SG_Error = ContextCompat.getColor(context, R.color.SG_Error);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutboxDetailFragment fragment = this.fragment;
        // A second unbind() throws instead of quietly doing nothing.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.outbox_failed_action_recycler_view = null;
        fragment.outbox_activity_name_text = null;
        fragment.outbox_process_name_text = null;
        fragment.outbox_folio_text = null;
        fragment.outbox_action_time_text = null;
        fragment.outbox_detail_header_container = null;
    }
}
