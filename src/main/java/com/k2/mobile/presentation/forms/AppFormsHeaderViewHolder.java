/*
 * Holds the text view of a section header row and sets its label and typeface. The adapter passes
 * the medium typeface here and the regular one to folder and form rows.
 */
package com.k2.mobile.presentation.forms;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;

public class AppFormsHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.app_forms_sub_header_text)
    TextView app_forms_sub_header_text;

    public AppFormsHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindName(final String name, Typeface typeface) {
        app_forms_sub_header_text.setText(name);
        app_forms_sub_header_text.setTypeface(typeface);
    }
}
