/*
 * Contract for a reversible change to an item of type T: execute applies it, revert undoes it, and
 * each command also exposes an id, labels and a payload.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;

public interface CommandInterface<T> {

    long getCommandId();

    T execute(T item);

    T revert(T item);

    String getLocalizedLabel(StringResourceAtm stringResourceAtm);

    String getLabel();

    Object getPayload();
}
