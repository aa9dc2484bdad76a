package com.k2.mobile.presentation.auth.login;

import android.app.Activity;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;

import javax.inject.Inject;

/**
 * Navigation out of the login screen, started from the login activity.
 */
public class LoginWireframeImpl implements LoginContract.Wireframe {

    private final Activity activity;

    @Inject
    public LoginWireframeImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * The login screen is finished, so Back from home leaves the app.
     */
    @Override
    public void navigateToHome() {
        activity.startActivity(RootAppContentActivity.createIntent(activity));
        activity.finish();
    }

    /**
     * The information screen is the system log, where the failed requests are recorded.
     */
    @Override
    public void navigateToInformation() {
        activity.startActivity(SystemLogsActivity.createIntent(activity));
        TransitionHelper.applyTransition(activity, TransitionHelper.forwardTransition());
    }
}
