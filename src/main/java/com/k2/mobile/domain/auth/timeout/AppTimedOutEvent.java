/*
 * Immutable holder of one flag saying whether the app has timed out.
 */
package com.k2.mobile.domain.auth.timeout;

public class AppTimedOutEvent {

    public final boolean timedOut;

    public AppTimedOutEvent(boolean timedOut){
        this.timedOut = timedOut;
    }
}
