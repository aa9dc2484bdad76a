/*
 * Presenter that, once a view is attached, fills in the user's fqn in the background and decides
 * whether the view should hear about a failed validation. attachView stores the view and calls
 * fetchUserDetails, which hands a task to the injected executor. That task asks the API connector
 * for the current user only while the login service has no fqn, and userCallback writes back a
 * non-empty one. validateEnvironment needs attachView to have run first, because it calls the
 * stored view.
 */
package com.k2.mobile.domain.services;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.K2ApiConnector;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.UserDTO;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * An intermediate presenter used to handle setting changes.
 */
public class PreferenceManager implements PreferenceManagerContract.Presenter {

    private PreferenceManagerContract.View view;
    private final LoginService loginService;
    private final BuildServices buildServices;
    private final K2ApiConnector apiConnector;
    private final Executor executor;

    @Inject
    public PreferenceManager(LoginService loginService, BuildServices buildServices, K2ApiConnector apiConnector, Executor executor) {
        this.loginService = loginService;
        this.buildServices = buildServices;
        this.apiConnector = apiConnector;
        this.executor = executor;
    }

    private void fetchUserDetails(){
        executor.execute(new Runnable() {
            @Override
            public void run() {

                // The null and empty checks skip the network call once an fqn is stored, so
                // re-attaching a view does not fetch again.
                if (loginService.getFqn() == null || loginService.getFqn().isEmpty()){
                    apiConnector.getCurrentUser(userCallback);
                }
            }
        });
    }

    private final RequestCallback<UserDTO> userCallback = new RequestCallback<UserDTO>() {
        // A failure leaves the fqn missing, so the next attachView tries the fetch again.
        @Override
        public void onError(RequestException exception) {
            // errors are ignored
        }

        @Override
        public void onSuccess(UserDTO dto) {
            // A null DTO or a null or empty fqn is dropped, so the login service never receives a
            // blank value.
            if (dto != null && dto.getFqn() != null && !dto.getFqn().isEmpty()){
                loginService.setFqn(dto.getFqn());
            }
        }
    };

    /**
     * Any test build gives true. Otherwise the server must be non-empty and not contain the demo
     * host, and the lower-cased fqn must start with one of the two domain prefixes without being
     * the excluded user. Example: server "corp" and fqn "K2:DemoDomain\Bob" lower-case to
     * "k2:demodomain\bob", which matches, so the method returns true. A null server gives false.
     */
    private boolean isTestEnvironment(){
        boolean isTestEnvironment = false;

        if (buildServices.isTestBuild()){
            isTestEnvironment = true;
        } else {
            String connectionString = loginService.getServer();

            //check if its the wrong env
            if (connectionString != null && !connectionString.equals("") &&
                    !connectionString.contains("demo-server.example")){

                String userFqn = loginService.getFqn();

                //check if its the wrong k2 user
                if (userFqn != null && !userFqn.equals("")
                        && !userFqn.toLowerCase().equals("k2:testdomain\\testuser")
                        && (userFqn.toLowerCase().startsWith("k2:demodomain") || userFqn.toLowerCase().startsWith("k2:testdomain") )){

                    isTestEnvironment = true;
                }
            }
        }

        return isTestEnvironment;
    }

    public void validateEnvironment() {


        if (!this.isTestEnvironment()){
            view.onValidationFailed();
        }

    }

    @Override
    public void attachView(final PreferenceManagerContract.View view) {
        // Only validateEnvironment relies on the stored view; the background fetch never touches
        // it.
        this.view = view;

        fetchUserDetails();

    }

    public interface SettingsViewCallback{
        void onSettingsRequested();
    }
}
