/*
 * Declares a single start method for a service that can be started.
 */
package com.k2.mobile.domain.synchronisation;

public interface ServiceProvider {
    void start();
}
