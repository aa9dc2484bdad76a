/*
 * Holds the views of a folder row, sets its name and typeface, and turns taps on the card into
 * directory callbacks. Views are bound in the constructor before the listener is set, since the
 * card field is empty until binding runs.
 */
package com.k2.mobile.presentation.forms;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;

/**
 * Row for an item that has children. A tap on the card passes this holder's adapter position to the
 * directory callback.
 */
public class AppFormsDirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.forms_item_name)
    TextView forms_item_name;

    @BindView(R.id.forms_item_icon)
    ImageView forms_item_icon;

    @BindView(R.id.forms_item_holder_cardview)
    CardView forms_item_holder_cardview;

    public interface FormDirectoryCallback {
        /**
         * Receives the holder's current adapter position. This can be -1
         * (RecyclerView.NO_POSITION) if the row was removed or is awaiting layout.
         */
        void onDirectorySelected(int position);
    }

    private final FormDirectoryCallback callback;

    public AppFormsDirectoryViewHolder(View itemView, FormDirectoryCallback callback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        forms_item_holder_cardview.setOnClickListener(this);
    }

    public void bindName(final String name, Typeface typeface) {
        forms_item_name.setText(name);
        forms_item_name.setTypeface(typeface);
    }

    @Override
    public void onClick(View view) {
        callback.onDirectorySelected(getAdapterPosition());
    }
}
