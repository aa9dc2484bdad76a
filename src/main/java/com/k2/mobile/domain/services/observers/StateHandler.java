package com.k2.mobile.domain.services.observers;

/**
 * the presenter will know the current state of the app.
 */
public interface StateHandler<T extends Observer> {
    /**
     * ErrorStateHandler returns the ordinal of its current ErrorStates value.
     */
    int getState();
    void addObserver(T observer);
    void removeObserver(T observer);
    boolean hasObserver(T observer);
}
