/*
 * Runs the lock screen with two ways in: a password view (AuthenticationView in offline mode) and
 * a button that starts either the device-credential prompt or an OAuth sign-in. TimeOutPresenter
 * picks the way by calling back through the contract. Results return through onActivityResult,
 * where the device prompt's request code goes to the presenter and any other code goes to the
 * OAuth helper. Leaving ends in one of three ways: finish to reveal the screen beneath, a fresh
 * task at the login screen, or a fresh task at home.
 */
package com.k2.mobile.presentation.auth.timeout;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter;
import com.k2.mobile.domain.auth.timeout.TimeOutContract;
import com.k2.mobile.domain.auth.timeout.TimeOutPresenter;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.RootAppContentActivity;
import com.k2.mobile.presentation.auth.AdalSignIn;
import com.k2.mobile.presentation.auth.LoginProgressButtonView;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.auth.re_auth.AuthenticationView;
import com.k2.mobile.presentation.dependencyinjection.DaggerReAuthenticationComponent;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Lock screen shown over the app after it timed out, or when an OAuth session was rejected. A user
 * who signs in with a password unlocks with it (or the device lock); an OAuth user unlocks with the
 * device lock or signs in again at the identity provider. Logging out leads to the login screen.
 */
public class TimeOutAuthenticationActivity extends AppCompatActivity implements TimeOutContract.View {

    /**
     * Request code for the device-credential screen; onActivityResult uses it to tell that result
     * apart from those of the OAuth sign-in.
     */
    private static final int REQUEST_OS_AUTHENTICATION = 41;

    AuthenticationView auth_activity_auth_view;
    LoginProgressButtonView auth_activity_appit_progressbutton;
    TextView timeout_auth_logout_text;
    /**
     * Used as the title and description of the device-credential screen.
     */
    String login_re_auth_title;
    String app_name;

    @Inject
    TimeOutPresenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    Logger logger;

    /**
     * Kept from onCreate so that onDestroy can undo the binding.
     */
    private Unbinder unbinder;
    private TextView messageText;
    /**
     * A single helper serves the whole activity, so a result reaching onActivityResult finds the
     * sign-in that started it.
     */
    private final AdalSignIn adalSignIn = new AdalSignIn();
    /**
     * The user name of an OAuth sign-in in progress; a tap on the button starts it again.
     */
    private String oauthUsername;

    /**
     * Single-top stops a lock screen already on top from being stacked again; a context that is
     * not an activity has no task to join, so the intent also asks for a new one.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TimeOutAuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so presenter, typefaceBuilder and logger are set before anything
        // below uses them.
        DaggerReAuthenticationComponent.builder()
                .applicationComponent(((K2MobileApplication) getApplication()).getComponent())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeout_authentication);
        // Binding must come before the typeface call and the auth view calls, which read the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        messageText = (TextView) findViewById(R.id.timeout_auth_message);
        timeout_auth_logout_text.setTypeface(typefaceBuilder.getMediumTypeface());

        // A correct password unlocks without the network and ends in exitTimeOut through the done
        // callback below.
        auth_activity_auth_view.setOfflineMode(true);
        auth_activity_auth_view.setOnDoneListener(new AuthenticationPresenter.OnDoneCallback() {
            @Override
            public void onDone() {
                presenter.exitTimeOut();
            }
        });

        // Attached only after every view is set up, so any call the presenter makes back into this
        // view finds the views ready.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The lock cannot be left with Back: the app goes to the background instead.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the device prompt's result goes to the presenter; every other request code goes to
        // the OAuth helper.
        if (requestCode == REQUEST_OS_AUTHENTICATION) {
            presenter.onOsAuthResult(resultCode);
        } else {
            adalSignIn.onActivityResult(requestCode, resultCode, data);
        }
    }

    void onAppitProgressButtonClick() {
        // While an OAuth user name is held, the button restarts that sign-in; otherwise it clears
        // any earlier device-lock failure and asks the presenter to check the lock again.
        if (oauthUsername != null) {
            fillCredentials(oauthUsername, null);
        } else {
            presenter.clearOsAuthFailure();
            presenter.checkDeviceLock();
        }
    }

    void onTimeOutLoginClicked() {
        presenter.onLogOutTapped();
    }

    private void promptDeviceCredential() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = null;
        // The confirm-credential intent exists only from Lollipop on and is null when the device
        // has no secure lock; without an intent, the presenter's handleNoLock takes over.
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = keyguardManager.createConfirmDeviceCredentialIntent(login_re_auth_title, app_name);
        }
        if (intent != null) {
            startActivityForResult(intent, REQUEST_OS_AUTHENTICATION);
        } else {
            presenter.handleNoLock();
        }
    }

    /**
     * Signs an OAuth user in again at the identity provider, with the user name filled in.
     */
    @Override
    public void fillCredentials(String username, String password) {
        // Stored before the sign-in starts, so a tap on the button can retry with the same name if
        // this attempt fails.
        oauthUsername = username;
        // The access token received goes to authenticateWithPassword in place of a password; a
        // failure is logged without its details and passed to onAuthError.
        adalSignIn.start(this, storedAuthority(), username, true, new AdalSignIn.Callback() {
            @Override
            public void onTokenReceived(String accessToken) {
                presenter.authenticateWithPassword(accessToken);
            }

            @Override
            public void onError(Exception error) {
                logger.log("TimeOut", "OAuth Sign In Failed");
                presenter.onAuthError(error);
            }
        });
    }

    /**
     * The authority the server named when the user signed in (LoginService's bearer URL), which
     * the silent token renewals use too.
     */
    private String storedAuthority() {
        // Looked up on each sign-in rather than held in the activity.
        return ((K2MobileApplication) getApplication()).getComponent().keyValueStore().get("BEARER_URL");
    }

    @Override
    public void showDeviceLocked() {
        auth_activity_appit_progressbutton.showNormal();
    }

    @Override
    public void showFingerprintPrompt() {
        // Fingerprint and PIN prompts both open the same device-credential screen.
        promptDeviceCredential();
    }

    @Override
    public void showPinPrompt() {
        promptDeviceCredential();
    }

    @Override
    public void showProgress(boolean show) {
        if (show) {
            auth_activity_appit_progressbutton.showProgress();
        } else {
            auth_activity_appit_progressbutton.showNormal();
        }
    }

    /**
     * Another user signed in: the app starts again at the home screen for that user.
     */
    @Override
    public void onReauthenticated() {
        Intent intent = RootAppContentActivity.createIntent(this);
        // Clearing the task removes this lock screen and everything below it, so the home screen
        // starts alone.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void promptOsAuthentication() {
        presenter.checkDeviceLockOnLoad();
    }

    @Override
    public void showTimeOutScreen() {
        // Swaps the device-lock button for the password view and its message.
        messageText.setVisibility(View.VISIBLE);
        auth_activity_auth_view.setVisibility(View.VISIBLE);
        auth_activity_appit_progressbutton.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The same text view carries errors and is made visible even while the password view is
        // hidden.
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLogoutDialog(String message, String ok, String cancel, String title) {
        // Both buttons report back to the presenter, which decides what logging out does.
        new AlertDialog.Builder(this, R.style.AlertDialog_White)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onLogOutConfirmed();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.onLogOutCancelled();
                    }
                })
                .show();
    }

    /**
     * Logged out: the login screen replaces the whole task.
     */
    @Override
    public void dismissTimeOut() {
        Intent intent = LoginActivity.newIntent(this);
        // Clearing the task leaves no locked screen behind the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Unlocked: the screen underneath shows again.
     */
    @Override
    public void navigateToHome() {
        // Only this activity closes; the rest of the task stays as it was.
        finish();
    }

    @Override
    public void clearSession() {
        auth_activity_auth_view.clearPassword();
    }

    /**
     * Removes the unread count from the launcher icon.
     */
    @Override
    public void clearCredentials() {
        try {
            // A launcher without badge support throws here; that is logged and otherwise ignored.
            ShortcutBadger.removeCountOrThrow(this);
        } catch (ShortcutBadgeException e) {
            logger.log("TimeOut", "Badge Not Cleared");
        }
    }
}
