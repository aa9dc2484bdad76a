package com.k2.mobile.domain.common;

/**
 * Event describing a change of the network state.
 */
public class NetworkStateChangedEvent {

    /**
     * Final, so each event keeps the state it was built with.
     */
    private final boolean connected;
    
    public NetworkStateChangedEvent(boolean connected) {
        this.connected = connected;
    }
    
    public boolean isConnected() {
        return connected;
    }

}
