/*
 * Supplies the Activity it was constructed with to the launch graph. Because the constructor takes
 * that activity, the caller must pass a module instance when building LaunchComponent.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class LaunchModule {
    private final Activity activity;

    public LaunchModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
