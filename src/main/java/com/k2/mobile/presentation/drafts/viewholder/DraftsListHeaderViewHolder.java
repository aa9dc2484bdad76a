/*
 * Holds a section header row of the drafts list. The constructor binds section_header_text through
 * ButterKnife and then gives it the medium typeface from the TypefaceBuilder.
 */
package com.k2.mobile.presentation.drafts.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class DraftsListHeaderViewHolder extends DraftsListMainViewHolder {
	@BindView(R.id.section_header_text)
	public TextView section_header_text;

	public DraftsListHeaderViewHolder(View itemView, TypefaceBuilder typefaceBuilder) {
		super(itemView);
		// Binding must come before the typeface call below, since section_header_text is null
		// until ButterKnife fills it.
		ButterKnife.bind(this, itemView);

		section_header_text.setTypeface(typefaceBuilder.getMediumTypeface());
	}
}
