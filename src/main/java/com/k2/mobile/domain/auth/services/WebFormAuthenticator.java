/*
 * Declares a single no-argument authenticate action with no result or callback.
 */
package com.k2.mobile.domain.auth.services;

public interface WebFormAuthenticator {
    void authenticate();
}
