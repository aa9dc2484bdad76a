/*
 * Common base type that lets the adapter create and bind both row kinds.
 */
package com.k2.mobile.presentation.workspace.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WorkspaceMenuMainViewHolder extends RecyclerView.ViewHolder {
    WorkspaceMenuMainViewHolder(View v) {
        super(v);
    }
}
