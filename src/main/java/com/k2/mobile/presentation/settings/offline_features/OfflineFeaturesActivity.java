/*
 * Runs the offline-caching settings screen: a PreferenceActivity that inflates its preference XML
 * and layout, binds views, injects dependencies and then hands itself to the presenter as its
 * view. The presenter drives the screen through the contract methods here: toolbar styling,
 * margins, ripple backgrounds, progress dialogs, the restart confirmation and removing the
 * attachments preference. The lifecycle pairs registrations: onStart/onStop subscribe and
 * unsubscribe the presenter, while onResume/onPause add and remove the shared-preference listener
 * and event-bus registration and start or stop presenter refreshes. Edits to the cache-mode and
 * attachments-mode keys, cache-completion events and clear-cache taps are all forwarded to the
 * presenter.
 */
package com.k2.mobile.presentation.settings.offline_features;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesContract;
import com.k2.mobile.domain.webform.caching.FormCachingCompletionEvent;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerSettingsComponent;
import com.k2.mobile.presentation.dependencyinjection.SettingsModule;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.custom_preferences.CustomListPreference;
import com.k2.mobile.presentation.splash.SplashActivity;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineFeaturesActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, OfflineFeaturesContract.View {

    @Inject
    OfflineFeaturesContract.Presenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    StringResourceAtm stringResourceAtm;
    @Inject
    Logger logger;
    @Inject
    EventBusProvider eventBusProvider;
    @BindString(R.string.settings_offline_text)
    String settings_offline_text;

    @BindView(android.R.id.list)
    ListView list;
    @BindView(R.id.settings_offline_features_holder)
    RelativeLayout settings_offline_features_holder;
    @BindView(R.id.settings_clear_cache_holder)
    RelativeLayout settings_clear_cache_holder;
    @BindView(R.id.clear_cache_button)
    Button clear_cache_button;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    private ProgressDialog progressDialog;

    /**
     * Multiplies by the display density and truncates, so 64dp gives 128px at density 2.0 and 96px
     * at density 1.5.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) ((float) dp * density);
        return px;
    }

    /**
     * Allow this Activity to be started from outside.
     *
     * @param context The context
     * @return The Intent
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, OfflineFeaturesActivity.class);
        return intent;
    }

    /**
     * The null check lets logging calls made before injection in onCreate pass silently.
     */
    private void logEvent(String message) {
        if (logger != null) {
            logger.log("Settings", message);
        }
    }

    /**
     * A stored cache mode equal to the manual value, compared without case, is rewritten to
     * wifi-only; a missing value falls back to wifi-only and nothing is written. onCreate runs
     * this before the preferences are inflated, so the list shows the rewritten value. It also
     * runs before onResume registers the change listener, so this write does not trigger
     * startCaching.
     */
    private void resetCacheModeSetting() {
        String key_settings_cache_mode = getResources()
                .getString(R.string.settings_key_cache_mode);
        String key_settings_forms_cache_type_manual = getResources()
                .getString(R.string.settings_forms_cache_type_manual_value);
        String key_settings_forms_cache_type_wifi = getResources()
                .getString(R.string.settings_forms_cache_type_wifi_only_value);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String cacheSetting = sharedPreferences.getString(key_settings_cache_mode, key_settings_forms_cache_type_wifi);
        if (cacheSetting.equalsIgnoreCase(key_settings_forms_cache_type_manual)) {
            sharedPreferences.edit().putString(
                    getResources().getString(R.string.settings_key_cache_mode),
                    getResources().getString(R.string.settings_forms_cache_type_wifi_only_value))
                    .apply();
        }
    }

    private void injectDependencies() {
        DaggerSettingsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    @Override
    public void setupToolbar() {
        // Needs both ButterKnife binding (title view and bound string) and injection
        // (typefaceBuilder) to have run, which onCreate does before setView.
        toolbar_title.setTypeface(typefaceBuilder.getMediumTypeface());
        toolbar_title.setText(settings_offline_text);
    }

    @Override
    public void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void logDownloadFormsTapped() {
        // getEntry returns the display label for the preference's current value, so the log shows
        // what the user sees rather than the stored value.
        ListPreference currentDownloadForms = (ListPreference) findPreference(stringResourceAtm.cacheModeKey());
        CharSequence downloadFormsEntry = currentDownloadForms.getEntry();
        logEvent(String.format("Download Forms %s Tapped", downloadFormsEntry.toString()));
    }

    @Override
    public void logDownloadFormAttachmentsTapped() {
        ListPreference currentDownloadFormAttachments = (ListPreference) findPreference(stringResourceAtm.cacheAttachmentsModeKey());
        CharSequence downloadFormAttachmentsEntry = currentDownloadFormAttachments.getEntry();
        logEvent(String.format("Download Form Attachments %s Tapped", downloadFormAttachmentsEntry.toString()));
    }

    @Override
    public void stopCachingService() {
        // The same intent used to start the caching service identifies the component to stop.
        Intent serviceIntent = OfflineCachingService.createStartIntent(this);
        this.stopService(serviceIntent);
    }

    @Override
    public void applyHorizontalMargins() {
        // Apply horizontal margins to Offline Features holder
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) settings_offline_features_holder.getLayoutParams();
        // 64dp on both sides with zero top and bottom; the clear-cache holder below keeps its
        // existing top margin so its spacing from the section above is preserved.
        mlp.setMargins(dpToPx(64), 0, dpToPx(64), 0);

        // Apply horizontal margins to Clear Cache holder
        ViewGroup.MarginLayoutParams clearCacheParams = (ViewGroup.MarginLayoutParams) settings_clear_cache_holder.getLayoutParams();
        clearCacheParams.setMargins(dpToPx(64), clearCacheParams.topMargin, dpToPx(64), 0);
    }

    @Override
    public void applyLayoutMargins() {
        // Apply horizontal margins to Offline Features holder
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) settings_offline_features_holder.getLayoutParams();
        // Sets the same margins as applyHorizontalMargins.
        mlp.setMargins(dpToPx(64), 0, dpToPx(64), 0);

        // Apply horizontal margins to Clear Cache holder
        ViewGroup.MarginLayoutParams clearCacheParams = (ViewGroup.MarginLayoutParams) settings_clear_cache_holder.getLayoutParams();
        clearCacheParams.setMargins(dpToPx(64), clearCacheParams.topMargin, dpToPx(64), 0);
    }

    @Override
    public void finishWithTransition() {
        // finish is called first and the back transition applied after it, so the exit animation
        // is used for this closing activity.
        super.finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }

    @Override
    public void showIndeterminateProgress() {
        // Posted to the UI thread so the presenter can call it from any thread; the spinner cannot
        // be dismissed by back or by an outside touch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(OfflineFeaturesActivity.this);
                progressDialog.setMessage(stringResourceAtm.stoppingCacheServiceMessage());
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void showDeterminateProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces an earlier dialog, such as the stopping-service spinner, but only
                // dismisses it if it is still showing.
                if(progressDialog != null) {
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }

                progressDialog = new ProgressDialog(OfflineFeaturesActivity.this);
                progressDialog.setMessage(stringResourceAtm.clearingCacheMessage());
                progressDialog.setIndeterminate(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // clearCache is started from inside this UI-thread runnable after show(), so
                // clearing always begins with the dialog already visible.
                presenter.clearCache();
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        // Unlike the show methods this is not posted to the UI thread, so it runs on the caller's
        // thread; a null dialog is ignored and the field always ends null.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public void showClearCacheConfirmation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Non-cancelable with only a positive button, so the user must confirm and restart
                // once the cached data is deleted.
                new AlertDialog.Builder(OfflineFeaturesActivity.this)
                        .setTitle(getResources().getString(R.string.settings_clear_cache_title))
                        .setMessage(getResources().getString(R.string.settings_offline_features_cached_data_deleted))
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.restart_string), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Builds the splash intent before finishing, using the application
                                // context because this activity is about to be closed.
                                Intent splashActivityIntent = SplashActivity.createIntent(getApplicationContext(),
                                        true,
                                        true,
                                        false,
                                        false);
                                // finishAffinity closes this task's activities; a failure to start
                                // the splash screen is ignored, and System.exit(0) then ends the
                                // process so no in-memory state from before the clear survives the
                                // restart.
                                finishAffinity();
                                try {
                                    startActivity(splashActivityIntent);
                                }
                                catch(Exception e) {
                                    //NOP
                                }
                                System.exit(0);
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyRippleBackgrounds() {
        // Context.getDrawable(int) needs API 21, so this must only be called on Lollipop or later.
        // The holder, the button and the list selector each get their own drawable instance.
        Drawable drawable = getDrawable(R.drawable.settings_ripple_background);
        settings_clear_cache_holder.setBackground(drawable);
        clear_cache_button.setBackground(getDrawable(R.drawable.settings_ripple_background));

        Drawable drawable1 = getDrawable(R.drawable.settings_ripple_background);
        list.setSelector(drawable1);
    }

    @Override
    public void removeFormAttachmentPreference() {
        // Both the screen and the preference are null-checked, so calling this again after the
        // preference is gone does nothing.
        final PreferenceScreen screen = getPreferenceScreen();
        if(screen != null) {
            final CustomListPreference pref = (CustomListPreference)findPreference(stringResourceAtm.cacheAttachmentsModeKey());
            if(pref != null) {
                screen.removePreference(pref);
            }
        }
    }

    @Override
    public void launchTimeOutAuthentication() {
        TimeOutAuthenticationActivity.start(this);
    }

    @Override
    public void onBackPressed() {
        // The default finish is not called; the presenter decides how leaving via back is handled.
        presenter.onCancelSelected();
    }

    @OnClick(R.id.clear_cache_button)
    public void onClearCacheButtonClicked() {
        // Passes whether the caching service currently reports itself running, read from its
        // static flag at tap time.
        presenter.onCacheSettingChanged(OfflineCachingService.isRunning);
    }

    @OnClick(R.id.settings_clear_cache_holder)
    public void onClearCacheHolderClicked() {
        // Same call as the button, so a tap anywhere on the holder row behaves like a tap on the
        // button.
        presenter.onCacheSettingChanged(OfflineCachingService.isRunning);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede addPreferencesFromResource so the preference list reads the corrected cache
        // mode.
        resetCacheModeSetting();

        addPreferencesFromResource(R.xml.preferences_offline_features);

        // The layout must be set before ButterKnife.bind, which looks views up in the window.
        setContentView(R.layout.preferences_offline_features_layout);
        ButterKnife.bind(this);

        injectDependencies();

        // setView comes last because presenter is only non-null after injectDependencies, and the
        // presenter may call back into bound views.
        presenter.setView(this);
    }

    /**
     * With POSTING mode, EventBus calls this on whichever thread posted the completion event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FormCachingCompletionEvent event) {
        presenter.refreshIfPending();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes onResume's registrations so preference edits and cache events are not handled
        // while paused; presenter is null-checked before stopping refreshes.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);

        eventBusProvider.unregister(this);
        if(presenter != null) {
            presenter.stopRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered after super.onResume, so changes saved while paused are not replayed here;
        // loadView re-runs the presenter's setup each time the screen returns.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        eventBusProvider.register(this);
        if(presenter != null) {
            presenter.loadView();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // s is the changed key; keys other than the two cache-mode keys are ignored.
        if(s.equals(stringResourceAtm.cacheModeKey())) {
            presenter.startCaching();
        } else if(s.equals(stringResourceAtm.cacheAttachmentsModeKey())) {
            presenter.onInfoSelected();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Presenter subscription spans start to stop, a wider window than the resume/pause
        // registrations.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @OnClick(R.id.toolbar_back_button_holder)
    public void onToolbarImageBackTapped() {
        // The toolbar back button calls onCloseSelected, while the hardware back key calls
        // onCancelSelected.
        presenter.onCloseSelected();
    }
}
