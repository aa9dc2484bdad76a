/*
 * Runs a background fetch for unseen tasks and turns the outcome into a system notification and a
 * launcher badge count. The job gets its BackgroundFetchingManager from a component built on the
 * application's component. onRunJob hands the manager a callback, and each callback either posts a
 * notification through showNotification or updates the badge. getJobTag supplies the tag the job
 * creator matches on.
 */
package com.k2.mobile.presentation.background_notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.k2.mobile.domain.background_notifications.BackgroundFetchingManager;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.DaggerBackgroundFetchComponent;
import com.k2.mobile.presentation.launcher.LaunchActivity;

import java.util.Locale;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

public class BackgroundFetchingJob extends Job {

    /**
     * Must be the application instance, because inject() casts it to K2MobileApplication.
     */
    private final Context context;

    @Inject
    BackgroundFetchingManager backgroundFetchingManager;


    @Inject
    public BackgroundFetchingJob(Context context) {
        this.context = context;
        // Injection runs in the constructor, so backgroundFetchingManager is set before onRunJob
        // can use it.
        inject();
    }

    private void showNotification(String message) {

        // prepare intent which is triggered if the
        // notification is selected
        Intent intent = LaunchActivity.createBackgroundFetchIntent(context);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with this intent's, so every notification opens the launcher with the newest
        // fetch intent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String appname = context.getString(R.string.app_name);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(appname)
                .setContentText(message).setContentIntent(pIntent)
                .setSmallIcon(R.drawable.logo_simple).setSound(Settings.System.DEFAULT_NOTIFICATION_URI).setAutoCancel(true);

        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Because the ID remains unchanged, the existing notification is
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a notification without a channel is not shown; creating a channel
            // with an existing ID does not add a second one, so repeating this on each
            // notification leaves a single channel named after the app.
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    appname,
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }
        mNotifyMgr.notify(0, builder.build());
    }

    public static String getJobTag() {
        return "BackgroundFetchingJob";
    }

    private void inject() {
        DaggerBackgroundFetchComponent.builder().applicationComponent(((K2MobileApplication)context).getComponent()).build().inject(this);
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        backgroundFetchingManager.fetchInBackground(new BackgroundFetchingManager.BackgroundFetchingManagerCallback() {
            @Override
            public void onNoUnseenTasks() {
                showNotification(context.getString(R.string.notification_single_new_task));
            }

            @Override
            public void onUnseenTasks(int unseenTaskCount) {
                // unseenTaskCount is passed as the only format argument of the multiple-task text,
                // formatted with the device's default locale.
                String message = String.format(Locale.getDefault(), context.getString(R.string.notification_multiple_new_task), unseenTaskCount);
                showNotification(message);
            }

            @Override
            public void onFetchCompleted(int totalUnseenTasks) {
                try {
                    // When the badge cannot be applied, the exception is caught and the manager's
                    // settings are cleared instead.
                    ShortcutBadger.applyCountOrThrow(context, totalUnseenTasks);
                } catch (ShortcutBadgeException e) {
                    backgroundFetchingManager.clearSettings();
                }
            }
        });
        // SUCCESS is returned whichever callback runs, so the job result does not reflect whether
        // the fetch worked.
        return Result.SUCCESS;
    }

}
