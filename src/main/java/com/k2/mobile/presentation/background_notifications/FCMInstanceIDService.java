/*
 * When the Firebase instance token is refreshed, reads the new token and posts it as a
 * TokenRefreshedEvent for subscribers to handle.
 */
package com.k2.mobile.presentation.background_notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.k2.mobile.domain.background_notifications.TokenRefreshedEvent;
import com.k2.mobile.domain.common.EventBusProvider;

public class FCMInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // A new EventBusProvider is made for each refresh; the posted token can be null if
        // Firebase has not issued one yet.
        EventBusProvider eventBusProvider = new EventBusProvider();
        eventBusProvider.post(new TokenRefreshedEvent(refreshedToken));

    }
}
