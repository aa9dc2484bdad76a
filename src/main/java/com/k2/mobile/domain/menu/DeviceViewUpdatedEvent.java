/*
 * Carries no data. Posting it on the event bus makes MenuEventListener reload all three menu
 * counts.
 */
package com.k2.mobile.domain.menu;

public class DeviceViewUpdatedEvent {
    public DeviceViewUpdatedEvent() {
    }
}
