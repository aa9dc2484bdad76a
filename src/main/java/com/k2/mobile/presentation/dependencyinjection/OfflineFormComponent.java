package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import dagger.Component;

@PerActivity
@Component
public interface OfflineFormComponent {
    void injectOfflineCachingService(OfflineCachingService offlineCachingService);
}
