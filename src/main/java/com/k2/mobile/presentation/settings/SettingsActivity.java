/*
 * Hosts the preference-list settings screen and serves as the presenter's view. onCreate inflates
 * the preferences and layout, binds the views, injects dependencies and attaches the activity to
 * the presenter. The presenter then calls the view methods here to remove entries, wire click
 * listeners, and set margins, typeface and orientation. Lifecycle callbacks are passed on to it:
 * onStart and onStop start and stop observing, onResume initializes it and registers for
 * preference changes, and onPause unregisters.
 */
package com.k2.mobile.presentation.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerSettingsComponent;
import com.k2.mobile.presentation.dependencyinjection.SettingsModule;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.custom_preferences.CustomPreference;

import javax.inject.Inject;

public class SettingsActivity extends PreferenceActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsContract.View {
    @Inject
    SettingsContract.Presenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    Logger logger;
    @Inject
    PreferencesBank preferencesBank;

    @Inject
    StringResourceBank stringResources;

    @BindView(android.R.id.list)
    ListView list;

    @BindView(R.id.settings_preference_holder)
    RelativeLayout settings_preference_holder;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Multiplies by the screen density and truncates the result. For 64 dp, a density of 2.0 gives
     * 128 px and a density of 1.5 gives 96 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Skips logging while logger is still null, as it is before injectDependencies has run.
     */
    private void logEvent(String event) {
        if (logger != null) {
            logger.log("Settings", event);
        }
    }

    private void injectDependencies() {
        DaggerSettingsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    /**
     * The cast requires the Application object to be a K2MobileApplication; any other type fails
     * with a ClassCastException.
     */
    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    @Override
    public void lockPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void logUsageStatsTapped() {
        // The message embeds the current boolean, for example "Send Anonymous Usage Stats true
        // Tapped".
        logEvent(String.format("Send Anonymous Usage Stats %s Tapped", preferencesBank.isAtmSupported()));
    }

    @Override
    public void removePreviewFeaturesPreference() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            // Looks up the entry by offlineFeaturesKey. If the screen or the entry is absent,
            // nothing is removed, so repeated calls have no further effect.
            CustomPreference preference = (CustomPreference) findPreference(stringResources.offlineFeaturesKey());
            if (preference != null) {
                preferenceScreen.removePreference(preference);
            }
        }
    }

    @Override
    public void restoreListPreferenceValue() {
        if (getPreferenceScreen() != null) {
            ListPreference listPreference = (ListPreference) findPreference(stringResources.cacheModeKey());
            if (listPreference != null) {
                // The string from neverCacheTypeValue is parsed as an entry index, so it must hold
                // a decimal integer within the list's range. setValueIndex then stores the value
                // of that entry.
                listPreference.setValueIndex(Integer.parseInt(stringResources.neverCacheTypeValue()));
            }
        }
    }

    @Override
    public void applyPortraitMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) settings_preference_holder.getLayoutParams();
        // Sets 64 dp left and right margins with zero top and bottom; applyLandscapeMargins uses
        // the same numbers.
        int margin = 64;
        layoutParams.setMargins(dpToPx(margin), 0, dpToPx(margin), 0);
    }

    @Override
    public void applyLandscapeMargins() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) settings_preference_holder.getLayoutParams();
        int margin = 64;
        layoutParams.setMargins(dpToPx(margin), 0, dpToPx(margin), 0);
    }

    @Override
    public void removeOfflineFeaturesPreference() {
        PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            // Looks up the entry by previewFeaturesKey; nothing happens if the screen or the entry
            // is absent.
            CustomPreference preference = (CustomPreference) findPreference(stringResources.previewFeaturesKey());
            if (preference != null) {
                preferenceScreen.removePreference(preference);
            }
        }
    }

    @Override
    public void applyToolbarTypeface() {
        toolbar_title.setTypeface(typefaceBuilder.getRegularTypeface());
    }

    @Override
    public void setLogsClickListener() {
        Preference preference = findPreference(stringResources.logsKey());
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    logEvent("Logs Tapped");
                    presenter.navigateHome();
                    // Returning false reports the click as not handled, so the preference's own
                    // click handling still runs after the presenter call.
                    return false;
                }
            });
        }
    }

    @Override
    public void setOfflineFeaturesClickListener() {
        // Uses previewFeaturesKey, the key that removeOfflineFeaturesPreference removes, so once
        // that entry is gone no listener is attached.
        Preference preference = findPreference(stringResources.previewFeaturesKey());
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    presenter.navigateBack();
                    return false;
                }
            });
        }
    }

    @Override
    public void setPreviewFeaturesClickListener() {
        // Uses offlineFeaturesKey, the key that removePreviewFeaturesPreference removes.
        Preference preference = findPreference(stringResources.offlineFeaturesKey());
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    presenter.navigateToSettings();
                    return false;
                }
            });
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyRippleSelector() {
        // The getDrawable(int) method of Context exists only from API 21, which matches the
        // annotation; the ripple drawable becomes the list's row selector.
        Drawable selector = getDrawable(R.drawable.settings_ripple_background);
        list.setSelector(selector);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has handled the new configuration, so the presenter re-reads
        // the device state under the new settings.
        presenter.updateDeviceStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences and layout must be in place before ButterKnife.bind, so that
        // android.R.id.list and the toolbar views exist. Injection must come before attachView
        // because presenter is an injected field.
        addPreferencesFromResource(R.xml.preferences);
        setContentView(R.layout.preferences_layout);
        ButterKnife.bind(this);
        injectDependencies();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the listener that onResume registers, so preference changes reach this activity
        // only while it is resumed.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        if (presenter != null) {
            presenter.initialize();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only a change to the usage-stats key reaches the presenter, as showHelp; changes to
        // other keys are ignored here.
        if (key.equals(stringResources.usageStatsKey())) {
            presenter.showHelp();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            // onStart runs before onResume, so observing begins before initialize is called;
            // onStop ends it after onPause.
            presenter.startObserving();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stopObserving();
        }
    }

    @OnClick(R.id.toolbar_back_button_holder)
    public void onToolbarImageBackTapped() {
        // Calls the superclass back handling, so the toolbar button acts like the system back key.
        super.onBackPressed();
    }
}
