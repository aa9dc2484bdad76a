/*
 * Drives a password-only login for a server and username that are read once from the login service
 * at construction. attachView prepares the view and shows the username. login moves a three-state
 * machine and starts either the offline check or the online login. authCallback brings the result
 * back to the view or to the done callback. attachView must run before login or clearError, since
 * both call the view without a null check.
 */
package com.k2.mobile.domain.auth.re_auth;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.timeout.OfflineAuthenticationInteractor;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;

import javax.inject.Inject;

public class AuthenticationPresenter implements AuthenticationContract.Presenter {

  private String server;
  private String username;
  private OnDoneCallback onDoneCallback;

  private boolean offlineMode = false;

  /**
   * BUSY means a request is running and ERROR means an error is shown; the next login call returns
   * either state to NORMAL.
   */
  enum LoginState {
    NORMAL, BUSY, ERROR
  }

  private LoginState loginState = LoginState.NORMAL;

  /**
   * onSuccess ignores the server string it receives. onError skips the view when none is attached
   * but still records the ERROR state.
   */
  private final AuthenticateUserInteractor.Callback authCallback = new AuthenticateUserInteractor.Callback() {
    @Override
    public void onSuccess(String server) {
      loginState = LoginState.NORMAL;
      if (onDoneCallback != null) {
        onDoneCallback.onDone();
      }
    }

    @Override
    public void onError(Throwable error) {
      loginState = LoginState.ERROR;
      if (view != null) {
        view.showError(error.getLocalizedMessage());
      }
    }
  };

  private final AuthenticateUserInteractor authenticateUserInteractor;
  private final OfflineAuthenticationInteractor offlineAuthenticationInteractor;
  private final NetworkAvailability networkAvailability;
  private final StringResourceAtm stringResources;

  private AuthenticationContract.View view;

  @Inject
  public AuthenticationPresenter(final AuthenticateUserInteractor authenticateUserInteractor,
                                 final OfflineAuthenticationInteractor offlineAuthenticationInteractor,
                                 final NetworkAvailability networkAvailability,
                                 final StringResourceAtm stringResources,
                                 final LoginService loginService) {
    this.authenticateUserInteractor = authenticateUserInteractor;
    this.offlineAuthenticationInteractor = offlineAuthenticationInteractor;
    this.networkAvailability = networkAvailability;
    this.stringResources = stringResources;

    server = loginService.getServer();
    username = loginService.getUsername();
  }

  /**
   * Does nothing unless an error is showing, so repeated calls touch the view at most once per
   * error.
   */
  public void clearError() {
    if (loginState == LoginState.ERROR) {
      view.clearError();
      loginState = LoginState.NORMAL;
    }
  }

  @Override
  public void attachView(final AuthenticationContract.View view) {
    this.view = view;
    this.view.setupView();
    this.view.showUsername(username);
  }

  public void setOnDoneCallback(final OnDoneCallback onDoneCallback) {
    this.onDoneCallback = onDoneCallback;
  }

  /**
   * Acts as a toggle: in BUSY it cancels the running request, and in ERROR it only clears the
   * error. Example: an empty password sets ERROR, the next call just returns to NORMAL, and only a
   * third call with a non-empty password sends a request.
   */
  public void login(final String password) {
    if (loginState == LoginState.BUSY) {
      view.clearError();
      authenticateUserInteractor.cancelRequests();
      loginState = LoginState.NORMAL;
    } else if (loginState == LoginState.ERROR) {
      view.clearError();
      loginState = LoginState.NORMAL;
    } else {
      if (password.isEmpty()) {
        this.view.showError(stringResources.emptyPasswordError());
        loginState = LoginState.ERROR;
        return;
      }

      if (!networkAvailability.isConnected() && !offlineMode) {
        view.showError(stringResources.noInternetConnectionError());
        loginState = LoginState.ERROR;
        return;
      }

      loginState = LoginState.BUSY;
      view.showProgress();

      // Offline mode only matters without network, where it selects the offline check; with
      // network the online login runs even when offline mode is set.
      if (offlineMode && !networkAvailability.isConnected()) {
        offlineAuthenticationInteractor.authenticate(password, authCallback);
      } else {
        authenticateUserInteractor.loginWithCredentials(server, username, password, authCallback);
      }

    }
  }

  public void setOfflineMode(final boolean offlineMode) {
    this.offlineMode = offlineMode;
  }

  public interface OnDoneCallback {
    void onDone();
  }
}
