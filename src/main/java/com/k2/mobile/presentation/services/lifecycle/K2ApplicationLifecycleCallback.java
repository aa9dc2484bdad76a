package com.k2.mobile.presentation.services.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.presentation.K2MobileApplication;

import javax.inject.Inject;

/**
 * Hands the activities' resume and stop to the ApplicationLifecycleManager, which drives the
 * time-out, and lets K2ResultActivity suspend the time-out while it waits for a result.
 */
public class K2ApplicationLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Inject
    ApplicationLifecycleManager applicationLifecycleManager;

    public K2ApplicationLifecycleCallback(K2MobileApplication application) {
        DaggerLifecycleComponent.builder()
                .applicationComponent(application.getComponent())
                .build()
                .inject(this);
    }

    /**
     * @param className the activity that waits; the time-out is extended whichever it is.
     */
    public void onActivityWaitingForResult(String className) {
        applicationLifecycleManager.suspendTimeOut();
    }

    public void onActivityFinished() {
        applicationLifecycleManager.resumeTimeOut();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The simple name tells the time-out handler when the splash screen is showing.
        applicationLifecycleManager.onActivityResumed(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        applicationLifecycleManager.onActivityStopped();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
