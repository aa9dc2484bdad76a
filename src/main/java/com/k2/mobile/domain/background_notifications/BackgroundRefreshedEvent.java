/*
 * Empty marker event the fetching manager posts when a background fetch finds new tasks.
 */
package com.k2.mobile.domain.background_notifications;

public class BackgroundRefreshedEvent {
}
