/*
 * Wraps DraftsDataStore for the drafts feature. Direct calls save, delete, count and look up
 * drafts synchronously, turning store failures into false, 0 or null. loadDrafts instead reads the
 * list on the Executor and hands the result to a callback on the PostExecutionThread. Loading and
 * deleting also post DraftsCountChangedEvent on the event bus. The callback given to loadDrafts is
 * kept in a field that the posted runnables read when they run.
 */
package com.k2.mobile.domain.drafts;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HeaderContainerViewModel;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class DraftsDataInteractor {

    private final DraftsDataStore draftsDataStore;
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final TaskListHeaderBuilder headerBuilder;
    private final EventBusProvider eventBus;
    private GetDraftsCallback callback;

        /**
         * Runs on the executor: it posts the count, passes the drafts through the header builder
         * and casts each returned item back to DraftDTO. The builder must therefore return only
         * DraftDTO items, or the cast throws; only DataStoreException is turned into onError.
         */
        private Runnable loadRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    List<DraftDTO> offlineTasks = draftsDataStore.getDrafts(false);
                    eventBus.post(new DraftsCountChangedEvent(offlineTasks.size()));
                    List<HeaderContainerViewModel> taskListItems = headerBuilder.buildHeaders(new ArrayList<>(offlineTasks));

                    List<DraftDTO> drafts = new ArrayList<>();
                    for (HeaderContainerViewModel item : taskListItems) {
                        drafts.add((DraftDTO) item);
                    }

                    notifyDraftsLoaded(drafts);

                } catch (DataStoreException ex) {
                    notifyError(ex);
                }
            }
        };

    @Inject
    public DraftsDataInteractor(PostExecutionThread postExecutionThread, Executor executor, DraftsDataStore draftsDataStore, TaskListHeaderBuilder headerBuilder, EventBusProvider eventBus) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.draftsDataStore = draftsDataStore;
        this.headerBuilder = headerBuilder;
        this.eventBus = eventBus;
    }

    /**
     * Both notify methods read the callback field when the posted runnable runs, so a later
     * loadDrafts call redirects pending results to its own callback.
     */
    private void notifyError(final Throwable error) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void notifyDraftsLoaded(final List<DraftDTO> drafts) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onDraftsLoaded(drafts);
            }
        });
    }

    /**
     * A store failure is swallowed, and then no event is posted.
     */
    public void publishDraftsCount(){
        try {
            eventBus.post(new DraftsCountChangedEvent(draftsDataStore.getDraftCount()));
        } catch (DataStoreException ex) {
        }
    }

    /**
     * @return false when the store could not save the draft
     */
    public boolean saveDraft(DraftDTO dto) {
        try {
            draftsDataStore.saveDraft(dto);
            return true;
        } catch (DataStoreException ex) {
            return false;
        }
    }

    /**
     * Returns at once; results arrive later through the callback on the post-execution thread.
     */
    public void loadDrafts(final GetDraftsCallback callback) {
        this.callback = callback;
        executor.execute(loadRunnable);
    }

    public void deleteDraft(String draftId) {
        try {
            // An empty id is ignored. After a delete, a fresh count event is posted; a store
            // failure skips the event.
            if (!draftId.equals("")) {
                draftsDataStore.deleteDraft(draftId);
                eventBus.post(new DraftsCountChangedEvent(draftsDataStore.getDraftCount()));
            }
        } catch (DataStoreException e) {

        }
    }

    public int getDraftsCount(){
        // Stays 0 when the store fails, the same as having no drafts.
        int	 count=0;
        try {
            count= draftsDataStore.getDraftCount();
        } catch (DataStoreException e) {

        }

        return count;
    }

    public DraftDTO getDraft(String draftId) {
        // Stays null both when no draft matches and when the store fails.
        DraftDTO dto = null;
        try{
            dto = draftsDataStore.getDraft(draftId);
        } catch (DataStoreException e){

        }
        return dto;
    }

    public DraftDTO findDraft(String draftUrl) {
        // Same null result for a missing url or a failed lookup.
        DraftDTO dto = null;
        try {
            dto = draftsDataStore.getDraftByUrl(draftUrl);
        } catch (DataStoreException e) {

        }
        return dto;
    }

    public interface GetDraftsCallback {
        void onError(Throwable error);
        void onDraftsLoaded(List<DraftDTO> drafts);
    }
}
