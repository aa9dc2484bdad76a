/*
 * Counts resumed screens against stopped ones. When a stop leaves the count at zero or below, it
 * tells the timeout handler the app was paused, but only 1500 ms later; a resume in that window
 * cancels the pending check.
 */
package com.k2.mobile.domain.services.lifecycle;

import com.k2.mobile.domain.auth.timeout.TimeOutHandler;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class ApplicationLifecycleManager {
    private final TimeOutHandler timeOutHandler;
    private volatile int activityCount;
    private Timer timer;

    @Inject
    public ApplicationLifecycleManager(TimeOutHandler timeOutHandler) {
        this.timeOutHandler = timeOutHandler;
        timer = new Timer();
    }

    public void onActivityResumed(String activityName) {
        activityCount++;
        timer.cancel();
        timeOutHandler.onScreenChanged(activityName);
    }

    public boolean isIdle() {
        return activityCount <= 0;
    }

    public void onActivityStopped() {
        activityCount--;
        timer.cancel();
        // A cancelled java.util.Timer cannot schedule again, so each stop replaces it before
        // scheduling the delayed idle check.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isIdle() && timeOutHandler != null)
                    timeOutHandler.onAppPaused();
            }
        }, 1500);
    }

    public void suspendTimeOut() {
        timeOutHandler.extendTimeOut();
    }

    public void resumeTimeOut() {
        timeOutHandler.checkTimeOut();
    }
}
