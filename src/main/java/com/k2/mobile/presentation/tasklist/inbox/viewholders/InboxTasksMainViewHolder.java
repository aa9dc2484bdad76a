/*
 * Common base type for inbox rows, so one adapter can hold section headers and task rows.
 */
package com.k2.mobile.presentation.tasklist.inbox.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InboxTasksMainViewHolder extends RecyclerView.ViewHolder {
    /**
     * The package-private constructor lets only classes in this package extend it.
     */
    InboxTasksMainViewHolder(View itemView) {
        super(itemView);
    }
}
