/*
 * Shows a preference screen of preview features and acts as the passive view of a presenter. The
 * presenter is attached in onCreate, subscribes and unsubscribes with onStart and onStop, and gets
 * loadView on every onResume. From there it calls back into the view methods below to set the
 * title, lock orientation, wire or remove the crash-app preference, set margins and set the list
 * selector. The back key and the toolbar back button only notify the presenter, which decides when
 * closeScreen finishes the screen with the back transition. Dependencies come from a settings
 * component built on top of the application's component.
 */
package com.k2.mobile.presentation.settings.preview_features;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesContract;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerSettingsComponent;
import com.k2.mobile.presentation.dependencyinjection.SettingsModule;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import javax.inject.Inject;

//NO_UCD
public class PreviewFeaturesActivity extends PreferenceActivity implements PreviewFeaturesContract.View {

    /**
     * Filled by injectDependencies in onCreate and null before it, so no presenter call can come
     * before that step.
     */
    @Inject
    PreviewFeaturesContract.Presenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    StringResourceAtm stringResource;

    /**
     * This string, the views and the two colours below are filled by ButterKnife.bind in onCreate,
     * which throws if the layout lacks any of the bound ids.
     */
    @BindString(R.string.settings_preview_features)
    String settings_preview_features;
    @BindView(android.R.id.list)
    ListView list;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.settings_preview_features_holder)
    RelativeLayout settings_preview_features_holder;
    @BindColor(R.color.SG_Error)
    int SG_Error;
    @BindColor(R.color.SG_Text_On_Dark_Primary_70_Opacity)
    int SG_Text_On_Dark_Primary_70_Opacity;

    /**
     * Builds an explicit intent for this screen with no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PreviewFeaturesActivity.class);
    }

    //---------- Lifecycle ------------//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the preference entries, including the one found later by
        // stringResource.crashAppKey().
        addPreferencesFromResource(R.xml.preferences_preview_features);

        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // in it; PreferenceActivity also shows its entries in the ListView with id
        // android.R.id.list from this layout.
        setContentView(R.layout.preferences_preview_features_layout);
        ButterKnife.bind(this);

        // Injection runs after binding and before setView, so the presenter exists when it
        // receives this view; loadView follows later in onResume.
        injectDependencies();
        presenter.setView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            presenter.loadView();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unsubscribe in onStop, so the presenter's subscriptions live only while the
        // screen is started.
        presenter.subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key finishes the screen only if the
        // presenter calls closeScreen.
        presenter.onCancelSelected();
    }
    //---------- END Lifecycle ------------//


    //------------ Butter Knife ------------//
    @OnClick(R.id.toolbar_back_button_holder)
    public void onToolbarImageBackTapped() {
        // The toolbar button reports onCloseSelected, a separate presenter entry from the back
        // key's onCancelSelected.
        presenter.onCloseSelected();
    }
    //------------ END Butter Knife ------------//

    private void injectDependencies() {
        // Builds a new component on each onCreate; SettingsModule receives this activity, so its
        // providers can reach this view.
        DaggerSettingsComponent.builder()
                .applicationComponent(getAppComponent())
                .settingsModule(new SettingsModule(this))
                .build().inject(this);
    }

    private ApplicationComponent getAppComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    // converts dp to pixels
    private int toPixels(int dp) {
        // The result is truncated, not rounded: at density 2.0, 64 dp gives 128 px, and at density
        // 1.5, 3 dp gives 4.5, which becomes 4.
        float scale = getResources().getDisplayMetrics().density;
        return (int)(scale * dp);
    }



    //---------- PreviewFeaturesContract.View ------------//
    @Override
    public void showToolbarTitle() {
        // Uses the medium typeface for the title text taken from the bound string resource.
        toolbar_title.setTypeface(typefaceBuilder.getMediumTypeface());
        toolbar_title.setText(settings_preview_features);
    }

    @Override
    public void lockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void bindPreferenceListener() {
        // Looks the crash preference up by the key from stringResource; if it is absent, for
        // example after removePreference, no listener is set.
        Preference preference = findPreference(stringResource.crashAppKey());
        if (preference != null) {
            preference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    presenter.forceCrash();
                    // Returning false leaves the click not marked as handled, so the preference's
                    // default click handling still runs after forceCrash.
                    return false;
                }
            });
        }
    }

    @Override
    public void removePreference() {
        // Both the screen and the preference are null-checked, so a second call, or a call when
        // the key is missing, does nothing.
        PreferenceScreen preferenceScreen = this.getPreferenceScreen();
        if (preferenceScreen != null) {
            Preference preferenceToRemove = findPreference(stringResource.crashAppKey());
            if (preferenceToRemove != null) {
                preferenceScreen.removePreference(preferenceToRemove);
            }
        }
    }

    @Override
    public void applyHolderMargins() {
        // The cast needs the holder's parent to supply MarginLayoutParams. This sets 64 dp left
        // and right margins and none at the top and bottom. The params object is changed in place
        // without setLayoutParams, so the margins apply at the holder's next layout pass.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) settings_preview_features_holder.getLayoutParams();
        marginLayoutParams.setMargins(toPixels(64), 0, toPixels(64), 0);
    }

    @Override
    public void resetHolderMargins() {
        // Sets the same 64 dp side margins and zero top and bottom margins as applyHolderMargins.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) settings_preview_features_holder.getLayoutParams();
        marginLayoutParams.setMargins(toPixels(64), 0, toPixels(64), 0);
    }

    @Override
    public void closeScreen() {
        // finish runs first and the back transition is applied right after it, for this screen's
        // exit.
        super.finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setListSelector() {
        // Context.getDrawable(int) exists only from API 21, and @TargetApi only silences lint, so
        // this must run only on Lollipop or later.
        Drawable d = getDrawable(R.drawable.settings_ripple_background);
        list.setSelector(d);
    }

    @Override
    public void openTimeOutAuthentication() {
        // Starts the re-authentication screen from here; this screen itself is not finished.
        TimeOutAuthenticationActivity.start(this);
    }
    //---------- END PreviewFeaturesContract.View ------------//
}
