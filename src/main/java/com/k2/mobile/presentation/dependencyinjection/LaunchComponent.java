package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.launcher.LaunchActivity;

import dagger.Component;

@PerActivity
@Component()
public interface LaunchComponent {
  void inject(LaunchActivity launchActivity);
}
