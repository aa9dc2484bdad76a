/*
 * Shows a logo for a fixed 900 ms, then opens LaunchActivity and finishes itself. onCreate first
 * acts on extras set by createIntent: it finishes the whole task after a locale change, or shows
 * an out-of-memory toast and clears stored crash reports. It then injects settings and binds
 * views. onPostCreate reads settings to choose among no splash, a plain timed splash, or a fade-in
 * with a custom or default logo; each timed path sets delayElapsed and calls launchIfReady. The
 * two boolean flags are shared between those timers and onBackPressed, so pressing back before the
 * delay ends stops navigation.
 */
package com.k2.mobile.presentation.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.dependencyinjection.DaggerSplashComponent;
import com.k2.mobile.presentation.guiHelpers.Animate;
import com.k2.mobile.presentation.launcher.LaunchActivity;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;

/**
 * First Activity to start. Displays the logo
 *
 */
public class SplashActivity extends AppCompatActivity {

    //single source for controlling length in ms of splash screen display time
    private final long splashDelayMillis = 900L;

    //determine what action apk should do after splash screen, based on whether delay has elapsed and whether splash screen has been canceled.
    private boolean delayElapsed;
    /**
     * True from onCreate until back is pressed; in the fade path it is read on a worker thread
     * while the UI thread writes it.
     */
    private boolean canNavigate;

    /**
     * Set by injectDependencies in onCreate, which must run before onPostCreate reads any setting.
     */
    @Inject
    ApplicationSettings applicationSettings;
    @BindView(R.id.k2_logo_image)
    ImageView K2LogoImage;

    @BindView(R.id.K2LogoImage_progress_dialogue_holder)
    RelativeLayout K2LogoImage_progress_dialogue_holder;

    /**
     * @param localeChanged  a boolean - when true, the splash screen finishes the whole task as soon as it is created.
     * @param outOfMemoryErr a boolean - when true, the splash screen shows a message that an out of memory error occurred, and it is started in a new, cleared task.
     * @return an intent for SplashActivity.
     */
    public static Intent createIntent(Context sourceContext, boolean isRestart, boolean isLoggingOut, boolean localeChanged, boolean outOfMemoryErr) {

        Intent intent = new Intent(sourceContext, SplashActivity.class);
        if (isRestart) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isLoggingOut) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (localeChanged) {
            intent.putExtra("LOCALE_CHANGED_EXIT_APP", true);
        }
        if (outOfMemoryErr) {
            intent.putExtra("OUT_OF_MEMORY_ERROR_OCCURRED", true);
            // setFlags replaces rather than adds, so flags set above are dropped: with
            // isLoggingOut and outOfMemoryErr both true, the result is NEW_TASK|CLEAR_TASK without
            // CLEAR_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }


        return intent;
    }


    private void injectDependencies() {
        // The cast requires the app's Application to be K2MobileApplication, whose component
        // supplies what is injected here.
        K2MobileApplication application = (K2MobileApplication) getApplication();
        DaggerSplashComponent.builder()
                .applicationComponent(application.getComponent())
                .build()
                .inject(this);
    }

    private void launchIfReady() {
        // Both flags must hold: if the timer has fired (delayElapsed true) after back was pressed
        // (canNavigate false), nothing is launched.
        if (delayElapsed && canNavigate) {
            startActivity(LaunchActivity.createIntent(SplashActivity.this));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; clearing the flag afterwards keeps a pending timer from
        // opening LaunchActivity once the user has left.
        canNavigate = false;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getIntent().getExtras() != null) {
            // finishAffinity does not return from onCreate, so injection and layout setup below
            // still run.
            if (getIntent().getExtras().getBoolean("LOCALE_CHANGED_EXIT_APP", false)) {
                //get rid of backstack and exit App when activity is finished
                finishAffinity();

            }

            if (getIntent().getExtras().getBoolean("OUT_OF_MEMORY_ERROR_OCCURRED", false)) {
                ToastMakerService toastMakerService = new ToastMakerService(this);

                String appName = getResources().getString(R.string.app_name);
                String errorMessage = String.format(getResources().getString(R.string.error_out_of_memory), appName);
                toastMakerService.showLongToast(errorMessage);

                // Future.get blocks onCreate until the crash check finishes; an interrupted or
                // failed check is only printed and startup carries on.
                Future<Boolean> hasStacks = CrashManager.didCrashInLastSession();
                try {
                    if (hasStacks.get()) {
                        CrashManager.deleteStackTraces(new WeakReference<Context>(this));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }


        }

        injectDependencies();

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Reset on each create, so a recreated activity starts with navigation allowed and the
        // delay pending.
        canNavigate = true;
        delayElapsed = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        // With SHOW_SPLASH_SCREEN false, all timing is skipped and the launcher opens at once.
        if (applicationSettings.getBooleanProperty("SHOW_SPLASH_SCREEN")) {
            if (applicationSettings.getBooleanProperty("REPLACE_K2_LOGO")) {


                if (applicationSettings.getBooleanProperty("USE_CUSTOM_COMPANY_LOGO")) {
                    try {

                        String logoFileName = applicationSettings.getProperty("CUSTOM_COMPANY_LOGO_FILENAME");
                        // The filename is an asset path; if opening it throws IOException, the
                        // default launcher icon is shown instead.
                        InputStream inputStream = getAssets().open(logoFileName);
                        Drawable logoDrawable = Drawable.createFromStream(inputStream, null);
                        inputStream.close();
                        K2LogoImage.setImageDrawable(logoDrawable);

                    } catch (IOException e) {
                        K2LogoImage.setImageResource(R.mipmap.ic_android_mobile_app);
                    }

                } else {
                    K2LogoImage.setImageResource(R.mipmap.ic_android_mobile_app);
                }

                // Runs on a new thread: posts the fade-in to the UI thread, sleeps the same 900 ms
                // the fade is given, then sets delayElapsed and calls launchIfReady from this
                // worker thread.
                Runnable launchCycle = new Runnable() {

                    @Override
                    public void run() {
                        try {

                            SplashActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Animate.Fade.fadeIn(K2LogoImage, splashDelayMillis, 100L);
                                }
                            });
                            Thread.sleep(splashDelayMillis);

                            delayElapsed = true;

                            // If back was pressed during the sleep, canNavigate is false and
                            // nothing launches.
                            if (canNavigate) {
                                launchIfReady();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };

                new Thread(launchCycle).start();


            } else {

                // Without the fade the logo is shown at once, and the Handler, created on the UI
                // thread, runs the delay callback there.
                K2LogoImage.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayElapsed = true;

                        if (canNavigate) {
                            launchIfReady();

                        }
                    }
                }, splashDelayMillis);

            }

        } else {
            startActivity(LaunchActivity.createIntent(getApplicationContext()));
            finish();
        }
        // delayElapsed was set false in onCreate, so this call launches nothing on any branch; the
        // timers make the real call.
        launchIfReady();
    }


}
