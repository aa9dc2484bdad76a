/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.k2.mobile.domain.background_notifications;

public class PushRegistrationSuccessEvent {
}
