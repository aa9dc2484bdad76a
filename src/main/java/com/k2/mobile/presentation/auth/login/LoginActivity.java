package com.k2.mobile.presentation.auth.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.AdalSignIn;
import com.k2.mobile.presentation.dependencyinjection.DaggerLoginComponent;
import com.k2.mobile.presentation.dependencyinjection.LoginComponent;
import com.k2.mobile.presentation.dependencyinjection.LoginModule;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Sign-in screen in two steps: the server step (ServerFragment) and, once the server is known to
 * take user names and passwords, the credential step (CredentialFragment). An OAuth server is
 * signed in to through the identity provider's own page instead.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    @Inject
    LoginContract.Presenter presenter;
    @Inject
    ApplicationSettings applicationSettings;
    @Inject
    Logger logger;

    private ServerFragment serverFragment;
    private CredentialFragment credentialFragment;
    private View formHolder;
    private View serverHolder;
    private View credentialsHolder;
    private View loadingIndicator;
    private TextView deviceInfo;
    private final AdalSignIn adalSignIn = new AdalSignIn();

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LoginComponent component = DaggerLoginComponent.builder()
                .applicationComponent(((K2MobileApplication) getApplication()).getComponent())
                .loginModule(new LoginModule(this))
                .build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        formHolder = findViewById(R.id.login_form_holder);
        serverHolder = findViewById(R.id.login_server_holder);
        credentialsHolder = findViewById(R.id.login_credentials_holder);
        loadingIndicator = findViewById(R.id.login_loading_indicator);
        deviceInfo = (TextView) findViewById(R.id.login_device_info);
        applyCustomLogo();

        Fragment server = getSupportFragmentManager().findFragmentById(R.id.login_server_holder);
        Fragment credentials = getSupportFragmentManager().findFragmentById(R.id.login_credentials_holder);
        serverFragment = server instanceof ServerFragment ? (ServerFragment) server : new ServerFragment();
        credentialFragment = credentials instanceof CredentialFragment
                ? (CredentialFragment) credentials : new CredentialFragment();
        component.inject(serverFragment);
        component.inject(credentialFragment);
        // The presenter must be set before the fragments create their views.
        serverFragment.setPresenter(presenter);
        credentialFragment.setPresenter(presenter);
        if (server == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_server_holder, serverFragment)
                    .add(R.id.login_credentials_holder, credentialFragment)
                    .commitNow();
        }

        presenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A server address may come in as the intent's data; otherwise the stored one is used.
        presenter.handleServerUrl(getIntent().getDataString());
    }

    @Override
    protected void onPause() {
        presenter.onViewPaused();
        super.onPause();
    }

    /**
     * Back cancels a running request and leaves the credential step; on the server step with
     * nothing running it leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (presenter.isConnecting() || isLoginFormVisible()) {
            presenter.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adalSignIn.onActivityResult(requestCode, resultCode, data);
    }

    private void applyCustomLogo() {
        if (applicationSettings.getBooleanProperty("REPLACE_K2_LOGO")
                && applicationSettings.getBooleanProperty("USE_CUSTOM_COMPANY_LOGO")) {
            try {
                InputStream inputStream =
                        getAssets().open(applicationSettings.getProperty("CUSTOM_COMPANY_LOGO_FILENAME"));
                Drawable logo = Drawable.createFromStream(inputStream, null);
                inputStream.close();
                ((ImageView) findViewById(R.id.login_logo)).setImageDrawable(logo);
            } catch (IOException e) {
                // The app logo stays.
            }
        }
    }

    /**
     * The fragment of the step on screen.
     */
    private LoginContract.LoginFragmentView visibleFragment() {
        return isLoginFormVisible() ? credentialFragment : serverFragment;
    }

    /**
     * Runs on the UI thread; the presenter also calls from timer threads.
     */
    private void setVisible(final View view, final boolean visible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Called for phone-sized screens (DeviceDetailsManager.isTablet()); like the app's other
     * screens there, sign-in keeps to portrait.
     */
    @Override
    public void lockPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showError(String error) {
        visibleFragment().showMessage(error);
    }

    @Override
    public void showServerInput() {
        credentialsHolder.setVisibility(View.GONE);
        serverHolder.setVisibility(View.VISIBLE);
        serverFragment.hideProgress();
    }

    /**
     * The server asked for a newer sign-in (a version 5 server): connect again without the version
     * check, so the server's own challenge decides between password and OAuth sign-in.
     */
    @Override
    public void reconnectSkippingVersionCheck(String serverUrl) {
        presenter.connectToServerSkippingVersionCheck(serverUrl);
    }

    @Override
    public void setLoadingVisible(boolean isLoadingVisible) {
        loadingIndicator.setVisibility(isLoadingVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginFields() {
        setVisible(credentialsHolder, true);
    }

    /**
     * The server is connected: the server step gives way to the credential step and is reset for
     * a later Back.
     */
    @Override
    public void hideServerInput() {
        serverHolder.setVisibility(View.GONE);
        serverFragment.hideProgress();
    }

    @Override
    public void startOauthFlow(String initialUrl) {
        logger.log("Login", "OAuth Sign In Started");
        presenter.setAwaitingAuth();
        setLoadingVisible(true);
        adalSignIn.start(this, initialUrl, null, false, new AdalSignIn.Callback() {
            @Override
            public void onTokenReceived(String accessToken) {
                presenter.clearAwaitingAuth();
                presenter.loginWithOauthToken(accessToken);
            }

            @Override
            public void onError(Exception error) {
                presenter.clearAwaitingAuth();
                setLoadingVisible(false);
                presenter.onLoginError(error);
            }
        });
    }

    /**
     * A tap on a button that shows an error opens the information screen.
     */
    @Override
    public void showInfoScreen() {
        presenter.onInformationTapped();
    }

    @Override
    public void showDeviceInfo(String info) {
        deviceInfo.setText(info);
    }

    @Override
    public void hideLoadingIndicator() {
        visibleFragment().hideProgress();
    }

    /**
     * Brings the step on screen out of a stale error state.
     */
    @Override
    public void clearButtonError() {
        visibleFragment().clearButtonError();
    }

    @Override
    public boolean isLoginFormVisible() {
        return credentialsHolder.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hideLoginFields() {
        setVisible(credentialsHolder, false);
    }

    @Override
    public void showServerFields() {
        setVisible(serverHolder, true);
    }

    @Override
    public void hideServerFields() {
        setVisible(serverHolder, false);
    }

    @Override
    public void showSpinner() {
        setVisible(loadingIndicator, true);
    }

    @Override
    public void hideSpinner() {
        setVisible(loadingIndicator, false);
    }

    @Override
    public void showFormOptions() {
        setVisible(formHolder, true);
    }

    @Override
    public void onLoginCancelled() {
        setLoadingVisible(false);
        visibleFragment().hideProgress();
    }

    /**
     * Hides the keyboard unless the user is typing into a field: the fragments report every
     * keystroke through the presenter, which asks for this.
     */
    @Override
    public void dismissKeyboard() {
        View focus = getCurrentFocus();
        if (focus instanceof EditText && focus.isEnabled()) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
