/*
 * Async result contract: onSuccess with the typed result, or onError with a RequestException.
 */
package com.k2.mobile.domain.common;

public interface RequestCallback<T> {
    public void onSuccess(T result);
    public void onError(RequestException exception);

}
