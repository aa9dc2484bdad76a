package com.k2.mobile.domain.services.observers;

import com.k2.mobile.domain.auth.timeout.AppTimedOutEvent;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.NetworkStateChangedEvent;
import com.k2.mobile.domain.events.ConnectionStateEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Error State Manager that contains the app's current error state and handles
 * notifying observers.
 *
 * Error states logic:
 *
 * <h3>TIMEOUT</h3>
 * A timed out event always sets the TIMEOUT state. Once in TIMEOUT, only a
 * further timeout event can change the state.
 *
 * <h3>AUTH</h3>
 * Set by connection state events, unless in the TIMEOUT state.
 *
 * <h3>NETWORK</h3>
 * Set when the network is unavailable, unless in the TIMEOUT state.
 */
public class ErrorStateHandler implements StateHandler {

    //====================================================================
    // CLASS VARIABLES
    //====================================================================
    private List<Observer> observers = new ArrayList<>();
    /**
     * Exposed by getState as an ordinal, so the order of ErrorStates is part of the contract.
     */
    private ErrorStates currentState = ErrorStates.NONE;

    private final NetworkAvailability networkAvailability;

    //====================================================================
    // CONSTRUCTORS
    //====================================================================
    @Inject
    public ErrorStateHandler(NetworkAvailability networkAvailability, EventBusProvider eventBus) {
        this.networkAvailability = networkAvailability;
        // Handlers are delivered on the main thread. Registration happens before the initial
        // network check sets the state.
        eventBus.register(this);

        // Init the current state with any outstanding error
        if (!networkAvailability.isConnected())
            currentState = ErrorStates.NETWORK;
    }

    //====================================================================
    // CLASS METHODS
    //====================================================================
    private void notifyObservers() {
        // Iterates the live list, so an observer must not add or remove observers from inside
        // onErrorStateChanged.
        for (Observer observer : observers) {
            observer.onErrorStateChanged();
        }
    }

    @Override
    public int getState() {
        return currentState.ordinal();
    }

    /**
     * Adds an observer to the list of observers.
     *
     * @param observer  {@link Observer} object to watch changes for.
     */
    @Override
    public void addObserver(Observer observer) {
        // Duplicates are kept, so adding twice notifies twice; removeObserver drops one
        // occurrence.
        observers.add(observer);
    }

    /**
     * Attempt to remove an observer object from the observers list.
     *
     * @param observer {@link Observer} object to watch changes for.
     */
    @Override
    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * Check whether or not the current provided observer is being tracked.
     *
     * @param observer {@link Observer} object to watch changes for.
     * @return  boolean             True if the observer is being tracked.
     */
    @Override
    public boolean hasObserver(Observer observer) {
        return this.observers != null && this.observers.contains(observer);
    }

    //----------------------------------------------------------------------
    // EVENT HANDLERS
    //----------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final AppTimedOutEvent event) {
        // This is the only handler that acts in TIMEOUT. Clearing a timeout re-derives NETWORK or
        // NONE from current connectivity. Observers are notified even if the state did not change.
        if (event.timedOut)
            currentState = ErrorStates.TIMEOUT;
        else {
            if (!networkAvailability.isConnected())
                currentState = ErrorStates.NETWORK;
            else
                currentState = ErrorStates.NONE;
        }

        notifyObservers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final NetworkStateChangedEvent event) {
        // Ignored while timed out, and observers are not notified.
        if (currentState != ErrorStates.TIMEOUT) {
            if (!event.isConnected())
                currentState = ErrorStates.NETWORK;
            else
                currentState = ErrorStates.NONE;
            notifyObservers();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ConnectionStateEvent event) {
        if (currentState != ErrorStates.TIMEOUT) {
            // A connected flag maps to AUTH; otherwise the state falls back to the connectivity
            // check.
            if (event.connected)
                currentState = ErrorStates.AUTH;
            else {
                if (!networkAvailability.isConnected())
                    currentState = ErrorStates.NETWORK;
                else
                    currentState = ErrorStates.NONE;
            }


            notifyObservers();
        }
    }
}
