/*
 * Checks that a server URL answers and finds out which kind of sign-in it asks for, then tells a
 * Callback. connect stores the URL, callback and secure flag in fields and runs connectTask on the
 * executor. The task calls checkServerConnection on the API connector and, from the outcome, may
 * record the server or bearer URL on LoginService before posting one Callback method through the
 * PostExecutionThread. The fields are shared across calls, so a second connect replaces the values
 * that a pending task reads.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.ServerConnectionDto;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Connects to server
 */
public class ServerConnectionInteractor {

    private final K2ApiConnector apiConnector;

    private final PostExecutionThread postExecutionThread;

    private final Executor executor;


    private final LoginService loginService;

    private final Logger logger;

    /**
     * Written by connect on the caller's thread, then read later on other threads by connectTask
     * and its request callback.
     */
    private String url;
    private Callback callback;
    private Boolean secure;

    @Inject
    public ServerConnectionInteractor(K2ApiConnector apiConnector, PostExecutionThread postExecutionThread,
                                      Executor executor, LoginService loginService,
                                      Logger logger) {
        this.apiConnector = apiConnector;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.loginService = loginService;
        this.logger = logger;
    }

    /**
     * Returns the value of the last comma-separated item that contains Bearer authorization_uri,
     * or null when the header is null or lacks that marker. The value is the text between the
     * item's first and second '=', with double quotes removed. For example, Bearer
     * authorization_uri="a/b", realm="r" splits into two items; the first matches, splitting it on
     * '=' gives "a/b" at index 1, and removing the quotes yields a/b.
     */
    private String parseBearerAuthUrl(String bearerAuthHeader){
        String bearerAuthUrl = null;

        if (bearerAuthHeader != null && bearerAuthHeader.contains("Bearer authorization_uri")){
            String[] headerItems = bearerAuthHeader.split(",");
            for (String item :
                    headerItems) {
                if(item.contains("Bearer authorization_uri")){
                    bearerAuthUrl = item.split("=")[1].replace("\"", "");
                }
            }
        }

        return bearerAuthUrl;
    }

    /**
     * Each notify method wraps its Callback call in a Runnable posted to postExecutionThread, so
     * results reach the caller on that thread rather than the executor's. The callback field is
     * read when the Runnable runs, not when it is posted.
     */
    private void notifyError(final Exception error) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void notifyOAuthUrl(final String bypassedUrl, final String bearerAuthUrl) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onOAuthUrl(bypassedUrl, bearerAuthUrl);
            }
        });
    }

    private void notifyOAuthRequired(final String bypassedUrl) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onOAuthRequired(bypassedUrl);
            }
        });
    }

    private void notifySuccess(final String bypassedUrl) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(bypassedUrl);
            }
        });
    }

    /**
     * Asks the API connector to cancel all of its requests; no Callback method is posted from
     * here.
     */
    public void cancel(){
        if(apiConnector != null) {
            apiConnector.cancelAll();
        }
    }

    /**
     * Returns at once, and the outcome arrives later through callback. useActiveDirectory is kept
     * as secure and passed as the first argument of checkServerConnection.
     */
    public void connect(String urlToConnectTo, Callback callback, Boolean useActiveDirectory) {
        this.url = urlToConnectTo;
        this.callback = callback;
        this.secure = useActiveDirectory;
        executor.execute(connectTask);
    }

    /**
     * onSuccess carries the URL just recorded as the server. onOAuthUrl carries the URL and the
     * parsed bearer URL, which may be null or empty, onOAuthRequired carries the URL alone, and
     * onError carries the request failure.
     */
    public interface Callback{
        void onSuccess(String url);
        void onOAuthUrl(String bypassedUrl, String bearerAuthUrl);
        void onError(Throwable throwable);
        void onOAuthRequired(String bypassedUrl);
    }

    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            apiConnector.checkServerConnection(secure, url, new RequestCallback<ServerConnectionDto>() {
                @Override
                public void onError(RequestException ERR) {
                    // A failed request is logged at debug level with its error code and message,
                    // then passed to onError.
                    logger.logDebug("Network Requests",
                            String.format("Login Request To URL %s", "Failed"),
                            url,
                            "ErrorCode: " + ERR.getErrorCode(),
                            ERR.getMessage());

                    notifyError(ERR);
                }

                @Override
                public void onSuccess(ServerConnectionDto serverConnectionDto) {
                    // A response that carries a requestException is sorted by its error code: 11
                    // posts onOAuthRequired, 7 records the server and posts onSuccess, and 8 posts
                    // onOAuthUrl. A null response, or one without an exception, takes the
                    // plain-success branch below.
                    if(serverConnectionDto != null && serverConnectionDto.requestException != null){
                        if(serverConnectionDto.requestException.getErrorCode() == 11){
                            notifyOAuthRequired(url);
                        }else if (serverConnectionDto.requestException.getErrorCode() == 7) {

                            logger.logInfo("Network Requests",
                                    String.format("Login Request To URL %s", "Succeeded"),
                                    "Connection Requires Credentials (This is good)",
                                    url,
                                    serverConnectionDto.requestException.getMessage());

                            loginService.setServer(url);
                            notifySuccess(url);
                        }else if (serverConnectionDto.requestException.getErrorCode() == 8){
                            // LoginService receives the parsed bearer URL only when it is
                            // non-empty, and null otherwise. The Callback is handed the parsed
                            // value unchanged.
                            String bearerAuthUrl = parseBearerAuthUrl(serverConnectionDto.bearerAuthHeader);
                            if(bearerAuthUrl != null && !bearerAuthUrl.isEmpty()) {

                                logger.logInfo("Network Requests",
                                        String.format("Login Request To URL %s", "Succeeded"),
                                        "Connection Requires OAuth Authentication",
                                        url,
                                        String.format("Has bearer auth url %s", bearerAuthUrl),
                                        serverConnectionDto.requestException.getMessage());

                                loginService.setBearerUrl(bearerAuthUrl);
                            }else{
                                logger.logInfo("Network Requests",
                                        String.format("Login Request To URL %s", "Succeeded"),
                                        "Connection Requires OAuth Authentication",
                                        url,
                                        serverConnectionDto.requestException.getMessage());

                                loginService.setBearerUrl(null);
                            }

                            notifyOAuthUrl(url, bearerAuthUrl);
                        }
                    }else{
                        logger.logInfo("Network Requests",
                                String.format("Login Request To URL %s", "Succeeded"),
                                url);

                        loginService.setServer(url);
                        notifySuccess(url);
                    }
                }
            });
        }
    };

}
