/*
 * Empty event type with no fields; its class alone carries the meaning.
 */
package com.k2.mobile.domain.background_notifications;

public class PushDeRegisteredEvent {
}
