/*
 * An activity-scoped component on top of ApplicationComponent, which combines data store, network
 * and user session bindings to fill the injected members of an OfflineCachingService.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import dagger.Component;

@PerActivity
@Component(
        modules = {DataStoreModule.class, NetworkModule.class, UserSessionModule.class}, dependencies = ApplicationComponent.class)
public interface OfflineFormComponent {
    void injectOfflineCachingService(OfflineCachingService offlineCachingService);
}
