/*
 * Runs a login against the server on a background executor, either with an OAuth access token or
 * with username and password, and reports the result on the post-execution thread. The two public
 * login methods store their inputs in fields and then queue loginTask. loginTask and
 * requestCallback read those same fields when they run, so a second login call before the first
 * finishes changes what the first one logs and stores. On success the user's details go to
 * LoginService and a license check is started; its result is only logged.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.license.LicenseInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AuthenticateUserInteractor {

  private final K2ApiConnector apiConnector;
  private final LoginService loginService;
  private final PostExecutionThread postExecutionThread;
  private final Executor executor;
  private final LicenseInteractor licenseInteractor;
  private final Logger logger;

  private Callback callback;
  private String serverUrl;
  private String username;
  private String password;

  /**
   * A non-null value selects the token path in loginTask and in both requestCallback branches;
   * each login method resets the other path's fields.
   */
  private String accessToken;

  private final Runnable loginTask = new Runnable() {
    @Override
    public void run() {
      if (accessToken != null) {
        apiConnector.login(serverUrl, accessToken, requestCallback);
      } else {
        apiConnector.loginWithDomain(serverUrl, username, password, requestCallback);
      }
    }
  };

  private final RequestCallback<UserDTO> requestCallback = new RequestCallback<UserDTO>() {

    // A token login stores the OAuth mark and the user details; a credentials login saves the
    // username and password as well. The FQN and the token-valid flag are set on both paths.
    @Override
    public void onSuccess(UserDTO user) {
      if (accessToken != null) {
        loginService.markAsOAuth();
        loginService.saveUserDetails(user.getDisplayName(), user.getEmail());

        logger.logInfo("Network Requests",
                String.format("%s Login Request For Credentials %s", "oAuth", "Succeeded"),
                serverUrl);
      } else {
        loginService.saveCredentials(username, password);
        loginService.saveUserDetails(user.getDisplayName(), user.getEmail());

        logger.logInfo("Network Requests",
                String.format("%s Login Request For Credentials %s", "Normal", "Succeeded"),
                serverUrl);
      }

      loginService.setFqn(user.getFqn());
      loginService.setAuthTokenValid(true);

      // Perform license check.
      licenseInteractor.execute(licenseCallback, currentTimestamp());

      notifySuccess(serverUrl);
    }

    @Override
    public void onError(final RequestException error) {
      if (accessToken != null) {
        // The access token is never written to the log; the credentials branch logs the username
        // but not the password.
        logger.logDebug("Network Requests",
                String.format("%s Login Request For Credentials %s", "oAuth", "Failed"),
                serverUrl, String.format("Access Token %s", "[redacted]"), error.toString());
      } else {
        logger.logDebug("Network Requests",
                String.format("%s Login Request For Credentials %s", "Normal", "Failed"),
                serverUrl, String.format("Username %s", username), error.toString());
      }

      notifyError(error);
    }
  };

  @Inject
  public AuthenticateUserInteractor(final K2ApiConnector apiConnector,
                                    final LoginService loginService,
                                    final PostExecutionThread postExecutionThread,
                                    final Executor executor,
                                    final LicenseInteractor licenseInteractor,
                                    final Logger logger) {
    this.apiConnector = apiConnector;
    this.loginService = loginService;
    this.postExecutionThread = postExecutionThread;
    this.executor = executor;
    this.licenseInteractor = licenseInteractor;
    this.logger = logger;
  }

  /**
   * Both notifiers run on the post-execution thread and read the callback field only then, so the
   * result goes to whichever callback the most recent login call set.
   */
  private void notifySuccess(final String result) {
    postExecutionThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onSuccess(result);
      }
    });
  }

  private void notifyError(final Throwable error) {
    postExecutionThread.post(new Runnable() {
      @Override
      public void run() {
        callback.onError(error);
      }
    });
  }

  /**
   * Produces the timestamp string handed to the license check, formatted with the pattern, zone
   * and English locale below.
   */
  private String currentTimestamp() {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UCT"));
    Date date = calendar.getTime();

    DateFormat formater = new SimpleDateFormat("dd-MM-yyyHH:mm:ss", Locale.ENGLISH);
    formater.setTimeZone(TimeZone.getTimeZone("UCT"));

    return formater.format(date);
  }

  private final LicenseInteractor.Callback licenseCallback = new LicenseInteractor.Callback() {
    @Override
    public void onResult(final boolean valid) {
      logger.logInfo("Caching",
              String.format("%s Form License", valid ? "Valid" : "Invalid"),
              serverUrl);
    }
  };

  /**
   * Asks the connector to cancel its requests; the guard matters only if the injected connector
   * was null.
   */
  public void cancelRequests() {
    if (apiConnector != null) apiConnector.cancelAll();
  }

  /**
   * @param serverUrl   The server address
   * @param accessToken The OAuth access token
   * @param callback    The login response
   */
  public void loginWithAccessToken(final String serverUrl, final String accessToken, final Callback callback) {
    // Clearing username and password makes loginTask and requestCallback take the token path.
    this.accessToken = accessToken;
    this.serverUrl = serverUrl;
    this.callback = callback;

    username = null;
    password = null;

    executor.execute(loginTask);
  }

  /**
   * @param serverUrl The server address
   * @param username  The user's username
   * @param password  The user's password
   * @param callback  The login response
   */
  public void loginWithCredentials(final String serverUrl,
                                   final String username,
                                   final String password,
                                   final Callback callback) {
    this.callback = callback;
    this.password = password;
    this.serverUrl = serverUrl;
    this.username = username;

    // Clearing the token makes loginTask call loginWithDomain and makes requestCallback save these
    // credentials on success.
    accessToken = null;

    executor.execute(loginTask);
  }


  /**
   * Methods are invoked on the post-execution thread, and onSuccess receives the server URL that
   * was used.
   */
  public interface Callback {
    void onSuccess(String result);

    void onError(Throwable throwable);
  }

}
