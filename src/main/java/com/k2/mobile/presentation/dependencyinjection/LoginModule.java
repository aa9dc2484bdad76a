/*
 * Supplies the Activity given at construction to the login graph. The caller has to create and
 * pass this module when building LoginComponent, because it takes a constructor argument.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private final Activity activity;

    public LoginModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
