/*
 * Error states; getState exposes their ordinals, NONE 0 through TIMEOUT 3, as ints.
 */
package com.k2.mobile.domain.services.observers;

public enum ErrorStates {
    NONE,
    NETWORK,
    AUTH,
    TIMEOUT
}
