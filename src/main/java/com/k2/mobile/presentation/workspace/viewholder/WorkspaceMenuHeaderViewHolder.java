/*
 * Row holder for menu section headers: it binds its text view, applies the medium typeface once,
 * and lets the adapter set the header text.
 */
package com.k2.mobile.presentation.workspace.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

public class WorkspaceMenuHeaderViewHolder extends WorkspaceMenuMainViewHolder {

    @BindView(R.id.workspace_menu_item_header_text)
    public TextView workspace_menu_item_header_text;

    public WorkspaceMenuHeaderViewHolder(View v, TypefaceBuilder typefaceBuilder) {
        super(v);

        // The bind must run before the next line, because the text view field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, v);
        workspace_menu_item_header_text.setTypeface(typefaceBuilder.getMediumTypeface());

    }

    public void setHeaderText(String text) {
        workspace_menu_item_header_text.setText(text);
    }
}
