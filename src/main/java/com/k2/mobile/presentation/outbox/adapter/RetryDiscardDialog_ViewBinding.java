/*
 * Binds the retry and discard TextViews of RetryDiscardDialog from the inflated root and clears
 * them on unbind. findRequiredViewAsType throws when an id is missing or the view has another
 * type, so binding fails at once instead of leaving a null field.
 */
package com.k2.mobile.presentation.outbox.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class RetryDiscardDialog_ViewBinding implements Unbinder {
    private RetryDiscardDialog target;

    @UiThread
    public RetryDiscardDialog_ViewBinding(RetryDiscardDialog target, View source) {
        this.target = target;

        target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
        target.tv_discard = Utils.findRequiredViewAsType(source, R.id.tv_discard, "field 'tv_discard'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetryDiscardDialog target = this.target;
        // Once target has been cleared, a second call to unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_retry = null;
        target.tv_discard = null;
    }
}
