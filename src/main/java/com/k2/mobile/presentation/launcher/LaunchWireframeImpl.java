/*
 * Carries out the launcher's two navigation outcomes by starting either the login activity or the
 * home activity from the activity it was built with.
 */
package com.k2.mobile.presentation.launcher;

import android.app.Activity;
import android.content.Intent;

import com.k2.mobile.domain.launcher.LauncherContract;
import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.auth.login.LoginActivity;

import javax.inject.Inject;

public class LaunchWireframeImpl implements LauncherContract.Wireframe {

    /**
     * Serves both as the context for each intent and as the activity that starts it.
     */
    private final Activity activity;

    @Inject
    public LaunchWireframeImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showLogin() {
        Intent intent = LoginActivity.newIntent(activity);
        activity.startActivity(intent);
    }

    @Override
    public void showHome() {
        Intent intent = RootAppContentActivity.createIntent(activity);
        activity.startActivity(intent);
    }
}
