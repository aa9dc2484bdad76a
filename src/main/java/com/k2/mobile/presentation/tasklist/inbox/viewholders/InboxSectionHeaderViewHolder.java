/*
 * Holds the date title row that separates groups in the inbox list, binding its text view and
 * giving it the medium typeface once at construction.
 */
package com.k2.mobile.presentation.tasklist.inbox.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class InboxSectionHeaderViewHolder extends InboxTasksMainViewHolder {
    @BindView(R.id.section_header_date_text)
    public TextView section_header_title;

    public InboxSectionHeaderViewHolder(View itemView, TypefaceBuilder typefaceBuilder) {
        super(itemView);
        // Binding must come first, because the title field is null until ButterKnife assigns it.
        ButterKnife.bind(this,itemView);
        section_header_title.setTypeface(typefaceBuilder.getMediumTypeface());
    }
}
