/*
 * Marker event with no data, posted on the event bus once the outbox sync service has been created
 * and its sync started.
 */
package com.k2.mobile.presentation.outbox.sync;

public class OutboxSyncServiceStartedEvent {
}
