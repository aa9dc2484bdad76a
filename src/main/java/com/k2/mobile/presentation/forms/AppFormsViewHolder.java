package com.k2.mobile.presentation.forms;

import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.R;

/**
 * Form row. The adapter picks an icon and alpha through the show methods to reflect cache state,
 * and a tap reports this holder's adapter position.
 */
public class AppFormsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.forms_item_name)
	TextView forms_item_name;

	@BindView(R.id.forms_item_icon)
	ImageView forms_item_icon;

	@BindView(R.id.forms_item_holder_cardview)
	CardView forms_item_holder_cardview;

	@BindDrawable(R.drawable.ic_appform_form)
	Drawable ic_appform_form;

	@BindDrawable(R.drawable.ic_appform_form_cached)
	Drawable ic_appform_form_cached;

	@BindDrawable(R.drawable.ic_appform_form_cachewaiting)
	Drawable ic_appform_form_cachewaiting;

	@BindDrawable(R.drawable.ic_appform_form_loader_images)
	Drawable ic_appform_form_loader_images;


	public interface FormItemCallback {
		void onFormSelected(final int position);

	}

	private final FormItemCallback callback;


	public AppFormsViewHolder(View itemView, FormItemCallback callback) {
		super(itemView);
		// Binding must run before the listener is set, because the card field is null until then.
		ButterKnife.bind(this, itemView);
		this.callback = callback;
		forms_item_holder_cardview.setOnClickListener(this);
	}

	/**
	 * Show the layout as unavailable
	 */
	public void showUnavailable() {

		// Each show method sets the icon and both alphas, because recycled holders would otherwise
		// keep a previous row's dimmed or animated look.
		forms_item_icon.setImageDrawable(ic_appform_form);
		// Half alpha on both the icon and the name dims the whole row.
		forms_item_icon.setAlpha(0.5f);
		forms_item_name.setAlpha(0.5f);
		forms_item_icon.setColorFilter(null);
	}

	/**
	 * Show the layout as available
	 */
	public void showOnline() {

		forms_item_icon.setImageDrawable(ic_appform_form);
		forms_item_icon.setAlpha(1.0f);
		forms_item_name.setAlpha(1.0f);
	}

	/**
	 * Show the layout as cached and ready
	 */
	public void showCached() {

		forms_item_icon.setImageDrawable(ic_appform_form_cached);
		forms_item_icon.setAlpha(1.0f);
		forms_item_name.setAlpha(1.0f);
		forms_item_icon.setColorFilter(null);
	}

	/**
	 * Show the layout as needing to be cached
	 */
	public void showCacheWaiting() {
		forms_item_icon.setImageDrawable(ic_appform_form_cachewaiting);
		forms_item_icon.setAlpha(1.0f);
		forms_item_name.setAlpha(1.0f);
	}

	/**
	 * Show the layout as caching in progress
	 */
	public void showLoadingImages() {
		forms_item_icon.setImageDrawable(ic_appform_form_loader_images);
		// The cast only works while ic_appform_form_loader_images is an animation drawable, and a
		// different drawable type throws ClassCastException. start() is needed because the
		// animation does not run by itself.
		AnimationDrawable drw = (AnimationDrawable) forms_item_icon.getDrawable();
		drw.start();
		forms_item_icon.setAlpha(1.0f);
		forms_item_name.setAlpha(1.0f);
	}



	public void bindName(final String name, Typeface typeface) {
		forms_item_name.setText(name);
		forms_item_name.setTypeface(typeface);
	}

	@Override
	public void onClick(View view) {
		callback.onFormSelected(getAdapterPosition());
	}
}
