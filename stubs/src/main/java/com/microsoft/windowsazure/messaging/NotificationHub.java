// Stand-in for the Azure Notification Hubs client (com.microsoft.windowsazure.messaging): the cloud
// push hub is not served here. This one keeps the registrations on the device, in SharedPreferences.
// Written from this app's callers (PushRegistrationService).
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Template registrations on one hub, kept per template name: the device handle, the template body,
 * the tags and the registration id. Registering a template again updates it under the same id.
 */
public class NotificationHub {

    private final SharedPreferences registrations;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        if (TextUtils.isEmpty(notificationHubPath)) {
            throw new IllegalArgumentException("notificationHubPath");
        }
        if (TextUtils.isEmpty(connectionString)) {
            throw new IllegalArgumentException("connectionString");
        }
        registrations = context.getSharedPreferences("NotificationHub_" + notificationHubPath, Context.MODE_PRIVATE);
    }

    public Registration registerTemplate(String pnsHandle, String templateName, String template, String... tags)
            throws Exception {
        if (TextUtils.isEmpty(pnsHandle)) {
            throw new IllegalArgumentException("pnsHandle");
        }
        if (TextUtils.isEmpty(templateName)) {
            throw new IllegalArgumentException("templateName");
        }
        if (TextUtils.isEmpty(template)) {
            throw new IllegalArgumentException("template");
        }
        String key = "template:" + templateName;
        String registrationId = registrations.getString(key, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        boolean saved = registrations.edit()
                .putString(key, registrationId)
                .putString(key + ":handle", pnsHandle)
                .putString(key + ":body", template)
                .putString(key + ":tags", TextUtils.join(",", tags))
                .commit();
        if (!saved) {
            throw new Exception("Could not store the registration for " + templateName);
        }
        return new Registration(registrationId);
    }

    /** Removes the registration of the template; one that does not exist is left as it is. */
    public void unregisterTemplate(String templateName) throws Exception {
        if (TextUtils.isEmpty(templateName)) {
            throw new IllegalArgumentException("templateName");
        }
        String key = "template:" + templateName;
        boolean saved = registrations.edit()
                .remove(key).remove(key + ":handle").remove(key + ":body").remove(key + ":tags")
                .commit();
        if (!saved) {
            throw new Exception("Could not remove the registration for " + templateName);
        }
    }
}
