/*
 * Dagger component that injects a BackgroundFetchingJob from four modules plus the bindings
 * ApplicationComponent exposes, using the PerActivity scope for this job.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.background_notifications.BackgroundFetchingJob;

import dagger.Component;

@PerActivity
@Component(
        modules = {NetworkModule.class, UserSessionModule.class, DataStoreModule.class, ProviderModule.class}, dependencies = ApplicationComponent.class)
public interface BackgroundFetchComponent {

    void inject ( BackgroundFetchingJob backgroundFetchingJob );
}
