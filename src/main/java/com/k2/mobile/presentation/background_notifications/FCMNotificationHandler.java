/*
 * Reacts to incoming push messages by running a background fetch one second after the last message
 * of a burst. onReceive creates the fetching job once and calls scheduleFetch, which replaces any
 * pending run of delayedFetchTask on the handler.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.microsoft.windowsazure.notifications.NotificationsHandler;

public class FCMNotificationHandler extends NotificationsHandler {

    /**
     * Posts to the looper of the thread that constructs this handler object.
     */
    private final Handler handler = new Handler();

    private BackgroundFetchingJob backgroundFetchingJob;

    public FCMNotificationHandler() {
    }

    private final Runnable delayedFetchTask = new Runnable() {
        @Override
        public void run() {
            if (backgroundFetchingJob != null) {
                // onRunJob does not read its params, so null is passed.
                backgroundFetchingJob.onRunJob(null);
            }
        }
    };

    private void scheduleFetch() {
        int notificationDelay = 1000;
        // Cancelling first debounces the fetch: three pushes 0.5 s apart lead to one fetch, 1 s
        // after the third.
        handler.removeCallbacks(delayedFetchTask);
        handler.postDelayed(delayedFetchTask, notificationDelay);
    }

    @Override
    public void onReceive(Context context, Bundle bundle) {
        if (backgroundFetchingJob == null) {
            // The application context is used because the job casts its context to the application
            // class.
            backgroundFetchingJob = new BackgroundFetchingJob(context.getApplicationContext());
        }
        scheduleFetch();
    }

}
