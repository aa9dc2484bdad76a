/*
 * Holds one log row: binds its text view once, sets the medium typeface in the constructor and
 * then only changes the text on each bind.
 */
package com.k2.mobile.presentation.settings.system_logs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.services.TypefaceBuilder;

//NO_UCD
public class SystemLogsDataCellView extends RecyclerView.ViewHolder {
    @BindView(R.id.settings_logs_item_tv)
    TextView settings_logs_item_tv;

    public SystemLogsDataCellView(View itemView, TypefaceBuilder typefaceBuilder) {
        super(itemView);

        // Binding must happen before setTypeface, which uses the bound view; the typeface is set
        // once per holder and kept across rebinds.
        ButterKnife.bind(this, itemView);
        settings_logs_item_tv.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    public void bindText(String text) {
        settings_logs_item_tv.setText(text);
    }
}
