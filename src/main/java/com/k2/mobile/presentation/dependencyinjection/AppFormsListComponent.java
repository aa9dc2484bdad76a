/*
 * Dagger component that injects an ApplicationFormsListFragment using four modules and the
 * bindings exposed by ApplicationComponent, under the PerActivity scope.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.forms.ApplicationFormsListFragment;

import dagger.Component;

@PerActivity
@Component(
        modules = {NetworkModule.class, UserSessionModule.class, PresenterModule.class, DataStoreModule.class}, dependencies = ApplicationComponent.class)
public interface AppFormsListComponent {
    void inject(ApplicationFormsListFragment fragment);
}
