package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the packet activity used by the SettingsActivity.
 * We need this object to inject it across our application.
 */
@Module
public class SettingsModule {

    private final Activity activity;

    /**
     * The activity is not null-checked here; a null fails only when the Activity factory's get()
     * runs.
     */
    public SettingsModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
