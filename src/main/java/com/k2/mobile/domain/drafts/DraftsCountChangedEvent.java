/*
 * Immutable event holding a draft count, posted on the event bus by DraftsDataInteractor.
 */
package com.k2.mobile.domain.drafts;

public class DraftsCountChangedEvent {
    public final int count;
    public DraftsCountChangedEvent(int count) {
        this.count = count;
    }
}
