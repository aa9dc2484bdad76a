/*
 * Runs a two-stage user search on an executor and reports results through a listener on the
 * post-execution thread. search stores the listener and query and then submits this object to the
 * executor. run first reads matching users from the local store and posts them as plain results.
 * It then queries the web API, and on success it saves the full response locally and posts a copy
 * with users lacking an email, or sharing the logged-in email, removed. A failed online request is
 * posted as an error instead.
 */
package com.k2.mobile.domain.tasklist.actions.share_redirect;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.UserDataStore;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Interactor logic for the user search and filter functions.
 *
 */
public class UserSearchInteractor implements Runnable {

    /**
     * Every search call overwrites both fields. run and the posted callbacks read them when they
     * execute, so a newer search call changes the query and listener an earlier submitted run
     * uses.
     */
    private UserSearchListener listener;
    private String searchQuery;

    private final K2ApiWebService apiService;
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final UserDataStore userDataStore;
    private final DefaultLoginService loginService;
    private final Logger logger;

    public interface UserSearchListener {
        void onResults(List<UserDTO> results);
        void onFilteredResults(List<UserDTO> results);
        void onError(Throwable error);
    }

    @Inject
    public UserSearchInteractor(K2ApiWebService apiService, PostExecutionThread postExecutionThread, 
                                Executor executor, UserDataStore userDataStore, 
                                DefaultLoginService loginService, Logger logger) {
        this.apiService = apiService;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.userDataStore = userDataStore;
        this.loginService = loginService;
        this.logger = logger;
    }

    /**
     * Keeps users with a non-empty email that differs from the logged-in email. For example,
     * emails [a@x, "", null, me@x] with login me@x give [a@x]. If the login email is null, only
     * empty or missing emails are dropped.
     */
    private List<UserDTO> filterUsers(List<UserDTO> unfilteredUsers) {
        List<UserDTO> filteredUsers = new ArrayList<>();
        String email = loginService.getEmail();

        for (UserDTO user : unfilteredUsers) {
            if (user.getEmail() != null && !user.getEmail().equals("") && !user.getEmail().equals(email)) {
                filteredUsers.add(user);
            }
        }

        return filteredUsers;
    }

    private void postError(final Exception exception) {
        // Each post helper reads the listener field when the posted runnable executes, not when it
        // is posted.
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                listener.onError(exception);
            }
        });
    }

    private void postResults(final List<UserDTO> users) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                listener.onResults(users);
            }
        });
    }

    private void postFilteredResults(final List<UserDTO> users) {
        postExecutionThread.post(new Runnable() {
            @Override public void run() {
                listener.onFilteredResults(users);
            }
        });
    }

    /**
     * Returns immediately. All results arrive later through the listener.
     */
    public void search(String query, UserSearchListener listener) {
        this.listener = listener;
        searchQuery = query;
        executor.execute(this);
    }

    @Override
    public void run() {
        // A local store failure is only printed, so null is posted as the local result.
        List<UserDTO> localResults = null;
        try {
            localResults = userDataStore.getUsers(searchQuery, loginService.getEmail());
        }
        catch (DataStoreException e) {
            e.printStackTrace();
        }

        // Local results are posted before the online request starts, whatever the network outcome.
        postResults(localResults);

        apiService.getUsers(searchQuery, new RequestCallback<List<UserDTO>>() {
            @Override
            public void onError(RequestException error) {
                postError(error);
                logger.log("Task Detail", "Online User Search Failed");
            }

            @Override
            public void onSuccess(List<UserDTO> result) {
                try {
                    // The full, unfiltered response is saved. A save failure is only printed, and
                    // filtering and posting still go ahead.
                    userDataStore.saveUsers(result);
                } catch (DataStoreException e) {
                    e.printStackTrace();
                }
                logger.log("Task Detail", "Online User Search Succeeded");
                List<UserDTO> filteredResult = filterUsers(result);

                postFilteredResults(filteredResult);
            }
        });
    }
}
