/*
 * Keeps this device's push registration with an Azure notification hub in line with the login
 * state, the server's notification settings and the Firebase token. register() checks login and
 * Play Services and fetches the server settings. Depending on the settings callback it then
 * registers a template with the hub, deregisters, or records a failure; unregister() leaves the
 * hub on the background executor, and token refresh events start a registration when the token
 * differs from the stored one. The FCM token, the Azure registration ID and a PushFailureState
 * flag, which holds true once registration has settled, persist in the key-value store, and a
 * static flag blocks overlapping registrations.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.background_notifications.TokenRefreshedEvent;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.server_settings.NotificationSettings;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;
import com.k2.mobile.domain.threading.BackgroundExecutor;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushRegistrationService implements NotificationRegistrationService {

    private final Context context;
    private final BackgroundExecutor backgroundExecutor;
    private final KeyValueStore keyValueStore;
    private final LoginService loginService;
    private final Logger logger;
    /**
     * Shared by all instances; set only through tryStartRegistration and cleared again at the end
     * of each outcome handled in register and registerWithHub.
     */
    private static volatile boolean registrationInProgress = false;
    /**
     * Token from the refresh event that started the current registration; while non-null, further
     * refresh events start no registration.
     */
    private String registeringToken = null;
    private final ServerSettingsHandler serverSettingsHandler;

    /**
     * Last token seen in a refresh event, used when Firebase still returns no token after the
     * retry.
     */
    private String latestFirebaseToken = null;
    private final NetworkAvailability networkAvailability;


    @Inject
    public PushRegistrationService(Context context,
                                   BackgroundExecutor backgroundExecutor,
                                   LoginService loginService,
                                   Logger logger,
                                   KeyValueStore keyValueStore,
                                   EventBusProvider eventBusProvider,
                                   ServerSettingsHandler serverSettingsHandler,
                                   NetworkAvailability networkAvailability) {
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.loginService = loginService;
        this.logger = logger;
        this.keyValueStore = keyValueStore;
        this.serverSettingsHandler = serverSettingsHandler;
        this.networkAvailability = networkAvailability;

        // Registering in the constructor means every instance receives TokenRefreshedEvent from
        // the moment it is built.
        eventBusProvider.register(this);
    }

    private void storeTokens(String FCMToken, String azureRegistrationId) {
        if (keyValueStore != null) {
            keyValueStore.put("FCMToken", FCMToken);
            keyValueStore.put("AzureRegID", azureRegistrationId);
        }
    }

    private void logRequest(String title, String... data) {
        if (logger != null) {
            logger.logInfo("Network Requests", title, data);
        }
    }

    /**
     * A missing stored token counts as changed, so a token seen for the first time, or after
     * deregisterFromHub cleared the stored one, is treated as new.
     */
    private boolean isTokenChanged(String token) {
        String lastToken = getStoredFcmToken();
        if (lastToken == null || !lastToken.equals(token)) {
            return true;
        }
        return false;
    }

    /**
     * The hub call is skipped only when needToRegister is false, a registration ID is stored and
     * the token matches the stored one; otherwise it registers and stores both values. Success and
     * failure both end by clearing the in-progress flag and both token fields.
     */
    private void registerWithHub(boolean needToRegister) {
        try {
            String firebaseToken = FirebaseInstanceId.getInstance().getToken();
            if (firebaseToken == null) {
                // One retry after 5 s covers a token that is not issued yet; the sleep blocks
                // whatever thread runs this.
                Thread.sleep(5000);
                firebaseToken = FirebaseInstanceId.getInstance().getToken();
                if (firebaseToken == null) {
                    firebaseToken = latestFirebaseToken;
                }
                if (firebaseToken == null) {
                    throw new Exception("Firebase Token is null");
                }
            }
            String registrationId =  getStoredRegistrationId();

            // Example: a stored ID, a token equal to the stored one and needToRegister false only
            // mark the registration settled and send nothing.
            if (registrationId != null && !isTokenChanged(firebaseToken) && !needToRegister) {
                // current token is already registered with azure, no need to register again
                saveRegistrationSettled(true);
            } else {
                NotificationSettings notificationSettings = serverSettingsHandler.getSettings();
                // A missing hub name or connection string jumps to the catch block, which records
                // the failure; a missing environment ID is only logged and the tags stay
                // unprefixed.
                if (notificationSettings.hubName == null) {
                    throw new Exception("Hubname is Empty");
                }
                if(notificationSettings.hubListenAccess == null){
                    throw new Exception("Connection String is Empty");
                }
                if(notificationSettings.environmentId == null){
                    logRequest(String.format("Push Register %s", ""), "Env ID is Empty");
                }
                String userTag = loginService.getSanitizedFqn();
                String registrationTag = loginService.getSanitizedEmail();
                String prefixedUserTag = userTag;
                String prefixedRegistrationTag = registrationTag;

                // The environment ID is prepended without a separator: environment "E1" and user
                // tag "u" give "E1u".
                if(notificationSettings.environmentId != null) {
                    prefixedUserTag = notificationSettings.environmentId.concat(userTag);
                    prefixedRegistrationTag = notificationSettings.environmentId.concat(registrationTag);
                }

                // Initializing firebase with  the senderId now
                NotificationsManager.handleNotifications(context, "YOUR_SENDER_ID", FCMNotificationHandler.class);

                NotificationHub hub = new NotificationHub(notificationSettings.hubName, notificationSettings.hubListenAccess, context);

                // The template wraps the notification's messageParam value in a data object; the
                // registration carries the prefixed user tag, the prefixed email tag and the plain
                // email tag.
                Registration reg = hub.registerTemplate(firebaseToken, "K2AndroidTemplate", "{\"data\":{\"messageParam\":\"$(messageParam)\"}}", prefixedUserTag, prefixedRegistrationTag, registrationTag);

                registrationId = reg.getRegistrationId();

                logRequest(String.format("Push Register %s", "Succeeded"), "New Push Registration : " + notificationSettings.hubName, "Registration Tag : ", registrationTag, userTag);

                // store the tokens
                storeTokens(firebaseToken, registrationId);
                saveRegistrationSettled(true);

            }
        } catch (Exception e) {
            logRequest(String.format("Push Register %s", "Failed"), "Failed Push Registration", e.toString());
            saveRegistrationSettled(false);
        }
        registrationInProgress = false;
        latestFirebaseToken = null;
        registeringToken = null;
    }

    /**
     * Writes under the PushFailureState key; true means registration needs no retry.
     */
    private void saveRegistrationSettled(boolean state) {
        if (keyValueStore != null) {
            keyValueStore.put("PushFailureState", String.valueOf(state));
        }
    }

    /**
     * Writes the same key and value as saveRegistrationSettled.
     */
    private void storeRegistrationSettled(boolean state) {
        if (keyValueStore != null) {
            keyValueStore.put("PushFailureState", String.valueOf(state));
        }
    }


    /**
     * Boolean.parseBoolean gives false for a missing value, so with no stored state
     * needsRegistration reports true; with no key-value store at all it defaults to settled.
     */
    private boolean readRegistrationSettled() {
        boolean registrationSettled = true;
        if (keyValueStore != null) {
            try {
                registrationSettled = Boolean.parseBoolean(keyValueStore.get("PushFailureState"));
            } catch (Exception ex) {
                // do nothing
            }
        }
        return registrationSettled;
    }

    /**
     * Sends the hub request only when a non-empty registration ID and an FCM token are stored.
     * Afterwards the FCM token is cleared while the registration ID is kept, so the next
     * registration sees a changed token and registers again. Hub errors propagate to the caller.
     */
    private void deregisterFromHub() throws Exception {
        NotificationsManager.stopHandlingNotifications(context);
        NotificationSettings notificationSettings = serverSettingsHandler.getSettings();
        String registrationId  = getStoredRegistrationId();

        if (registrationId != null && !registrationId.isEmpty() && (getStoredFcmToken()) != null) {
            NotificationHub hub = new NotificationHub(notificationSettings.hubName, notificationSettings.hubListenAccess, context);
            hub.unregisterTemplate("K2AndroidTemplate");

            storeTokens(null, registrationId);
            logRequest(String.format("Push De-Register %s", "Succeeded"));
            saveRegistrationSettled(true);
        }
    }


    /**
     * Unlike deregisterFromHub, this ignores the stored IDs, changes no stored state and swallows
     * every exception; it removes the old template before a fresh registration.
     */
    private void deregisterSilently() {
        try {
            NotificationsManager.stopHandlingNotifications(context);
            NotificationSettings notificationSettings = serverSettingsHandler.getSettings();
            String registrationId = getStoredRegistrationId();
            NotificationHub hub = new NotificationHub(notificationSettings.hubName, notificationSettings.hubListenAccess, context);
            hub.unregisterTemplate("K2AndroidTemplate");
        } catch (Exception ex) {
            // no need to do anything here silently failed

        }
    }

    private void onPlayServicesMissing() {
        logRequest(String.format("Push Register %s", "Failed"),
                "Failed Push Registration", "Play Service Not Installed");
        saveRegistrationSettled(false);
    }

    private boolean isPlayServicesUnavailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        // A pending Play Services update still counts as available; any other non-success code
        // blocks registration.
        return resultCode != ConnectionResult.SUCCESS && resultCode != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }


    private String getStoredFcmToken() {
        return keyValueStore != null ? keyValueStore.get("FCMToken") : null;
    }


    private String getStoredRegistrationId() {
        return keyValueStore != null ? keyValueStore.get("AzureRegID") : null;
    }

    /**
     * Being static and synchronized makes the check-and-set of the shared flag atomic across
     * instances; true means the caller now owns the registration and must clear the flag when it
     * ends.
     */
    private static synchronized boolean tryStartRegistration() {
        if (registrationInProgress) {
            return false;
        }
        registrationInProgress = true;
        return true;
    }


    @Override
    public synchronized void register() {
        if (tryStartRegistration()) {

            // A logged-out user is deregistered instead, and the flag is released at once because
            // unregister does not use it.
            if (!loginService.isLoggedIn()) {
                registeringToken = null;
                registrationInProgress = false;
                unregister();
            } else {
                // The Play Services check, the settings fetch and the hub work are handed to the
                // background executor.
                backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if(isPlayServicesUnavailable()) {
                            registeringToken = null;
                            registrationInProgress = false;
                            onPlayServicesMissing();
                        } else {
                            serverSettingsHandler.fetchSettings(new ServerSettingsHandler.NotificationUpdateCallback() {

                                @Override
                                public void onNotificationsDisabled() {
                                    // Notifications are off on the server: leave the hub, and if
                                    // the stored state was not yet settled, log it and mark it
                                    // settled so needsRegistration stops reporting true.
                                    unregister();
                                    if (!isRegistrationSettled()) {
                                        logRequest(String.format("Push Register %s", "Failed"), "Push Disabled on server");
                                        storeRegistrationSettled(true);
                                    }
                                    registeringToken = null;
                                    registrationInProgress = false;
                                    // unregister() clears the hub settings once the hub is left; clearing them here
                                    // first left it without the hub's name.

                                }

                                @Override
                                public void onSettingsUpdated(NotificationSettings settings) {
                                    // Changed settings force a fresh registration: the old
                                    // template is removed first, then registerWithHub(true)
                                    // registers even when the token is unchanged.
                                    storeRegistrationSettled(false);
                                    deregisterSilently();
                                    registerWithHub(true);
                                }

                                @Override
                                public void onError(Exception error) {

                                    // A failed settings fetch leaves the state unsettled, so
                                    // needsRegistration reports true for a later retry.
                                    saveRegistrationSettled(false);
                                    logRequest(String.format("Push Register %s", "Failed"), "Failed Push Registration", error.getLocalizedMessage());

                                    registeringToken = null;
                                    registrationInProgress = false;

                                }

                                @Override
                                public void onSettingsUnchanged(NotificationSettings settings) {
                                    // With unchanged settings, registerWithHub(false) can skip the
                                    // hub when the stored registration still matches the token.
                                    storeRegistrationSettled(false);
                                    registerWithHub(false);
                                }

                            });


                        }
                    }
                });
            }


        } else {
            // A dropped call leaves no token behind, so a later refresh can start a registration.
            registeringToken = null;
        }
    }

    /**
     * Unlike readRegistrationSettled, a missing value or a missing store counts as not settled
     * here.
     */
    private boolean isRegistrationSettled() {
        if (keyValueStore != null) {
            String boolString = keyValueStore.get("PushFailureState");
            if (boolString != null) {
                return Boolean.valueOf(boolString);
            }
        }
        return false;
    }


    @Override
    public void unregister() {
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The state is written before the network check, so needsRegistration() reports false
                // even when offline and nothing is sent.
                saveRegistrationSettled(true);
                if (networkAvailability.isConnected()) {

                    try {
                        deregisterFromHub();

                        serverSettingsHandler.clearSettings();

                    } catch (Exception ex) {
                        logRequest(String.format("Push De-Register %s", "Failed"),
                                "Failed Push De-registration", ex.toString());
                    }
                }
            }
        });
    }


    @Override
    public boolean needsRegistration() {
        // True while the stored PushFailureState is not true, for example after a failed attempt
        // stored false.
        return !readRegistrationSettled();
    }


    /**
     * POSTING delivers the event on the thread that posted it; the method is synchronized on this
     * instance, like register().
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    @SuppressWarnings("unused")
    public synchronized void onEvent(TokenRefreshedEvent event) {
        // Recorded before the checks, so registerWithHub can fall back on it even when this event
        // starts no registration.
        latestFirebaseToken = event.token;
        if (isTokenChanged(event.token)) {
            // Only one event-driven registration runs at a time: registeringToken stays set until
            // the attempt ends or register() declines to start.
            if (registeringToken == null && loginService.isLoggedIn()) {
                if (backgroundExecutor != null) {
                    registeringToken = event.token;
                    register();
                }
            }
        }
    }
}
