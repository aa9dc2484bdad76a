// Stand-in for the Azure notifications broadcast receiver (com.microsoft.windowsazure.notifications):
// the cloud push hub is not served here. A push message broadcast to the app arrives here and goes
// on to the handler class registered with NotificationsManager.
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        try {
            NotificationsManager.deliver(context, extras != null ? extras : new Bundle());
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e("NotificationsReceiver", "Could not create the notifications handler", e);
        }
    }
}
