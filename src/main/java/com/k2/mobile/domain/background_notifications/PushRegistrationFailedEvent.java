/*
 * Empty event type with no fields; receivers distinguish it only by class.
 */
package com.k2.mobile.domain.background_notifications;

public class PushRegistrationFailedEvent {
}
