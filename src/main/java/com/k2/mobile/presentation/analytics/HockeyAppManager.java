/*
 * Holds the HockeyApp app id, which is read from a string resource, and turns on HockeyApp metrics
 * when the preferences allow it. The crash reporter builds this class with only a Context, just to
 * read the id. Injection supplies the preferences as well, and startMetrics needs them.
 */
package com.k2.mobile.presentation.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.settings.PreferencesBank;

import javax.inject.Inject;

import net.hockeyapp.android.metrics.MetricsManager;

public class HockeyAppManager {

    private String appId;
    private PreferencesBank preferencesBank;
    private final Context context;

    /**
     * Leaves preferencesBank null, so an instance built here is only fit for getAppId.
     */
    public HockeyAppManager(Context context) {
        this.context = context;
    }

    @Inject
    public HockeyAppManager(PreferencesBank preferencesBank, Context context) {
        this.preferencesBank = preferencesBank;
        this.context = context;
    }

    public String getAppId() {
        // The id is read lazily and cached. An empty result is read again on the next call.
        if (appId == null || appId.isEmpty())
            appId = context.getResources().getString(R.string.hockey_app_id);

        return appId;
    }

    public void startMetrics(Application application) {
        if (preferencesBank.isAtmSupported()) {
            try {
                // An invalid id makes register throw. The exception is logged and metrics stay
                // off.
                MetricsManager.register(application, getAppId());
            } catch (IllegalArgumentException ex) {
                Log.w("HockeAppManager", "HockeyApp app id is invalid - metrics tracking has been disabled.");
            }
        }
    }
}
