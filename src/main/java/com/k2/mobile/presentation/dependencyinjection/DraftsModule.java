/*
 * Carries two objects given at construction into the graph: the hosting FragmentActivity and a
 * WebFormBridgeRequestForwarder. The same activity is exposed both as FragmentActivity and as
 * plain Activity, so a request for either type receives this one instance.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.Provides;

@dagger.Module
public class DraftsModule {

    private final FragmentActivity fragmentActivity;
    private final WebFormBridgeRequestForwarder requestForwarder;

    /**
     * Neither argument is checked here; a null would surface later, when the matching factory's
     * get throws NullPointerException.
     */
    public DraftsModule(FragmentActivity activity, WebFormBridgeRequestForwarder requestForwarder) {
        this.fragmentActivity = activity;
        this.requestForwarder = requestForwarder;
    }

    @Provides
    FragmentActivity provideFragmentActivity() {
        return fragmentActivity;
    }


    @Provides
    Activity provideActivity() {
        return fragmentActivity;
    }

    @Provides
    public WebFormBridgeRequestForwarder provideRequestForwarder() {
        return requestForwarder;
    }

}
