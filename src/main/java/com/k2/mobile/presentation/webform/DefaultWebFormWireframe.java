/*
 * Routes the web form screen to two destinations: time-out re-authentication and the task-actions
 * screen, which it opens for a result.
 */
package com.k2.mobile.presentation.webform;

import android.app.Activity;
import android.content.Intent;

import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity;

import javax.inject.Inject;

/**
 * Default implementation of the web form wireframe.
 * This implementation should be injected with the parent Activity.
 */
public class DefaultWebFormWireframe implements WebFormContract.Wireframe {

    private final Activity activity;

    @Inject
    public DefaultWebFormWireframe(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showTimeOutAuthentication() {
        // Delegates to the re-authentication screen's own start method, using the injected
        // activity.
        TimeOutAuthenticationActivity.start(activity);
    }

    @Override
    public void openTaskActions(TaskDTO task, String processFullName, String viewName) {
        // Passes false where the inbox wireframe passes true for the same argument, and applies no
        // transition; the result comes back under request code 11.
        Intent intent = TaskActionsActivity.createIntent (this.activity, processFullName, task, false, viewName);
        this.activity.startActivityForResult(intent, 11);
    }
}
