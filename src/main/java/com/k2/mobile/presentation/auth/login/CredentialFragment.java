/*
 * Shows a username and password form and passes its input to a LoginContract presenter, which
 * validates it, logs in, reports errors and supplies the stored username or automation
 * credentials. The view tracks its state in two places: the button's tag ("ENABLED" or "DISABLED")
 * and the loginInProgress flag. showMessage puts the button into an error state tagged "DISABLED",
 * and while it is in that state a tap opens the information screen instead of logging in. Typing
 * or focusing a field goes through clearButtonError and resetLoginButton to restore the button.
 * setPresenter has to be called before onCreateView for automation credentials to be fetched, and
 * before onResume, which otherwise hides the view.
 */
package com.k2.mobile.presentation.auth.login;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.receivers.NetworkChangeReceiver;

import java.lang.reflect.Field;

public class CredentialFragment extends Fragment implements LoginContract.LoginFragmentView {

    /**
     * These views are filled in by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.login_username_et) EditText login_username_et;
    @BindView(R.id.login_password_et) EditText login_password_et;
    @BindView(R.id.loginFinalButton) RelativeLayout loginFinalButton;
    @BindView(R.id.login_final_button_tv) TextView login_final_button_tv;
    @BindView(R.id.credentials_login_progressbar) ProgressBar credentials_login_progressbar;
    @BindView(R.id.login_credential_more_info_image_view) ImageView login_credential_more_info_image_view;

    @BindString(R.string.error_validation_empty_username) String invalidUsernameString;
    @BindString(R.string.error_validation_empty_password) String invalidPasswordString;
    @BindString(R.string.error_no_internet_connection) String noConnectionString;
    @BindString(R.string.login_next) String nextString;
    @BindString(R.string.login) String loginString;

    /**
     * Button backgrounds: the natural color when idle, the busy color while a login runs, and the
     * error color while a message is shown.
     */
    @BindColor(R.color.SG_Background_Dark_Secondary) int btnBusyColor;
    @BindColor(R.color.SG_Error) int btnErrorColor;
    @BindColor(R.color.SG_Highlight) int btnNaturalColor;

    /**
     * Pixel sizes, applied with TypedValue.COMPLEX_UNIT_PX so they are not scaled a second time.
     */
    @BindDimen(R.dimen.login_button_font_size_error) int fontSizeError;
    @BindDimen(R.dimen.login_button_font_size_natural) int fontSizeNatural;

    private LoginContract.Presenter presenter;
    private Unbinder unbinder;
    /**
     * True from a submitted login until hideProgress or showMessage runs; while true, a button tap
     * cancels the login instead of starting one.
     */
    private boolean loginInProgress = false;

    /**
     * Lets the presenter fill the form, for example during automated runs; provideUsername does
     * nothing, so only provideCredentials changes the fields.
     */
    private final LoginContract.Presenter.AutomationCallback automationCallback = new LoginContract.Presenter.AutomationCallback() {
        @Override
        public void provideUsername(String username) {
        }

        @Override
        public void provideCredentials(String username, String password) {
            // The null checks cover a callback that arrives after onDestroyView, when unbind has
            // cleared the bound fields.
            if (login_username_et != null)
                login_username_et.setText(username);

            if (login_password_et != null)
                login_password_et.setText(password);
        }
    };

    /**
     * Uses the bound views, so it must run after ButterKnife.bind.
     */
    private void setupListeners() {

        loginFinalButton.setBackgroundColor(btnNaturalColor);

        login_username_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Next moves to the password only if the username is valid, but the action is
                // consumed either way, so the keyboard never moves focus on its own.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if(validateUsername()) {
                        login_password_et.requestFocus();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        login_password_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Go on the password keyboard behaves exactly like tapping the login button.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    loginFinalButtonClicked();
                    handled = true;
                }
                return handled;
            }
        });

        // Typing into a field or focusing the username calls clearButtonError, which resets the button
        // if it is showing an error. Changes that leave the text empty are ignored.
        login_username_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(presenter != null && !s.toString().equals("")) {
                    clearButtonError();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login_username_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the field gains focus, not when it loses it.
                if(presenter != null && hasFocus) {
                    clearButtonError();
                }
            }
        });

        login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty check means clearing the password in onPause neither resets the button nor
                // changes its label.
                if(presenter != null && !s.toString().equals("")) {
                    clearButtonError();
                    // Once the password has text, the button reads "login" rather than "next".
                    login_final_button_tv.setText(loginString);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The presenter hears of every tap first. A null tag counts as "ENABLED". After showMessage
     * the tag is "DISABLED", so the tap opens the information screen. With "ENABLED" and a
     * network, a tap cancels a running login or starts a new one; with no network the presenter
     * reports the connection error.
     */
    @OnClick(R.id.loginFinalButton)
    public void loginFinalButtonClicked() {
        presenter.onLoginTapped();
        if (loginFinalButton.getTag() == null)
            loginFinalButton.setTag("ENABLED");

        if (!loginFinalButton.getTag().equals("ENABLED"))
            presenter.showInformationScreen();
        else {
            if(NetworkChangeReceiver.isNetworkConnected(getActivity())){
                if (loginInProgress)
                    presenter.cancelLogin();
                else attemptLogin();
            } else {
                presenter.reportError(noConnectionString);
            }
        }
    }

    @OnClick(R.id.login_credential_more_info_image_view)
    public void onViewErrorLogButtonClicked() {
        presenter.onInformationTapped();
    }

    /**
     * Validation short-circuits: an invalid username stops here and the password is not checked.
     * Both values are trimmed before the presenter gets them, and the button switches to its
     * cancel label and busy color.
     */
    private void attemptLogin() {
        if (validateUsername() && validatePassword()) {
            credentials_login_progressbar.setVisibility(View.VISIBLE);
            login_username_et.setEnabled(false);
            login_password_et.setEnabled(false);
            loginFinalButton.setBackgroundColor(btnBusyColor);
            login_final_button_tv.setText(R.string.login_cancel);
            presenter.loginWithCredentials(login_username_et.getText().toString().trim(), login_password_et.getText().toString().trim());
            loginInProgress = true;
        }
    }
    /**
     * The first validateInput call passes no message and only tests the text; on failure focus
     * moves to the username and a second call passes the message so the presenter can report it.
     */
    private boolean validateUsername() {
        if (!presenter.validateInput(login_username_et.getText().toString(), null)) {
            focusFirstInvalidField();
            login_username_et.requestFocus();
            presenter.validateInput(login_username_et.getText().toString(), invalidUsernameString);
            return false;
        }
        return true;
    }

    /**
     * Unlike the username, the password is tested and reported in a single call.
     */
    private boolean validatePassword() {
        if (!presenter.validateInput(login_password_et.getText().toString(), invalidPasswordString)) {
            login_password_et.requestFocus();
            return false;
        }
        return true;
    }

    private void enableFields() {
        login_username_et.setEnabled(true);
        login_password_et.setEnabled(true);
        loginFinalButton.setEnabled(true);
    }

    /**
     * The label reads "next" only when both fields are empty, as after onPause clears a
     * never-filled form, and "login" otherwise. Setting the tag to "ENABLED" lets the next tap log
     * in again.
     */
    private void resetLoginButton() {
        YoYo.with(Techniques.BounceIn)
                .duration(200)
                .playOn(loginFinalButton);
        credentials_login_progressbar.setVisibility(View.GONE);
        loginFinalButton.setBackgroundColor(btnNaturalColor);
        if (login_username_et.getText().toString().equals("") && login_password_et.getText().toString().equals(""))
            login_final_button_tv.setText(nextString);
        else
            login_final_button_tv.setText(loginString);
        login_final_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeNatural);
        loginFinalButton.setTag("ENABLED");
    }

    /**
     * Focuses the username if it passes validateInput, otherwise the password if that passes,
     * otherwise the username. In every case the username cursor then moves to the end of its text.
     */
    private void focusFirstInvalidField() {
        if (presenter.validateInput(login_username_et.getText().toString(), null)) {
            login_username_et.requestFocus();
        } else if (presenter.validateInput(login_password_et.getText().toString(), null)) {
            login_password_et.requestFocus();
        } else {
            login_username_et.requestFocus();
            login_username_et.setSelection(login_username_et.getText().length());
        }
        login_username_et.setSelection(login_username_et.getText().length());

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard: it is shown implicitly if hidden, and hidden only if it was
        // shown implicitly.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a presenter the form is hidden and the username is not prefilled.
        if (presenter == null) {
            View view = getView();
            if (view != null) {
                view.setVisibility(View.GONE);
                return;
            }
        }

        // Prefills only an empty username, so text the user typed survives a pause and resume.
        if (login_username_et.getText().toString().isEmpty())
            login_username_et.setText(presenter.getUsername());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The password never outlives a pause; the password watcher ignores this empty change.
        login_password_et.setText("");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_credentials, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        setupListeners();

        if (presenter != null) {
            // Automation credentials are requested only when a presenter was set before the view
            // was created.
            presenter.fetchAutomationCredentials(automationCallback);
        }

        return rootView;
    }

    @Override
    public void clearButtonError() {
        // It notifies the presenter and, if the button shows an error, restores it.
        presenter.dismissKeyboard();
        // Only the "DISABLED" error state is reset. A null tag is just marked "ENABLED", and an
        // "ENABLED" button, including one busy with a login, is left as it is.
        if (loginFinalButton.getTag() != null) {
            if (loginFinalButton.getTag().equals("DISABLED"))
                resetLoginButton();
        } else loginFinalButton.setTag("ENABLED");
    }

    @Override
    public void setBusy(boolean busy) {
    }

    @Override
    public void showMessage(String message) {
        // Any message ends the login, so the next tap on a reset button starts a new attempt
        // rather than cancelling.
        loginInProgress = false;
        credentials_login_progressbar.setVisibility(View.GONE);
        enableFields();
        YoYo.with(Techniques.BounceIn)
                .duration(200)
                .playOn(loginFinalButton);
        loginFinalButton.setBackgroundColor(btnErrorColor);
        login_final_button_tv.setText(message);
        login_final_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeError);
        // The "DISABLED" tag stays until clearButtonError resets the button.
        loginFinalButton.setTag("DISABLED");
    }

    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the automation callback and
        // setInfoIconVisible check for.
        unbinder.unbind();
    }

    @Override
    public void hideProgress() {
        // Clears the flag and re-enables the fields, then resetLoginButton restores the button's
        // look and tag.
        loginInProgress = false;
        enableFields();
        resetLoginButton();
    }

    @Override
    public void setInfoIconVisible(boolean visible) {
        // Guards against calls made while the views are unbound.
        if (login_credential_more_info_image_view != null){
            if(visible){
                login_credential_more_info_image_view.setVisibility(View.VISIBLE);
            }else {
                login_credential_more_info_image_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the Fragment's private field mChildFragmentManager through reflection
        try {
            // getDeclaredField throws instead of returning null when the field is absent; any
            // reflection failure is rethrown unchecked and stops onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            if (childFragmentManager != null) {
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
