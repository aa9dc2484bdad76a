/*
 * Declares the graph that injects LaunchActivity from five modules plus the bindings
 * ApplicationComponent exposes. Its @PerActivity scope is what permits NavigationModule's
 * @PerActivity launcher wireframe binding.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.launcher.LaunchActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {LaunchModule.class, NavigationModule.class, NetworkModule.class, UserSessionModule.class, PresenterModule.class}, dependencies = ApplicationComponent.class)
public interface LaunchComponent {
  void inject(LaunchActivity launchActivity);
}
