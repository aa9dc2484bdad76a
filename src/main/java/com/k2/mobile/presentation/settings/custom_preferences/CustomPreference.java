/*
 * A plain settings entry that restyles its row. The constructor pulls a typeface source and a
 * build check from the settings dependency graph. Each onBindView binds the row's title and
 * summary, sets a medium typeface on the title and a regular one on the summary, and, when the
 * build check is false, hides an empty icon slot and pads the text. Injection must finish in the
 * constructor because onBindView reads both injected fields.
 */
package com.k2.mobile.presentation.settings.custom_preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerSettingsComponent;
import com.k2.mobile.presentation.dependencyinjection.SettingsModule;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import javax.inject.Inject;

public class CustomPreference extends Preference {

	@Inject TypefaceBuilder typefaceBuilder;
	@Inject BuildServices buildServices;
	/**
	 * Pixel size filled in during binding, then used by applyTextPadding on the outer edges of the
	 * title and summary.
	 */
	@BindDimen(R.dimen.settings_preferences_pre_lollipop_padding) int settings_preferences_pre_lollipop_padding;
	@BindView(android.R.id.title) TextView title;
	@BindView(android.R.id.summary) TextView summary;
	private final Context context;

	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Runs before any binding so typefaceBuilder and buildServices are set when onBindView
		// first reads them.
		injectDependencies();
	}

	private void injectDependencies() {
		DaggerSettingsComponent.builder().applicationComponent(getApplicationComponent()).settingsModule(new SettingsModule(null)).build().inject(this);
	}

	/**
	 * Acts only when there is no icon and the row root is a LinearLayout with at least one child.
	 * The first child is set GONE so it takes no space; an empty layout is left as is.
	 */
	private void hideIconSpacer(View view) {
		if (getIcon() == null) {
			if (view instanceof LinearLayout) {
				LinearLayout linearLayout = (LinearLayout) view;
				if (linearLayout.getChildCount() > 0) {
					linearLayout.getChildAt(0).setVisibility(View.GONE);
				}
			}
		}
	}

	private ApplicationComponent getApplicationComponent() {
		// The application context must be the app's own Application subclass, or this cast throws
		// ClassCastException.
		return ((K2MobileApplication) context.getApplicationContext()).getComponent();
	}

	/**
	 * With a padding of 12 px, title gets (12,12,12,0) and summary (12,0,12,12): the pair is
	 * padded 12 on every outer side with no extra gap between them.
	 */
	private void applyTextPadding() {
		title.setPadding(settings_preferences_pre_lollipop_padding, settings_preferences_pre_lollipop_padding,
				settings_preferences_pre_lollipop_padding, 0);
		summary.setPadding(settings_preferences_pre_lollipop_padding, 0, settings_preferences_pre_lollipop_padding,
				settings_preferences_pre_lollipop_padding);
	}

	@Override
	protected void onBindView(View view) {

		super.onBindView(view);
		// Binding happens on every call so the fields refer to the view passed in now, not to an
		// earlier row.
		ButterKnife.bind(this, view);
		title.setTypeface(typefaceBuilder.getMediumTypeface());
		summary.setTypeface(typefaceBuilder.getRegularTypeface());

		if (!buildServices.isLollipopOrLater()) {
			// hide icon spacer and apply padding
			hideIconSpacer(view);
			applyTextPadding();
		}
	}

}
