/*
 * Base RecyclerView holder for the outbox detail actions list; it only wraps the item view. The
 * constructor is package-private, so only classes in this package can create one.
 */
package com.k2.mobile.presentation.outbox.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OutboxDetailActionsMainViewHolder  extends RecyclerView.ViewHolder {

    OutboxDetailActionsMainViewHolder(View itemView) {
        super(itemView);
    }
}
