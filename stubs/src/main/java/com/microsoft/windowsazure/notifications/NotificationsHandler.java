// Stand-in for the Azure notifications handler base (com.microsoft.windowsazure.notifications): the
// cloud push hub is not served here. Written from this app's callers (FCMNotificationHandler).
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

/** Receives the push messages that NotificationsManager routes to it. */
public abstract class NotificationsHandler {

    public abstract void onReceive(Context context, Bundle bundle);
}
