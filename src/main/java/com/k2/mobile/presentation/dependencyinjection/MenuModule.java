/*
 * Supplies the FragmentActivity given at construction. Bindings that need the support-library
 * FragmentActivity resolve here, while a plain Activity is not provided by this module.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MenuModule {
    private final FragmentActivity activity;

    public MenuModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentActivity provideActivity() {
        return activity;
    }
}
