package com.k2.mobile.presentation.forms;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The Spacer :-( simply allows us to define spaces between sections
 */
class AppFormsSpacerViewHolder extends RecyclerView.ViewHolder {


    /**
     * Has no bound views or clicks, so the inflated layout alone makes the gap between sections.
     */
    public AppFormsSpacerViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
