package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.dto.DraftDTO;

/**
 * Keeps the draft of the task or form shown in a form screen. init() starts a session; the
 * manager reports back to the screen's presenter through {@link DraftsCallback}.
 */
public interface DraftsManager {

    void init(DraftsCallback callback, DraftableObject draftableObject, DraftDTO draft);

    /**
     * Takes a serialised draft of the form at formUrl.
     */
    void saveDraft(DraftDTO newDraft, String formUrl);

    void onUrlChanged(String url);

    /**
     * @return true when the item was handed to the callback's onTaskAction.
     */
    boolean onTaskAction(Object item);

    void onSaveTapped();

    void onSaveComplete();

    void onDraftsCancel();

    void onDraftsShown();

    void onDraftDiscarded();

    void onDraftDeleted();

    /**
     * Hides the current draft and reports its id through notifyDraftHidden.
     */
    void onWebViewClosed();

    void hideDraft();

    void loadDraft();

    void resetDraftState();

    /**
     * The screen side of a draft session.
     */
    interface DraftsCallback {

        void logEvent(String message);

        void showDraftSaved(String nameOrSerialNumber);

        void notifyDraftHidden(String draftId);

        void onTaskAction(Object item);

        void showLoading();

        void hideLoading();

        void showDraftPrompt();

        void hideDraftPrompt();

        /**
         * Asks the screen to serialise its form; the result comes back through saveDraft.
         */
        void showDraftBar();

        void hideDraftBar();

        void hideSaving();

        void restoreDraft();

        void dismiss();

        void onDraftsShown();
    }
}
