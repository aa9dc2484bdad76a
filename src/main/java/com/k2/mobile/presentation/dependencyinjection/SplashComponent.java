package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.splash.SplashActivity;

import dagger.Component;

/**
 * A scoped component to inject the dependencies into the {@link SplashActivity}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface SplashComponent {

    /** Injects the {@link SplashActivity}. */
    void inject(SplashActivity splashActivity);
}
