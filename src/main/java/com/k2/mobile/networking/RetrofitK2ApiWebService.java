/*
 * Calls the server's web API endpoints on behalf of the signed-in user. Each public method wraps
 * one Retrofit call in a ServiceCall and hands it to execute. execute picks the authentication
 * from LoginService and asks ConnectionBuilder for a service. run then executes the call, reports
 * the connection state and delivers the body or an error to the caller's callback. LoginService is
 * read again on every request, so a changed server, credential or sign-in mode applies from the
 * next call onward.
 */
package com.k2.mobile.networking;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.TokenFetcher;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.FeatureDTO;
import com.k2.mobile.domain.common.dto.LicenseDTO;
import com.k2.mobile.domain.common.dto.SettingsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.events.ConnectionStateEvent;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.networking.error.RequestExceptionExtractor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Calls the server's web API as the signed-in user: with a bearer token for OAuth sessions, else
 * with the stored user name and password. Like RetrofitK2ApiConnector, every request runs
 * synchronously through execute(), so each method blocks the calling thread and calls back on it.
 */
public class RetrofitK2ApiWebService implements K2ApiWebService {
    /**
     * In OAuth sessions storeToken is called before fetchToken on every request; the token itself
     * is not kept here.
     */
    private final TokenFetcher tokenFetcher;
    private final Logger logger;
    /**
     * Read on every request for the sign-in mode, server, credentials and whether the user is
     * logged in.
     */
    private final LoginService loginService;
    private final ConnectionBuilder connectionBuilder;
    private final RequestExceptionExtractor exceptionExtractor;
    /**
     * May be null; notifyConnectionState then posts no connection events.
     */
    private final StateHandler stateHandler;
    private final EventBusProvider eventBusProvider;

    /**
     * Builds one request on the service it is given.
     */
    private interface ServiceCall<T> {
        /**
         * Only builds the Call for the given service; run executes it. It is called once per
         * request, after the authentication has been chosen.
         */
        Call<T> create(RetrofitK2ApiInterface service);
    }

    @Inject
    public RetrofitK2ApiWebService(TokenFetcher tokenFetcher, Logger logger, LoginService loginService, ConnectionBuilder connectionBuilder, RequestExceptionExtractor exceptionExtractor, StateHandler stateHandler, EventBusProvider eventBusProvider) {
        this.tokenFetcher = tokenFetcher;
        this.logger = logger;
        this.loginService = loginService;
        this.connectionBuilder = connectionBuilder;
        this.exceptionExtractor = exceptionExtractor;
        this.stateHandler = stateHandler;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * OAuth sessions store the authority URL, fetch a token and call with it; a missing token is
     * reported as an authentication error (8). Other sessions call with basic authentication.
     */
    private <T> void execute(final ServiceCall<T> serviceCall, final RequestCallback<T> callback) {
        // The mode is checked on every request, not fixed when this service is built.
        if (loginService.isOAuth()) {
            tokenFetcher.storeToken(loginService.getBearerUrl());
            tokenFetcher.fetchToken(new TokenFetcher.Callback() {
                @Override
                public void onTokenReceived(String token) {
                    // An empty token counts as missing, so no request is sent. Error code 8 is
                    // used both for the exception and for looking up its message.
                    if (token == null || token.isEmpty()) {
                        String message = exceptionExtractor.getErrorMessage(8);
                        // The cause carries the same message, so code that only reads the cause
                        // still sees the text.
                        callback.onError(new RequestException(8, message, new Throwable(message)));
                        return;
                    }
                    // run executes on whichever thread the token fetcher calls back on, and blocks
                    // that thread until the response arrives.
                    run(connectionBuilder.createServiceWithToken(RetrofitK2ApiInterface.class, loginService.getServer(), token), serviceCall, callback);
                }
            });
        } else {
            // Basic authentication reads the stored user name and password at the moment of the
            // call.
            run(connectionBuilder.createServiceWithBasicAuth(RetrofitK2ApiInterface.class, loginService.getServer(), loginService.getUsername(), loginService.getPassword()), serviceCall, callback);
        }
    }

    private <T> void run(RetrofitK2ApiInterface service, ServiceCall<T> serviceCall, RequestCallback<T> callback) {
        final Response<T> response;
        // A Call can be executed only once, so a fresh one is created here for each request.
        try {
            response = serviceCall.create(service).execute();
        } catch (IOException e) {
            // No response came back (for example, a connection failure). It returns before
            // notifyConnectionState, so network failures never change the connection state.
            callback.onError(exceptionExtractor.fromThrowable(e));
            return;
        }

        // Runs for both successful and failed responses, before the callback. The state event is
        // therefore posted before the caller hears the result.
        notifyConnectionState(response);

        // Successful means a code from 200 to 299. A response without a body hands null to
        // onSuccess.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            // The extractor turns the HTTP error into the error code the caller sees. That code is
            // logged along with the request URL.
            RequestException requestException = exceptionExtractor.fromOkHttpResponse(response);
            logger.logDebug("Network Requests", "Web API Request Failed", "Url : " + response.raw().request().url(), "ErrorCode : " + requestException.getErrorCode());
            callback.onError(requestException);
        }
    }

    /**
     * As in RetrofitK2ApiConnector: while logged in, a 401 posts ConnectionStateEvent(true) unless
     * the state is already AUTH, and any other response posts ConnectionStateEvent(false) when it is.
     */
    private void notifyConnectionState(Response<?> response) {
        // While signed out, a 401 from a login attempt posts no event.
        if (stateHandler == null || response == null || !loginService.isLoggedIn()) {
            return;
        }

        // For example, a 500 received while the state is AUTH also posts false, because every code
        // except 401 counts as the server accepting the session.
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // getState returns an int, so it is compared with the ordinal of AUTH.
            if (stateHandler.getState() != ErrorStates.AUTH.ordinal()) {
                eventBusProvider.post(new ConnectionStateEvent(true));
            }
        } else {
            if (stateHandler.getState() == ErrorStates.AUTH.ordinal()) {
                eventBusProvider.post(new ConnectionStateEvent(false));
            }
        }
    }

    /**
     * The user search filter: users whose display name contains the query, e.g. "ann" gives
     * contains(DisplayName,'ann'). Quotes in the query are doubled.
     */
    private String buildUserFilter(String query) {
        // A null query gives contains(DisplayName,''). The query O'Brien gives
        // contains(DisplayName,'O''Brien'), so the quote cannot end the string literal early.
        String value = query != null ? query.replace("'", "''") : "";
        return "contains(DisplayName,'" + value + "')";
    }

    @Override
    public void getTasks(RequestCallback<List<TaskDTO>> callback) {
        execute(new ServiceCall<List<TaskDTO>>() {
            @Override
            public Call<List<TaskDTO>> create(RetrofitK2ApiInterface service) {
                return service.getTasks();
            }
        }, callback);
    }

    @Override
    public void getFeatures(RequestCallback<List<FeatureDTO>> callback) {
        execute(new ServiceCall<List<FeatureDTO>>() {
            @Override
            public Call<List<FeatureDTO>> create(RetrofitK2ApiInterface service) {
                return service.getServerFeatures();
            }
        }, callback);
    }

    /**
     * The task's serial number goes in the path and the whole task is sent as the body. The task
     * is read only when the call is built, after any token has arrived.
     */
    @Override
    public void completeTask(final TaskDTO task, RequestCallback<String> callback) {
        execute(new ServiceCall<String>() {
            @Override
            public Call<String> create(RetrofitK2ApiInterface service) {
                return service.actionTask(task.getSerialNumber(), task);
            }
        }, callback);
    }

    /**
     * The query is passed to the endpoint unchanged.
     */
    @Override
    public void getTask(final String query, RequestCallback<TaskDTO> callback) {
        execute(new ServiceCall<TaskDTO>() {
            @Override
            public Call<TaskDTO> create(RetrofitK2ApiInterface service) {
                return service.getTask(query);
            }
        }, callback);
    }

    /**
     * Posts a comment: taskId is the task's serial number and taskName the comment's message.
     */
    @Override
    public void getComments(final String taskId, final String taskName, RequestCallback<CommentsDTO> callback) {
        // The message is wrapped in a new CommentsDTO, and the server's reply is delivered as a
        // CommentsDTO.
        execute(new ServiceCall<CommentsDTO>() {
            @Override
            public Call<CommentsDTO> create(RetrofitK2ApiInterface service) {
                return service.actionComment(taskId, new CommentsDTO(taskName));
            }
        }, callback);
    }

    @Override
    public void getForms(RequestCallback<List<FormDTO>> callback) {
        execute(new ServiceCall<List<FormDTO>>() {
            @Override
            public Call<List<FormDTO>> create(RetrofitK2ApiInterface service) {
                return service.getApplicationForms();
            }
        }, callback);
    }

    /**
     * The filter is built from the query only when the call is created.
     */
    @Override
    public void getUsers(final String query, RequestCallback<List<UserDTO>> callback) {
        execute(new ServiceCall<List<UserDTO>>() {
            @Override
            public Call<List<UserDTO>> create(RetrofitK2ApiInterface service) {
                return service.getUsersWithDataFilter(buildUserFilter(query));
            }
        }, callback);
    }

    /**
     * Returns a single CategoryFormDTO, where getForms returns a list of FormDTO.
     */
    @Override
    public void getCategoryForms(RequestCallback<CategoryFormDTO> callback) {
        execute(new ServiceCall<CategoryFormDTO>() {
            @Override
            public Call<CategoryFormDTO> create(RetrofitK2ApiInterface service) {
                return service.getApplicationFormsOldServer();
            }
        }, callback);
    }

    /**
     * The query is passed to the endpoint unchanged.
     */
    @Override
    public void getLicenses(final String query, RequestCallback<List<LicenseDTO>> callback) {
        execute(new ServiceCall<List<LicenseDTO>>() {
            @Override
            public Call<List<LicenseDTO>> create(RetrofitK2ApiInterface service) {
                return service.getLicenses(query);
            }
        }, callback);
    }

    @Override
    public void getSettings(RequestCallback<List<SettingsDTO>> callback) {
        execute(new ServiceCall<List<SettingsDTO>>() {
            @Override
            public Call<List<SettingsDTO>> create(RetrofitK2ApiInterface service) {
                return service.getServerSettings();
            }
        }, callback);
    }

    /**
     * The query is passed unchanged to the endpoint for form details.
     */
    @Override
    public void getForm(final String query, RequestCallback<FormDTO> callback) {
        execute(new ServiceCall<FormDTO>() {
            @Override
            public Call<FormDTO> create(RetrofitK2ApiInterface service) {
                return service.getFormDetails(query);
            }
        }, callback);
    }
}
