package com.k2.mobile.presentation.services.lifecycle;

import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.PerActivity;

import dagger.Component;

/**
 * This interface 'LifecycleComponent' provides an injector to lifecycle listeners.
 *
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface LifecycleComponent {
    /**
     * Fills the callback's injected fields. Call it before the callback uses them.
     */
    void inject(K2ApplicationLifecycleCallback callback);
}
