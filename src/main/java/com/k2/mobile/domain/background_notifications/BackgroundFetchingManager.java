/*
 * Decides whether a background fetch runs and turns its results into calls on the caller's
 * callback. fetchInBackground does nothing unless a user is logged in; it then registers for push
 * notifications when needed and starts the interactor. New items post a BackgroundRefreshedEvent.
 * If the user is still logged in and the app is idle, they are also added to the stored unseen
 * counter before it is reported. The synced count reaches the callback only while the ATM
 * preference is enabled.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import javax.inject.Inject;

public class BackgroundFetchingManager {
    private final BackgroundFetchingInteractor interactor;
    private final ApplicationLifecycleManager lifecycleManager;
    private final PreferencesAtm preferences;
    private final EventBusProvider eventBus;
    private final LoginService loginService;
    private final NotificationRegistrationService notificationRegistration;
    private final UnseenTaskCounter unseenTaskCounter;

    @Inject
    public BackgroundFetchingManager(LoginService loginService, BackgroundFetchingInteractor interactor,
                                     ApplicationLifecycleManager lifecycleManager, PreferencesAtm preferences,
                                     EventBusProvider eventBus, NotificationRegistrationService notificationRegistration,
                                     UnseenTaskCounter unseenTaskCounter) {
        this.loginService = loginService;
        this.interactor = interactor;
        this.lifecycleManager = lifecycleManager;
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.notificationRegistration = notificationRegistration;
        this.unseenTaskCounter = unseenTaskCounter;
    }

    private void notifyUnseenTasks(int unseenTasksCount, BackgroundFetchingManagerCallback callback) {
        if (unseenTasksCount > 1) {
            callback.onUnseenTasks(unseenTasksCount);
        } else {
            callback.onNoUnseenTasks();
        }
    }

    public void clearSettings() {
        if (preferences != null) preferences.clearAtmSettings();
    }

    /**
     * Login is checked here and again inside each interactor callback, because the fetch completes
     * later on another thread and the login state may have changed by then.
     */
    public void fetchInBackground(final BackgroundFetchingManagerCallback callback) {
        if (loginService.isLoggedIn()) {
            if (notificationRegistration.needsRegistration()) {
                notificationRegistration.register();
            }
            interactor.execute(new BackgroundFetchingInteractor.BackgroundFetchingInteractorCallback() {
                @Override
                public void onNewItems(int count) {
                    if (eventBus != null) eventBus.post(new BackgroundRefreshedEvent());
                    // The counter keeps a running total across fetches, so notification uses the
                    // stored total rather than this fetch's count: a stored 2 plus 3 new items
                    // gives 5.
                    if (loginService.isLoggedIn() && lifecycleManager.isIdle()) {
                        unseenTaskCounter.add(count);
                        int unseenTasks = unseenTaskCounter.getCount();
                        notifyUnseenTasks(unseenTasks, callback);
                    }
                }

                @Override
                public void onTasksSynced(int count) {
                    // When ATM is disabled, the callback gets neither onFetchCompleted call; when
                    // no user is logged in, it gets 0 instead of the active count.
                    if (!preferences.isAtmEnabled()) return;
                    if (loginService.isLoggedIn()) {
                        callback.onFetchCompleted(count);
                    } else {
                        callback.onFetchCompleted(0);
                    }
                }
            });
        }
    }

    public interface BackgroundFetchingManagerCallback {
        /**
         * Called after a background fetch has been synchronized.
         *
         * @param count The number of tasks not in sleep status, or 0 when no user is logged in.
         */
        void onFetchCompleted(int count);

        void onUnseenTasks(int count);

        void onNoUnseenTasks();
    }
}
