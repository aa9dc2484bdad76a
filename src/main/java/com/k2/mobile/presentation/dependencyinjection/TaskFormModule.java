/*
 * Carries two values supplied by the caller, the Activity and a WebFormBridgeRequestForwarder,
 * into the injection graph. Each value has its own @Provides method.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskFormModule {

    private final Activity activity;
    private final WebFormBridgeRequestForwarder requestForwarder;

    /**
     * Both values are stored as given, without checks. The matching factories throw
     * NullPointerException from get() if either value is null.
     */
    public TaskFormModule(Activity activity, WebFormBridgeRequestForwarder requestForwarder){

        this.activity = activity;
        this.requestForwarder = requestForwarder;
    }

    @Provides
    public Activity provideActivity() {return activity; }

    @Provides
    public WebFormBridgeRequestForwarder provideRequestForwarder() {return requestForwarder; }
}
