// Stand-in for the Azure NotificationsManager (com.microsoft.windowsazure.notifications): the cloud
// push hub is not served here. Written from this app's callers (PushRegistrationService).
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Remembers which handler class takes the push messages, and hands each delivered message to
 * one instance of it (the same instance while the class stays registered).
 */
public class NotificationsManager {

    private static final String PREFERENCES = "NotificationsManager";
    private static final String HANDLER_CLASS = "handlerClass";
    private static final String SENDER_ID = "senderId";

    private static NotificationsHandler handler;

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> notificationsHandlerClass) {
        preferences(context).edit()
                .putString(SENDER_ID, senderId)
                .putString(HANDLER_CLASS, notificationsHandlerClass.getName())
                .commit();
    }

    public static void stopHandlingNotifications(Context context) {
        preferences(context).edit().remove(SENDER_ID).remove(HANDLER_CLASS).commit();
        synchronized (NotificationsManager.class) {
            handler = null;
        }
    }

    /** Hands a delivered message to the registered handler; without one the message is dropped. */
    static void deliver(Context context, Bundle message) throws ReflectiveOperationException {
        String className = preferences(context).getString(HANDLER_CLASS, null);
        if (className == null) {
            return;
        }
        NotificationsHandler target;
        synchronized (NotificationsManager.class) {
            if (handler == null || !handler.getClass().getName().equals(className)) {
                handler = (NotificationsHandler) Class.forName(className).getDeclaredConstructor().newInstance();
            }
            target = handler;
        }
        target.onReceive(context, message);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
