package com.k2.mobile.domain.services.observers;

/**
 * Individual will observe a {@link StateHandler}.
 */
public interface Observer {
    /**
     * Called after each state update; read the new value through getState.
     */
    void onErrorStateChanged();
}
