/*
 * Immutable event carrying the id of an automatically saved draft.
 */
package com.k2.mobile.domain.drafts;

public class DraftAutoSavedEvent {
    public final String draftId;

    public DraftAutoSavedEvent(String draftId) {
        this.draftId = draftId;
    }
}
