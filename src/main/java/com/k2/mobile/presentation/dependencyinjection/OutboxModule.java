/*
 * Makes the FragmentActivity passed to the constructor injectable for the outbox component, and
 * returns that same instance on every request.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.Provides;

@dagger.Module
public class OutboxModule {

    private final FragmentActivity activity;

    public OutboxModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentActivity provideActivity() {
        return activity;
    }
}
