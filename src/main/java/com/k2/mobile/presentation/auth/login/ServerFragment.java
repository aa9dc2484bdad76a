/*
 * Runs the server-address step of login: the user enters a server URL, and a single button starts
 * a connection, cancels one that is running, or, while it shows an error, opens the presenter's
 * information screen. Button taps, the keyboard Next action and Enter or D-pad centre all lead to
 * onLoginToURLButtonClicked, which chooses what to do from the button's string tag ("ENABLED" or
 * "DISABLED") and the requestPending flag. The presenter moves the screen between states through
 * the view contract: setBusy marks work in progress, showMessage puts the button into its error
 * state, and hideProgress returns it to normal. setPresenter is expected before onCreateView,
 * because the click handlers use presenter without a null check.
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
import com.k2.mobile.domain.auth.services.LoginInputValidator;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.receivers.NetworkChangeReceiver;

import java.lang.reflect.Field;

public class ServerFragment extends Fragment implements LoginContract.LoginFragmentView {

    @BindView(R.id.server_URL_Text)
    EditText server_URL_Text;
    @BindView(R.id.login_url_button)
    RelativeLayout login_url_button;
    @BindView(R.id.login_url_button_tv)
    TextView login_url_button_tv;
    @BindView(R.id.server_login_progressbar)
    ProgressBar server_login_progressbar;
    @BindView(R.id.login_server_login_to_URL_more_info_image_view)
    ImageView login_server_login_to_URL_more_info_image_view;

    @BindColor(R.color.SG_Background_Dark_Secondary)
    int btnBusyColor;
    @BindColor(R.color.SG_Error)
    int btnErrorColor;
    @BindColor(R.color.SG_Highlight)
    int btnNaturalColor;
    @BindDimen(R.dimen.login_button_font_size_error)
    int fontSizeError;
    @BindDimen(R.dimen.login_button_font_size_natural)
    int fontSizeNatural;

    @BindString(R.string.login_cancel)
    String cancelString;
    @BindString(R.string.login_server_blank)
    String blankServerString;
    @BindString(R.string.error_no_internet_connection)
    String noConnectionString;
    @BindString(R.string.login_next)
    String nextString;
    @BindString(R.string.login_cancelling)
    String login_cancelling;
    @BindString(R.string.retry)
    String retry_string;

    /**
     * Label that resetLoginButton puts back on the button. onCreateView sets it to nextString, and
     * showRetryLabel swaps it for the retry text, which appears at the next reset.
     */
    private String buttonLabel;
    /**
     * True from connectToServer until showMessage, hideProgress or resetPending clears it. While
     * it is true, a click cancels instead of starting a new attempt.
     */
    private boolean requestPending = false;
    private LoginContract.Presenter presenter;
    /**
     * Set only by the presenter through setBusy and cleared by showMessage and hideProgress. It
     * decides which cancel call cancelLogin makes.
     */
    private boolean busy;
    private Unbinder unbinder;

    /**
     * Needs the Butter Knife binding to be done, because every listener here uses bound views and
     * colours.
     */
    private void setupListeners() {


        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        login_url_button.setBackgroundColor(btnNaturalColor);

        server_URL_Text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Next action is consumed. Any other action returns false and gets the
                // default editor handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    onLoginToURLButtonClicked();
                    handled = true;
                }
                return handled;
            }
        });

        server_URL_Text.setFocusable(true);
        server_URL_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputMethodManager.showSoftInput(server_URL_Text, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    inputMethodManager
                            .hideSoftInputFromWindow(server_URL_Text.getWindowToken(), 0);
                }
            }
        });

        server_URL_Text.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty edit calls clearButtonError, which takes the button out of its error
                // state. Clearing the field leaves the error showing.
                if (!s.toString().equals("")) {
                    clearButtonError();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        server_URL_Text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN starts an attempt and is consumed, so one key press triggers
                // one attempt. The matching ACTION_UP returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            onLoginToURLButtonClicked();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // setText fires the TextWatcher. The tag is still null at this point, so clearButtonError
        // only marks it ENABLED and asks the presenter to dismiss the keyboard.
        String serverURL = presenter == null ? "" : presenter.getServerUrl();
        if (serverURL != null && !serverURL.equals("")) {
            server_URL_Text.setText(serverURL);
        }
        focusServerField();
    }

    /**
     * Reached only while a request is pending. When the presenter has marked the screen busy,
     * pending work is cancelled and the label shows the cancelling text until showMessage or
     * hideProgress replaces it. Otherwise the server connection itself is cancelled.
     */
    private void cancelLogin() {

        if (busy) {
            presenter.cancelPending();
            login_url_button_tv.setText(login_cancelling);
        } else {
            presenter.cancelServerConnection();
        }
    }

    /**
     * Ignored while busy. On invalid input the presenter reports the blank-server message. On
     * valid input the field is normalized and locked first, and requestPending is set only after
     * connectToServer returns.
     */
    private void startLogin() {
        if (!busy) {
            YoYo.with(Techniques.BounceIn)
                .duration(200L)
                .playOn(login_url_button);
            server_login_progressbar.setVisibility(View.VISIBLE);
            if (presenter.validateInput(this.server_URL_Text.getText().toString(), null)) {
                showBusy();
                // The field is read again after showBusy, so the presenter receives the normalized
                // URL rather than the raw input.
                presenter.connectToServer(this.server_URL_Text.getText().toString());
                requestPending = true;
            } else {
                presenter.reportError(blankServerString);
            }
        }
    }

    private void enableInputs() {
        this.server_URL_Text.setEnabled(true);
        this.login_url_button.setEnabled(true);
    }

    /**
     * Returns the button to its natural look with the current buttonLabel. The text size uses
     * pixel units because the dimension was resolved as a pixel size. The tag goes back to ENABLED
     * so the next click can start or cancel.
     */
    private void resetLoginButton() {
        YoYo.with(Techniques.BounceIn)
            .duration(200L)
            .playOn(login_url_button);
        server_login_progressbar.setVisibility(View.GONE);
        this.login_url_button.setBackgroundColor(btnNaturalColor);
        login_url_button_tv.setText(buttonLabel);
        login_url_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeNatural);
        this.login_url_button.setTag("ENABLED");
    }

    /**
     * With a presenter and input that passes validation, the field gets focus if the keyboard is
     * accepting text, and otherwise the keyboard is only asked to show. Empty or invalid input
     * clears focus instead.
     */
    private void focusServerField() {
        if (presenter != null &&
                presenter.validateInput(server_URL_Text.getText().toString(), null)) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isAcceptingText()) {
                server_URL_Text.requestFocus();
            } else {
                imm.showSoftInput(server_URL_Text, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            server_URL_Text.clearFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_check_url, container, false);
        // Binding must come before buttonLabel and setupListeners, since both read bound fields
        // and resources.
        unbinder = ButterKnife.bind(this, view);
        buttonLabel = nextString;
        setupListeners();
        if (presenter != null) {
            // The username may arrive later through automationCallback, which checks whether the
            // view still exists.
            presenter.fetchAutomationUsername(automationCallback);
        }
        return view;
    }

    @Override
    public void clearButtonError() {
        if (presenter != null) {
            presenter.dismissKeyboard();
        }
        if (login_url_button.getTag() != null) {
            if (login_url_button.getTag().equals("DISABLED")) {
                resetLoginButton();
            }
        } else {
            login_url_button.setTag("ENABLED");
        }
    }

    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Puts the button into its error state. Until the text is edited, the next tap opens the
     * information screen instead of connecting.
     */
    @Override
    public void showMessage(String message) {
        busy = false;
        requestPending = false;

        server_login_progressbar.setVisibility(View.GONE);
        enableInputs();
        login_url_button.setBackgroundColor(btnErrorColor);
        login_url_button_tv.setText(message);
        login_url_button_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizeError);
        login_url_button.setTag("DISABLED");
    }

    /**
     * Clears only the flag. The button's look and the busy flag stay as they are.
     */
    public void resetPending() {
        requestPending = false;
    }

    public void showRetryLabel() {
        this.buttonLabel = retry_string;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. This is why setInfoIconVisible and automationCallback
        // check for null views.
        unbinder.unbind();
    }

    @Override
    public void hideProgress() {
        // Resets both flags and the inputs, and restores the natural button, using buttonLabel,
        // which may be the retry text.
        server_login_progressbar.clearAnimation();
        requestPending = false;
        busy = false;
        enableInputs();
        resetLoginButton();
    }

    @Override
    public void setInfoIconVisible(boolean visible) {
        if (login_server_login_to_URL_more_info_image_view != null) {
            if (visible) {
                login_server_login_to_URL_more_info_image_view.setVisibility(View.VISIBLE);
            } else {
                login_server_login_to_URL_more_info_image_view.setVisibility(View.GONE);
            }
        }
    }

    public void showBusy() {
        server_login_progressbar.setVisibility(View.VISIBLE);
        LoginInputValidator validator = new LoginInputValidator();
        // setText fires the TextWatcher. The tag is ENABLED here, so the only effect is a
        // keyboard-dismiss request. The cursor is then moved to the end because setText resets the
        // selection.
        server_URL_Text.setText(validator.normalizeUrl(server_URL_Text.getText().toString()));
        server_URL_Text.setSelection(server_URL_Text.getText().length());
        login_url_button.setBackgroundColor(btnBusyColor);
        login_url_button_tv.setText(cancelString);
        // Only the text field is locked. The button stays clickable so that a second tap can
        // cancel.
        this.server_URL_Text.setEnabled(false);
    }

    @OnClick(R.id.login_url_button)
    public void onLoginToURLButtonClicked() {

        // The presenter is notified of every tap before any state check, including taps in the
        // error state.
        presenter.onConnectToServerTapped();

        if (login_url_button.getTag() == null) {
            login_url_button.setTag("ENABLED");
        }

        if (login_url_button.getTag().equals("ENABLED")) {
            // The network check comes first, so while offline even a pending request cannot be
            // cancelled from the button. The tap only reports the no-connection message.
            if (!NetworkChangeReceiver.isNetworkConnected(getActivity())) {
                presenter.reportError(noConnectionString);
            } else if (requestPending) {
                cancelLogin();
            } else {
                startLogin();
            }
        } else {
            // DISABLED means an error message is showing on the button.
            presenter.showInformationScreen();
        }
    }

    @OnClick(R.id.login_server_login_to_URL_more_info_image_view)
    public void onViewErrorLogButtonClicked() {
        presenter.onInformationTapped();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clears the private Fragment field mChildFragmentManager through reflection
        try {
            // Any failure to find or write the field surfaces as a RuntimeException during detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            if (childFragmentManager != null) {
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Created with the fragment, so it can be passed to the presenter in onCreateView. The null
     * check covers a username that arrives after unbind. Credentials are ignored on this screen.
     */
    private final LoginContract.Presenter.AutomationCallback automationCallback = new LoginContract.Presenter.AutomationCallback() {
        @Override
        public void provideUsername(String username) {
            if (server_URL_Text != null) {
                server_URL_Text.setText(username);
            }
        }

        @Override
        public void provideCredentials(String username, String password) { }
    };
}
