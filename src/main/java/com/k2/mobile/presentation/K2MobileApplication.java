/*
 * Application entry point that builds the Dagger component and sets up process-wide services when
 * the process starts. onCreate runs in a fixed order: build services and the component, register
 * crash reporting with the component's log store, add the connectivity receiver and the crash
 * handler, register the lifecycle callback, set up cookies, schedule the periodic background fetch
 * and listen for locale changes. The component and the lifecycle callback are null until onCreate
 * has run.
 */
package com.k2.mobile.presentation;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.webkit.CookieSyncManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.k2.mobile.presentation.analytics.HockeyAppCrashReporter;
import com.k2.mobile.presentation.background_notifications.BackgroundFetchingJob;
import com.k2.mobile.presentation.background_notifications.BackgroundJobCreator;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.ApplicationModule;
import com.k2.mobile.presentation.dependencyinjection.DaggerApplicationComponent;
import com.k2.mobile.presentation.receivers.NetworkChangeReceiver;
import com.k2.mobile.presentation.services.DefaultBuildServices;
import com.k2.mobile.presentation.services.lifecycle.K2ApplicationLifecycleCallback;
import com.k2.mobile.presentation.splash.SplashActivity;
import com.k2.mobile.presentation.webform.caching.WebkitCookieManagerProxy;

import java.net.CookieHandler;
import java.net.CookiePolicy;

public class K2MobileApplication extends Application {

    private K2ApplicationLifecycleCallback lifecycleCallback;
    private ApplicationComponent component;


    /**
     * A system locale change relaunches the app through the splash screen. Its last two flag
     * values differ from those used by the crash restart.
     */
    private final BroadcastReceiver localeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(
                    SplashActivity.createIntent(getApplicationContext(),
                            true, true, true, false));
        }
    };

    private void initJobManager() {
        // JobManager.create must run before instance() is used, and the job creator is added
        // before the request is scheduled.
        JobManager.create(this);
        JobManager.instance().addJobCreator(new BackgroundJobCreator(this));
        JobManager.instance().schedule(createBackgroundJobRequest());
    }

    private JobRequest createBackgroundJobRequest() {
        JobRequest.Builder builder = new JobRequest.Builder(BackgroundFetchingJob.getJobTag());
        // 15 × 60,000 ms gives 900,000 ms, a 15-minute period, and each run requires a connected
        // network.
        builder.setPeriodic(15 * 60_000L);
        builder.setRequiredNetworkType(JobRequest.NetworkType.CONNECTED);
        // With update-current set, scheduling again on every launch replaces the pending request
        // with the same tag instead of adding another.
        builder.setUpdateCurrent(true);

        try {
            // If persisting is rejected, the job is still scheduled but is not kept across device
            // reboots.
            builder.setPersisted(true);
        } catch (IllegalStateException ex) {
            // Ignored; the request is still built without this setting.
        }

        return builder.build();
    }

    private void initComponent() {
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    private void initPlaceholder() {
    }

    public K2ApplicationLifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DefaultBuildServices.init(this);

        initComponent();
        initPlaceholder();
        // This must come after initComponent, because the log data store is obtained from the
        // component.
        HockeyAppCrashReporter.register(this, component.logDataStore());


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BroadcastReceiver receiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiver(receiver, filter);
        }

        // The wrapped handler is whatever default was in place at this point, including any
        // handler set by the crash reporter registered above.
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultUncaughtExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(),
                        this));

        lifecycleCallback = new K2ApplicationLifecycleCallback(this);
        registerActivityLifecycleCallbacks(lifecycleCallback);

        // API 19 exactly gets no cookie handler. Below 19 the CookieSyncManager is created first.
        // From API 20 up, only the proxy is set as the JVM-wide CookieHandler, and it accepts all
        // cookies.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                CookieSyncManager.createInstance(this);
            }

            CookieHandler.setDefault(
                    new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL));
        }

        initJobManager();

        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangedReceiver, filter);
    }
}
