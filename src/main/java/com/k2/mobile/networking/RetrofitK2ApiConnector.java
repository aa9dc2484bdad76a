/*
 * Connects the app to the server's REST API through Retrofit. It probes a server address, logs a
 * user in with either a bearer token or basic credentials, and reports the result through
 * RequestCallback. Each request ends in a synchronous execute() of a getUser("current") call, and
 * that Call is kept in currentCall so cancelAll can cancel the latest one. Failed HTTP responses
 * and I/O exceptions are turned into RequestException objects by the injected extractor. Login
 * requests also compare a 401 against the StateHandler state and post a ConnectionStateEvent on
 * the event bus before the callback runs.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.common.dto.AutoDiscoverResponse;
import com.k2.mobile.domain.common.dto.ServerConnectionDto;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.events.ConnectionStateEvent;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitK2ApiConnector implements K2ApiConnector {
    private final ConnectionBuilder connectionBuilder;
    private final RequestExceptionExtractor exceptionExtractor;
    private final TokenFetcher tokenFetcher;
    private final LoginService loginService;
    private final StateHandler stateHandler;
    private final EventBusProvider eventBusProvider;
    private final BuildServices buildServices;
    /**
     * Holds only the most recent user request. Each checkServerConnection or fetchUser call
     * overwrites it, so cancelAll cannot reach earlier calls.
     */
    private Call<UserDTO> currentCall;

    /**
     * Dependencies arrive by injection, as built by RetrofitK2ApiConnector_Factory. None are
     * null-checked here, though getCurrentUser tests loginService and notifyConnectionState tests
     * stateHandler.
     */
    @Inject
    public RetrofitK2ApiConnector(final ConnectionBuilder connectionBuilder, final RequestExceptionExtractor exceptionExtractor, final TokenFetcher tokenFetcher, final LoginService loginService, final StateHandler stateHandler, final EventBusProvider eventBusProvider, final BuildServices buildServices) {
        this.connectionBuilder = connectionBuilder;
        this.exceptionExtractor = exceptionExtractor;
        this.tokenFetcher = tokenFetcher;
        this.loginService = loginService;
        this.stateHandler = stateHandler;
        this.eventBusProvider = eventBusProvider;
        this.buildServices = buildServices;
    }

    /**
     * Probes endPoint in up to three steps: reject an address without a trailing slash, optionally
     * check the server version, then request the current user through a service built with
     * createService rather than the token or basic-auth builders. A null ServerConnectionDto
     * passed to onSuccess means that request succeeded; a non-null one carries a RequestException
     * giving the reason.
     */
    @Override
    public void checkServerConnection(final Boolean skipVersionCheck, final String endPoint, final RequestCallback<ServerConnectionDto> requestCallback) {

        // When endsWithSlash rejects the address, error code 1 is reported with the extractor's
        // message for that code, and no request is made.
        if (!this.connectionBuilder.endsWithSlash(endPoint)) {
            requestCallback.onError(new RequestException(1, this.exceptionExtractor.getErrorMessage(1), new Throwable(this.exceptionExtractor.getErrorMessage(1))));
            return;
        }

        final RetrofitK2ApiInterface rkai = this.connectionBuilder.createService(RetrofitK2ApiInterface.class, endPoint);

        // Runs only when both conditions hold. For example, skipVersionCheck=false with
        // shouldCheckServerVersion()=true fetches autodiscover, while any other combination goes
        // straight to getUser.
        if(!skipVersionCheck && buildServices.shouldCheckServerVersion()) {
            Call<AutoDiscoverResponse> serverVersioning = rkai.getServerVersioning();
            try {
                // execute() blocks the calling thread until the response arrives or fails.
                Response<AutoDiscoverResponse> serverVersionResponse = serverVersioning.execute();
                if (serverVersionResponse.isSuccessful()) {
                    // servers reporting a version starting with 5 are reported with error code 11
                    if (serverVersionResponse.body() != null && serverVersionResponse.body().getProductVersions().getServerVersion().startsWith("5")) {
                        RequestException requestException = new RequestException(11, "New update", new Throwable());
                        requestCallback.onSuccess(new ServerConnectionDto(requestException, null));
                        return;
                    }
                }
            } catch (Exception e) {
                // version check failures are ignored; the user check below still runs
            }
        }

        this.currentCall = rkai.getUser("current");

        final Response<UserDTO> response;
        try {
            // Only IOException is caught and converted through fromThrowable. Other exceptions
            // propagate to the caller without reaching the callback.
            response = RetrofitK2ApiConnector.this.currentCall.execute();
        } catch (final IOException e) {
            requestCallback.onError(RetrofitK2ApiConnector.this.exceptionExtractor.fromThrowable(e));
            return;
        }
        if (response.isSuccessful()) {
            requestCallback.onSuccess((ServerConnectionDto)null);
        } else {
            RequestException requestException = RetrofitK2ApiConnector.this.exceptionExtractor.fromOkHttpResponse(response);
            ServerConnectionDto dto = new ServerConnectionDto(requestException, null);
            // Codes 7 and 8 both reach onSuccess so the caller receives the DTO, while any other
            // code ends the check through onError.
            if(requestException.getErrorCode() == 7) {
                //basic auth failed
                requestCallback.onSuccess(dto);
            } else if(requestException.getErrorCode() == 8) {
                //No basic authentication so try bearer
                if(response.headers() != null)
                    dto.bearerAuthHeader = response.headers().get("WWW-Authenticate");
                // bearerAuthHeader stays null when there are no headers or the WWW-Authenticate
                // header is absent, since Headers.get returns null for a missing name.
                requestCallback.onSuccess(dto);
            } else {
                //No default bearer authentication and no relevant issue was found so stop process
                requestCallback.onError(requestException);
            }
        }

    }

    /**
     * Cancels only a tracked call that has already started executing. A null field or a call that
     * was never executed is left alone.
     */
    @Override
    public void cancelAll() {
        if (this.currentCall != null && this.currentCall.isExecuted()) {
            this.currentCall.cancel();
        }
    }

    /**
     * Chooses the login path from loginService. With OAuth it fetches a token and then calls
     * login; otherwise the stored username and password go to loginWithDomain. A null service or
     * callback returns silently, and a token that is null or empty returns without ever invoking
     * the callback.
     */
    @Override
    public void getCurrentUser(final RequestCallback<UserDTO> callback) {
        if (this.loginService == null || callback == null) {
            return;
        }
        if (this.loginService.isOAuth()) {
            // The OAuth authority URL is stored before fetching, so the fetcher starts from it.
            this.tokenFetcher.storeToken(this.loginService.getBearerUrl());
            this.tokenFetcher.fetchToken(new TokenFetcher.Callback() {
                @Override
                public void onTokenReceived(final String token) {
                    if (token == null || token.isEmpty()) {
                        return;
                    }
                    // Runs inside the fetcher's callback, so the server request executes on
                    // whatever thread the fetcher uses to deliver the token.
                    RetrofitK2ApiConnector.this.login(RetrofitK2ApiConnector.this.loginService.getServer(), token, callback);
                }
            });
        } else {
            loginWithDomain(this.loginService.getServer(), this.loginService.getUsername(), this.loginService.getPassword(), callback);
        }
    }

    /**
     * The two login paths differ only in how the service is built, with a token here and basic
     * auth below, and both finish in fetchUser.
     */
    @Override
    public void login(final String endPoint, final String token, final RequestCallback<UserDTO> requestCallback) {
        this.fetchUser(this.connectionBuilder.createServiceWithToken(RetrofitK2ApiInterface.class, endPoint, token), requestCallback);
    }

    @Override
    public void loginWithDomain(final String endPoint, final String username, final String password, final RequestCallback<UserDTO> requestCallback) {
        this.fetchUser(this.connectionBuilder.createServiceWithBasicAuth(RetrofitK2ApiInterface.class, endPoint, username, password), requestCallback);
    }

    /**
     * Executes getUser("current") synchronously and passes the body to onSuccess for a 2xx
     * response, or an extracted RequestException to onError. notifyConnectionState runs first and
     * only when a response arrived, so an IOException posts no state event.
     */
    private void fetchUser(final RetrofitK2ApiInterface rkai, final RequestCallback<UserDTO> requestCallback) {
        this.currentCall = rkai.getUser("current");

        final Response<UserDTO> response;
        try {
            response = this.currentCall.execute();
        } catch (final IOException e) {
            requestCallback.onError(RetrofitK2ApiConnector.this.exceptionExtractor.fromThrowable(e));
            return;
        }

        notifyConnectionState(response);

        if (response.isSuccessful()) {
            requestCallback.onSuccess(response.body());
        } else {
            requestCallback.onError(RetrofitK2ApiConnector.this.exceptionExtractor.fromOkHttpResponse(response));
        }
    }

    /**
     * Skips when there is no state handler, no response, or no logged-in user. For example, a 401
     * while the state equals AUTH's ordinal posts nothing, and a 200 in that same state posts
     * ConnectionStateEvent(false).
     */
    private void notifyConnectionState(Response<UserDTO> response) {
        if (this.stateHandler == null || response == null || !loginService.isLoggedIn()) {
            return;
        }

        // Events are sent only on transitions. A 401 while logged in sends true unless the state
        // is already AUTH, and any other code sends false only when the state is AUTH. Both are
        // posted through eventBusProvider.
        if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            if(stateHandler.getState() != ErrorStates.AUTH.ordinal()) {
                this.eventBusProvider.post(new ConnectionStateEvent(true));
            }
        } else {
            if(stateHandler.getState() == ErrorStates.AUTH.ordinal()) {
                this.eventBusProvider.post(new ConnectionStateEvent(false));
            }
        }
    }
}
