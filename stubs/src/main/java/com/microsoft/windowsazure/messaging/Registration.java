// Stand-in for the Azure Notification Hubs client's Registration (com.microsoft.windowsazure.messaging):
// the cloud push hub is not served here. Written from this app's callers (PushRegistrationService).
package com.microsoft.windowsazure.messaging;

/** One registration of a device handle on a notification hub. */
public class Registration {

    private final String registrationId;

    Registration(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
