/*
 * Connects DefaultSleepActionView to its layout by looking up the grid view by id in the source
 * view and assigning it to the target's field; unbind clears that field again.
 */
package com.k2.mobile.presentation.tasklist.actions.sleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.k2.mobile.presentation.R;

public class DefaultSleepActionView_ViewBinding implements Unbinder {

    private DefaultSleepActionView target;

    @UiThread
    public DefaultSleepActionView_ViewBinding(DefaultSleepActionView target) {
        // With one argument the target view is also the view searched for the grid.
        this(target, target);
    }

    @UiThread
    public DefaultSleepActionView_ViewBinding(DefaultSleepActionView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a GridView.
        target.tasklist_sleep_dialog_gridView = Utils.findRequiredViewAsType(source, R.id.tasklist_sleep_dialog_gridView, "field 'tasklist_sleep_dialog_gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultSleepActionView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tasklist_sleep_dialog_gridView = null;
    }
}
