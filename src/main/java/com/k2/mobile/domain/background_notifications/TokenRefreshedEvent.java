/*
 * Event holding one token string, set at construction and exposed as a public final field.
 */
package com.k2.mobile.domain.background_notifications;

public class TokenRefreshedEvent {

    public final String token;

    public TokenRefreshedEvent(String token) {
        this.token = token;
    }
}
