/*
 * Re-checks the signed-in user offline against details held by LoginService and reports the result
 * to an AuthenticateUserInteractor.Callback. authenticate stores the callback and the given name
 * in fields and runs authTask on the executor. The task logs the outcome and, through the
 * PostExecutionThread, posts either onSuccess with the stored server or onError with the localized
 * authentication failure text.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Authenticates the current logged in user offline
 * against the details stored by the login service
 */
public class OfflineAuthenticationInteractor {

    private final LoginService loginService;

    private final PostExecutionThread postExecutionThread;

    private final Executor executor;

    private final StringResourceAtm stringResources;

    private final Logger logger;

    /**
     * Both fields are overwritten by each authenticate call and read later by authTask on the
     * executor thread, so overlapping calls share them.
     */
    private AuthenticateUserInteractor.Callback callback;

    private String username;

    @Inject
    public OfflineAuthenticationInteractor(LoginService loginService,
                                           PostExecutionThread postExecutionThread,
                                           Executor executor, Logger logger,
                                           StringResourceAtm stringResources) {

        this.loginService = loginService;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.logger = logger;
        this.stringResources = stringResources;
    }

    /**
     * Both notify methods post to postExecutionThread, and the callback field is read only when
     * the posted Runnable runs.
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
     * Returns at once. username must not be null, because authTask calls equals on it.
     */
    public void authenticate(String username, AuthenticateUserInteractor.Callback callback) {
        this.callback = callback;
        this.username = username;
        executor.execute(authTask);
    }

    private final Runnable authTask = new Runnable() {
        @Override
        public void run() {

            if(username.equals(loginService.getPassword())) {

                logger.logInfo("Network Requests",
                        String.format("%s Login Request For Credentials %s", "TimeOut", "Succeeded"),
                        loginService.getServer());

                notifySuccess(loginService.getServer());
            } else {
                logger.logDebug("Network Requests",
                        String.format("%s Login Request For Credentials %s", "TimeOut", "Failed"),
                        "Auth Failed");
                // The error is a plain Throwable whose message is the localized failure string.
                notifyError(new Throwable(stringResources.authenticationFailedError()));
            }

        }
    };

    public interface Callback {
        
    }
}
