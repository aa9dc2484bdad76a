/*
 * Builds the password prompt as a vertical layout that injects its own presenter and typeface
 * builder through a re-authentication component, then attaches itself to that presenter. The
 * presenter drives the view through the contract: setupView inflates the layout and wires the
 * listeners, and showUsername, showProgress, showError and clearError update it. In the other
 * direction, the button, the Go key and typing call login or clearError on the presenter. Hosts
 * set the done callback and offline mode, which pass straight through to the presenter.
 */
package com.k2.mobile.presentation.auth.re_auth;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.k2.mobile.domain.auth.re_auth.AuthenticationContract;
import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.LoginProgressButtonView;
import com.k2.mobile.presentation.dependencyinjection.DaggerReAuthenticationComponent;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import javax.inject.Inject;

/**
 * Password prompt for the signed-in user: shows who is signed in, takes the password and signs in
 * again through AuthenticationPresenter. Used by the re-authentication dialog and the time-out
 * screen.
 */
public class AuthenticationView extends LinearLayout implements AuthenticationContract.View {

    @Inject
    AuthenticationPresenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;

    /**
     * Assigned only in setupView, so clearPassword and the show methods need setupView to have run
     * first or they hit null.
     */
    private TextView usernameText;
    private EditText passwordText;
    private LoginProgressButtonView loginButton;

    public AuthenticationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // In the layout editor's preview, injection and presenter wiring are skipped, which leaves
        // an empty vertical layout.
        if (isInEditMode()) {
            return;
        }
        // Injection must finish before attachView, because presenter stays null until inject
        // returns.
        K2MobileApplication application = (K2MobileApplication) context.getApplicationContext();
        DaggerReAuthenticationComponent.builder()
                .applicationComponent(application.getComponent())
                .build()
                .inject(this);
        presenter.attachView(this);
    }

    public void setOnDoneListener(AuthenticationPresenter.OnDoneCallback onDoneCallback) {
        presenter.setOnDoneCallback(onDoneCallback);
    }

    /**
     * In offline mode the password is checked against the stored one while there is no network.
     */
    public void setOfflineMode(boolean offlineMode) {
        presenter.setOfflineMode(offlineMode);
    }

    public void clearPassword() {
        passwordText.setText("");
    }

    /**
     * Sends the text exactly as typed, including an empty string; this view never checks it.
     */
    private void login() {
        presenter.login(passwordText.getText().toString());
    }

    @Override
    public void setupView() {
        // With attachToRoot true, the inflated children go directly into this view, and a second
        // setupView call would add a second copy.
        LayoutInflater.from(getContext()).inflate(R.layout.view_authentication, this, true);
        usernameText = (TextView) findViewById(R.id.auth_view_username);
        passwordText = (EditText) findViewById(R.id.auth_view_password);
        loginButton = (LoginProgressButtonView) findViewById(R.id.auth_view_login_button);

        usernameText.setTypeface(typefaceBuilder.getRegularTypeface());
        passwordText.setTypeface(typefaceBuilder.getRegularTypeface());

        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action signs in and consumes the event; other actions return false
                // so the editor handles them as usual.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });
        passwordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the shown error, so the message from a failed attempt goes away
                // as soon as the user retypes.
                presenter.clearError();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showUsername(String username) {
        // A null name fills the label format as an empty string rather than the text null.
        usernameText.setText(getResources().getString(R.string.re_auth_user_label,
                username == null ? "" : username));
    }

    @Override
    public void showProgress() {
        // The field stays disabled while a sign-in runs; showError and clearError both enable it
        // again.
        passwordText.setEnabled(false);
        loginButton.showProgress();
    }

    @Override
    public void showError(String error) {
        passwordText.setEnabled(true);
        loginButton.showError(error);
    }

    @Override
    public void clearError() {
        passwordText.setEnabled(true);
        loginButton.showNormal();
    }
}
