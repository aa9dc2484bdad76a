/*
 * Binds PreferenceManagerContract to DefaultPreferenceService by returning the injected service
 * itself. The no-argument constructor lets the module be created without extra input.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.PreferenceManagerContract;
import com.k2.mobile.presentation.services.DefaultPreferenceService;

import dagger.Provides;

@dagger.Module
public class PreferenceResetServiceModule {

    public PreferenceResetServiceModule() {
    }

    @Provides
    public PreferenceManagerContract providePreferenceManager(DefaultPreferenceService needa) {
        return needa;
    }

}
