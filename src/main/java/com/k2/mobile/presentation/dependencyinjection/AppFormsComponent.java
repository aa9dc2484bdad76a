/*
 * Dagger component for the application form screen: it injects an ApplicationFormActivity from
 * seven modules plus the bindings ApplicationComponent exposes, under the PerActivity scope.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.forms.ApplicationFormActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {DataStoreModule.class, ProviderModule.class, UserSessionModule.class, NetworkModule.class, TaskFormModule.class, NavigationModule.class, PresenterModule.class}, dependencies = ApplicationComponent.class)
public interface AppFormsComponent {

    void inject(ApplicationFormActivity appFormActivity);
}
