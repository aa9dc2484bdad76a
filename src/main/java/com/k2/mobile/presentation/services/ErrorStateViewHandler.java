/*
 * Shows the app's error state as an indefinite snackbar and reacts whenever a shared StateHandler
 * reports a change. attach() stores an anchor view. On the first attach it also builds and styles
 * the bar, registers this handler as an observer and applies the current state at once. detach()
 * unregisters the handler and dismisses the bar and any open dialog. onErrorStateChanged() maps
 * each state to the bar, the anchor, or a start of TimeOutAuthenticationActivity, and closing the
 * re-authentication dialog runs that check again.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.re_auth.AuthenticationView;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;

import javax.inject.Inject;

public class ErrorStateViewHandler implements Observer {
    /**
     * Colors, messages and the font are resolved once in the constructor and kept for the life of
     * this instance.
     */
    private final int errorColor;
    private final int secondaryTextColor;
    private final int primaryTextColor;
    private final String offlineMessage;
    private final String authErrorMessage;
    private final Typeface typeface;

    /**
     * Null until the first attach, and while it is null onErrorStateChanged does nothing. detach
     * sets it back to null only when the bar was showing.
     */
    private Snackbar snackbar;
    /**
     * Its getState() value is compared with ErrorStates ordinals, not with enum constants.
     */
    private final StateHandler<ErrorStateViewHandler> stateHandler;

    /**
     * Set by the login action. detach dismisses and clears it only if it is still showing.
     */
    private MaterialDialog dialog;
    /**
     * May be null. It is hidden on TIMEOUT and on AUTH under OAuth, and made visible for every
     * other state.
     */
    private View anchorView;

    private final LoginService loginService;

    @Inject
    public ErrorStateViewHandler(StateHandler stateHandler, Context context,
                                 LoginService loginService
                                 ) {

        this.stateHandler = stateHandler;

        this.errorColor = context.getResources().getColor(R.color.SG_Error);
        this.secondaryTextColor = context.getResources().getColor(R.color.SG_Text_On_Dark_Primary_70_Opacity);
        this.primaryTextColor = context.getResources().getColor(R.color.SG_Text_On_Dark_Primary);
        this.offlineMessage = context.getResources().getString(R.string.connection_offline);
        this.authErrorMessage = context.getResources().getString(R.string.auth_error);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        this.loginService = loginService;
    }

    @Override
    public void onErrorStateChanged() {
        // Changes that arrive before attach have no bar to act on and are ignored.
        if (stateHandler != null && snackbar != null) {
            // TIMEOUT hides the anchor and hands over to TimeOutAuthenticationActivity, started
            // with the snackbar's context.
            if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal()) {
                if (anchorView != null) {
                    anchorView.setVisibility(View.INVISIBLE);
                }

                // Text is cleared before dismiss() is called, here and in the NONE and AUTH branches
                // alike.
                if (snackbar.isShown()) {
                    clearSnackbarText(snackbar);
                    snackbar.dismiss();
                }
                // The activity starts even when the bar was not showing.
                TimeOutAuthenticationActivity.start(snackbar.getContext());
            } else {
                if (anchorView != null) {
                    anchorView.setVisibility(View.VISIBLE);
                }

                // Example: state NETWORK makes the anchor visible, sets the offline text with an
                // empty action and shows the bar. A state matching none of these branches only
                // makes the anchor visible.
                if (stateHandler.getState() == ErrorStates.NONE.ordinal()) {
                    if (snackbar.isShown()) {
                        clearSnackbarText(snackbar);
                        snackbar.dismiss();
                    }
                } else if (stateHandler.getState() == ErrorStates.NETWORK.ordinal()) {
                    snackbar.setText(offlineMessage);
                    // An empty action with no listener replaces a login action left over from an
                    // earlier AUTH state.
                    snackbar.setAction("", null);

                    snackbar.show();
                } else if (stateHandler.getState() == ErrorStates.AUTH.ordinal()) {
                    // Under OAuth an AUTH error takes the same path as TIMEOUT.
                    if (loginService.isOAuth()) {
                        if (anchorView != null) {
                            anchorView.setVisibility(View.INVISIBLE);
                        }

                        if (snackbar.isShown()) {
                            clearSnackbarText(snackbar);
                            snackbar.dismiss();
                        }
                        TimeOutAuthenticationActivity.start(snackbar.getContext());
                    } else {
                            snackbar.setText(authErrorMessage);
                            // The login action opens the re-authentication dialog through
                            // retryClickListener.
                            snackbar.setAction(R.string.login, retryClickListener);

                            snackbar.show();
                    }
                }
            }
        }
    }

    /**
     * Runs whenever the re-authentication dialog closes, by the done callback or otherwise, so the
     * bar is refreshed from the state at that moment.
     */
    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onErrorStateChanged();
        }
    };

    /**
     * Acts only while this handler is registered, so a second call without a new attach does
     * nothing.
     */
    public void detach () {
        if (stateHandler != null && stateHandler.hasObserver(this)) {
            stateHandler.removeObserver(this);
            if (snackbar.isShown()) {
                snackbar.getView().setVisibility(View.GONE);
                snackbar.dismiss();
                snackbar = null;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * The observer check makes a repeated attach without detach keep the existing bar. Only the
     * anchor view set in attach changes.
     */
    private void showSnackbar(final View v) {
        if (!stateHandler.hasObserver(this)) {
            stateHandler.addObserver(this);

            snackbar = Snackbar.make(v, "", Snackbar.LENGTH_INDEFINITE);

            snackbar.setActionTextColor(primaryTextColor);

            final View view = snackbar.getView();
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setBackgroundColor(errorColor);

            final TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setTextSize(16);
            tv.setTextColor(secondaryTextColor);

            tv.setTypeface(typeface);

            // Only a bar inside a CoordinatorLayout gets this one-shot pre-draw hook. It removes
            // itself on the first draw and clears the layout params' behavior.
            if (snackbar.getView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                snackbar.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                                            @Override
                                                                            public boolean onPreDraw() {
                                                                                // The null check covers a detach that cleared the
                                                                                // bar before its first draw. Returning true lets
                                                                                // that draw go ahead.
                                                                                if (snackbar != null) {
                                                                                    snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                                                                                    lp.setBehavior(null);
                                                                                }
                                                                                return true;
                                                                            }
                                                                        }
                );
            }


            // Applies the state current at attach time without waiting for the next change.
            onErrorStateChanged();
        }
    }

    /**
     * The given view is both the snackbar's parent and the anchor whose visibility follows the
     * state.
     */
    public void attach (final View v) {
        this.anchorView = v;
        showSnackbar(v);
    }

    /**
     * Only hides the bar. The handler stays registered, so the next state change can show it
     * again.
     */
    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }
    public void attach (final View v, final View anchorView) {
        this.anchorView = anchorView;
        showSnackbar(v);
    }

    /**
     * Removes only the action button. The message text set by setText stays on the bar.
     */
    private void clearSnackbarText(Snackbar snackbar) {
        snackbar.setAction("", null);
    }

    private final android.view.View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each click builds a new dialog and overwrites the field. Its dismiss listener feeds
            // back into onErrorStateChanged.
            dialog = new MaterialDialog.Builder(v.getContext())
                    .customView(R.layout.dialog_re_authentication, false)
                    .dismissListener(dismissListener)
                    .show();


            AuthenticationView authView = (AuthenticationView) dialog.findViewById(R.id.auth_dialog_auth_view);
            // Finishing authentication dismisses the dialog, which in turn triggers
            // dismissListener.
            authView.setOnDoneListener(new AuthenticationPresenter.OnDoneCallback() {
                @Override
                public void onDone() {
                    dialog.dismiss();
                }
            });
        }
    };
}
