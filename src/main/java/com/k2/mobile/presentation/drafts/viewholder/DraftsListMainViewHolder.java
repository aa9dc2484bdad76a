/*
 * Shared RecyclerView.ViewHolder base for header and item rows; its constructor is
 * package-private, so only this package can extend it.
 */
package com.k2.mobile.presentation.drafts.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DraftsListMainViewHolder extends RecyclerView.ViewHolder
{
	DraftsListMainViewHolder(View itemView)
	{
		super(itemView);
	}
}
