// Stand-in for Firebase's FirebaseInstanceIdService (com.google.firebase.iid): the served versions
// no longer have it. FirebaseInstanceId starts it when it has made a new token.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the device's token is new; get it with FirebaseInstanceId.getInstance().getToken(). */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && FirebaseInstanceId.TOKEN_REFRESH_ACTION.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
