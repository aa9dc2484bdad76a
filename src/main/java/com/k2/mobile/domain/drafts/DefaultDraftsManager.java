/*
 * Manages the draft lifecycle of one form or task shown in a web view. It decides when a draft is
 * saved, hidden, deleted or refreshed and tells the UI through DraftsCallback. init must run
 * before the other methods, since several of them use the callback without a null check. Drafts
 * reach storage through storeDraft and DraftsDataInteractor. For tasks, lastDraft is the baseline
 * for change detection, and saveRequested, set by onSaveTapped, forces the next saveDraft to
 * store. loadDraft refreshes a task from the server through UpdateTaskInteractor, whose result
 * arrives in updateCallback.
 */
package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;

import javax.inject.Inject;

import org.json.JSONObject;

public class DefaultDraftsManager implements DraftsManager {

    private final DraftsDataInteractor draftsDataInteractor;
    private final ServerFeaturesManager serverFeatures;
    private final NetworkAvailability networkAvailability;
    private final UpdateTaskInteractor updateTaskInteractor;
    private final TaskDataStore taskDataStore;
    private DraftsCallback callback;
    private DraftableObject draftableObject;
    /**
     * The draft currently stored for this session; storeDraft replaces it, and hiding and deletion
     * act on it.
     */
    private DraftDTO draft;
    /**
     * Baseline for task change detection. It is null until the first saveDraft after init or after
     * a matching onUrlChanged, and that call records it without saving.
     */
    private DraftDTO lastDraft;
    /**
     * Set by onSaveTapped so the next saveDraft stores without a change check; saveDraft,
     * onSaveComplete, loadDraft and resetDraftState clear it.
     */
    private boolean saveRequested;
    /**
     * Set by loadDraft so updateCallback can delete the local task if the server no longer has its
     * form.
     */
    private String taskSerialNumber;

    /**
     * Instantiates a new Default drafts manager.
     *
     * @param draftsDataInteractor the drafts data interactor
     * @param serverFeatures       the server features
     * @param networkAvailability  the network availability
     * @param updateTaskInteractor the update task interactor
     * @param taskDataStore        the task data store
     */
    @Inject
    public DefaultDraftsManager(DraftsDataInteractor draftsDataInteractor, ServerFeaturesManager serverFeatures, NetworkAvailability networkAvailability, UpdateTaskInteractor updateTaskInteractor, TaskDataStore taskDataStore) {
        this.draftsDataInteractor = draftsDataInteractor;
        this.serverFeatures = serverFeatures;
        this.networkAvailability = networkAvailability;
        this.updateTaskInteractor = updateTaskInteractor;
        this.taskDataStore = taskDataStore;
    }

    /**
     * Task drafts are kept and saved with the new hidden flag, while drafts of any other object
     * are deleted; nothing happens when there is no current draft.
     */
    private void updateHiddenState(boolean isHiddenDraft) {
        if (draft != null) {
            if (draft.getDraftableObject() instanceof TaskDTO) {
                draft.setHiddenDraft(isHiddenDraft);
                draftsDataInteractor.saveDraft(draft);
            } else {
                deleteCurrentDraft();
            }
        }
    }

    private final UpdateTaskInteractor.Callback updateCallback = new UpdateTaskInteractor.Callback() {
        @Override
        public void onError(RequestException exception) {
            // error code 3: the task form is no longer on the server
            if (exception.getErrorCode() == 3) {

                callback.logEvent("Drafts Task Form Not On Server");

                // Removes the local task and the current draft; a store failure is only printed,
                // and loading is still hidden below.
                try {
                    if (taskSerialNumber != null && !taskSerialNumber.isEmpty()) {
                        taskDataStore.deleteTask(taskSerialNumber);
                    }
                    if (draft != null) {
                        draftsDataInteractor.deleteDraft(draft.getId());
                    }
                } catch (DataStoreException ex) {
                    ex.printStackTrace();
                }
            } else {
                resetDraftState();
            }
            callback.hideLoading();
        }

        @Override
        public void onSuccess(TaskDTO task) {
            // The refreshed task is stored before the draft bar is restored; a store failure is
            // printed and does not stop the reset.
            try {
                taskDataStore.saveTask(task);
            } catch (DataStoreException e) {
                e.printStackTrace();
            }
            resetDraftState();
            callback.logEvent("Drafts Task Form On Server");
            callback.hideLoading();
        }
    };

    /**
     * Compares only the "data" strings of the two drafts' JSON, ignoring case, and is true only
     * when both are non-empty and differ. Parse errors or a missing key land in the catch and
     * count as unchanged. For example, "abc" against "ABC" is false, while "abc" against "abd" is
     * true.
     */
    private boolean hasDraftChanged(DraftDTO lastDraft, DraftDTO newDraft) {

        boolean hasChanged = false;

        try {
            JSONObject lastSavedJSON = new JSONObject(lastDraft.getDraftData());

            String lastSavedData = lastSavedJSON.getString("data");
            String newDataJSON = new JSONObject(newDraft.getDraftData()).getString("data");

            if (lastSavedData != null && !lastSavedData.isEmpty() && newDataJSON != null && !newDataJSON.isEmpty() && !lastSavedData.equalsIgnoreCase(newDataJSON)) {
                hasChanged = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasChanged;
    }

    private boolean storeDraft(DraftDTO newDraft, String formUrl) {

        //if edittingDraft updating url will have the same id as the one we're editting
        //if not, we need to delete the old id so we don't create orphans
        if (draft != null && !draft.getId().equals(newDraft.getId())) {
            draftsDataInteractor.deleteDraft(draft.getId());
        }

        // The new draft becomes current and is tied to this object. Its url is stored without the
        // draft id, so "form?a=1&_draftId=7" becomes "form?a=1". Returns false when the store
        // rejects the save.
        draft = newDraft;
        draft.setDraftableObject(draftableObject);
        draft.setUrl(DraftsHelper.stripDraftId(formUrl));
        return draftsDataInteractor.saveDraft(draft);
    }

    private void notifyDraftSaved(String nameOrSerialNumber) {
        if (callback != null) {
            callback.showDraftSaved(nameOrSerialNumber);
        }
    }

    private void notifyDraftRestored() {
        if (callback != null) {
            callback.restoreDraft();
        }
    }

    /**
     * Deletes from storage only; the draft field still points at the deleted draft.
     */
    private void deleteCurrentDraft() {
        if (draft != null) {
            draftsDataInteractor.deleteDraft(draft.getId());
        }
    }

    @Override
    public void onDraftsCancel() {
        callback.hideDraftPrompt();
    }

    @Override
    public void init(DraftsCallback callback, DraftableObject draftableObject, DraftDTO draft) {
        this.callback = callback;
        this.draftableObject = draftableObject;
        this.draft = draft;
        this.lastDraft = null;
        this.taskSerialNumber = null;
        saveRequested = false;
    }

    @Override
    public void saveDraft(DraftDTO newDraft, String formUrl) {
        // Forms are stored only on an explicit save request; a form autosave falls through to
        // hiding the saving indicator.
        if (draftableObject instanceof FormDTO && saveRequested) {
            //Form
            storeDraft(newDraft, formUrl);
            notifyDraftRestored();
        } else if (draftableObject instanceof TaskDTO) {
            //Task
            //Act on draft only if lastDraft exists,
            //lastDraft and newDraft data has changed,
            //or if saveRequested
            if (lastDraft != null) {
                // Example: baseline data "a" and new data "b" stores the draft and shows the saved
                // notice with the task serial number. With saveRequested set, the draft is stored
                // even when unchanged, and the restore notice is sent instead.
                if (hasDraftChanged(lastDraft, newDraft) || saveRequested) {
                    boolean stored = storeDraft(newDraft, formUrl);
                    // The stored draft becomes the next baseline even if the store failed, so the
                    // following autosave is compared with it.
                    lastDraft = draft;

                    if (!saveRequested) {
                        if (stored) {
                            notifyDraftSaved(((TaskDTO) draftableObject).getSerialNumber());
                        }
                    } else {
                        // Clean up after save was requested, saveRequested should handled after this.
                        notifyDraftRestored();
                    }
                }
            }else{
                // Set the first draft, no notifications
                lastDraft = newDraft;
                // Returning here skips hideSaving and keeps saveRequested, so a pending request
                // still applies to the next call.
                return;
            }
        }

        // Reached on every path except the baseline return above, and clears any pending request.
        callback.hideSaving();
        saveRequested = false;
    }

    @Override
    public void onUrlChanged(String url) {
        // With the feature off, no draft prompt is shown for any url.
        if (!serverFeatures.isEnabled()) {
            callback.hideDraftPrompt();
            return;
        }

        String formUrl = "";
        if (draft != null) {
            // Both sides are lowercased, so matching is case-insensitive: a stored url "form/a"
            // matches "HOST/FORM/A?x=1". A url ending in "?" matches even without a known form
            // url.
            formUrl = draft.getUrl().toLowerCase();
        } else if (draftableObject != null) {
            formUrl = draftableObject.getFormUrl().toLowerCase();
        }

        if ((!formUrl.isEmpty() && url.toLowerCase().contains(formUrl)) || url.endsWith("?")) {

            // Clearing the baseline makes the next task saveDraft record a fresh baseline instead
            // of saving.
            lastDraft = null;
            callback.showDraftPrompt();
            callback.showDraftBar();

        } else {
            callback.hideDraftPrompt();
        }

    }

    @Override
    public boolean onTaskAction(Object item) {
        boolean isDraftAction = false;
        // Only task drafts forward the action to the callback; the return value tells the caller
        // whether it was handled here.
        if (draftableObject != null && draftableObject instanceof TaskDTO) {
            callback.onTaskAction(item);
            isDraftAction = true;
        }
        return isDraftAction;
    }

    @Override
    public void onSaveTapped() {
        callback.logEvent("Save Draft Tapped");
        callback.showDraftBar();
        callback.hideDraftBar();
        // The next saveDraft then stores unconditionally, and onSaveComplete uses the same flag to
        // dismiss.
        saveRequested = true;
    }

    @Override
    public void onSaveComplete() {
        // Acts only while a save request is pending and clears it, so repeated completions dismiss
        // only once.
        if (saveRequested && callback != null) {
            saveRequested = false;
            callback.hideSaving();
            callback.dismiss();
        }
    }

    @Override
    public void onDraftDiscarded() {
        deleteCurrentDraft();
    }

    @Override
    public void onWebViewClosed() {
        // Unlike hideDraft, this hides the current draft whether it belongs to a form or a task,
        // instead of deleting non-task drafts, and it reports the draft id to the callback.
        if (draft != null) {
            draft.setHiddenDraft(true);
            draftsDataInteractor.saveDraft(draft);
            callback.logEvent("WebView Closed");
            callback.notifyDraftHidden(draft.getId());
        }
    }

    @Override
    public void hideDraft() {
        updateHiddenState(true);
    }

    @Override
    public void loadDraft() {

        // Online, a task is refreshed from the server and updateCallback later hides loading;
        // offline, the draft bar is restored at once. Objects that are neither task nor form get
        // no callback here.
        if (draftableObject instanceof TaskDTO) {
            saveRequested = false;
            if (networkAvailability.isConnected()) {

                taskSerialNumber = ((TaskDTO) draftableObject).getSerialNumber();
                callback.showLoading();
                updateTaskInteractor.start(taskSerialNumber, updateCallback);
            } else {
                resetDraftState();
                callback.hideLoading();
            }
        } else if (draftableObject instanceof FormDTO) {
            callback.hideLoading();
        }
    }

    @Override
    public void resetDraftState() {
        saveRequested = false;
        // The draft bar comes back only when the server feature is enabled; saveRequested is
        // cleared either way.
        if (serverFeatures.isEnabled()) {
            callback.showDraftBar();
        }
    }

    @Override
    public void onDraftsShown() {
        callback.onDraftsShown();
    }

    @Override
    public void onDraftDeleted() {
        deleteCurrentDraft();
    }
}
