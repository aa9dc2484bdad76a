/*
 * Immutable event carrying one connected or disconnected flag.
 */
package com.k2.mobile.domain.events;

public class ConnectionStateEvent
{
    public final boolean connected;

    public ConnectionStateEvent(boolean connected)
    {
        this.connected = connected;
    }
}
