/*
 * Declares a per-activity injector for TaskFormActivity that combines the listed modules with the
 * bindings exposed by ApplicationComponent.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.webform.TaskFormActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {TaskFormModule.class, NetworkModule.class, UserSessionModule.class, DataStoreModule.class, ProviderModule.class, NavigationModule.class, PresenterModule.class}, dependencies = ApplicationComponent.class)
public interface TaskFormComponent {
    void inject(TaskFormActivity taskFormActivity);
}
