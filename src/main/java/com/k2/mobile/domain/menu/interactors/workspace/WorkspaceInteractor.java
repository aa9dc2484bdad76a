/*
 * Loads the workspace list on an executor and reports the outcome through PostExecutionThread.
 * load stores the callback and queues fetchWorkspacesTask. The task reads the data store and posts
 * either the list or the caught exception, never both. Only one callback is held, so a second load
 * before the first finishes sends both results to the newer callback.
 */
package com.k2.mobile.domain.menu.interactors.workspace;

import com.k2.mobile.domain.common.WorkspaceDataStore;
import com.k2.mobile.domain.common.dto.WorkspaceDTO;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class WorkspaceInteractor {
    private final WorkspaceDataStore workspaceDataStore;
    private final Executor executor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Read when the posted runnable runs, not when it is posted. Its value at delivery time is the
     * one that receives the result.
     */
    private WorkspaceCallback callback;
    /**
     * One task instance is reused by every load call, so repeated loads queue the same runnable
     * again.
     */
    private final Runnable fetchWorkspacesTask = new Runnable() {
        @Override
        public void run() {
            List<WorkspaceDTO> result = null;
            try {
                result = workspaceDataStore.getWorkspaces();
            } catch (final Exception e) {
                notifyError(e);
                return;
            }
            // A null list from the store is passed on unchanged to onWorkspacesLoaded.
            notifyWorkspaces(result);
        }
    };

    @Inject
    public WorkspaceInteractor(PostExecutionThread postExecutionThread,
                               Executor executor,
                               WorkspaceDataStore workspaceDataStore) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.workspaceDataStore = workspaceDataStore;
    }

    private void notifyError(final Exception exception) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(exception);
            }
        });
    }

    private void notifyWorkspaces(final List<WorkspaceDTO> workspaces) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onWorkspacesLoaded(workspaces);
            }
        });
    }

    public void load(WorkspaceCallback callback) {
        this.callback = callback;
        executor.execute(fetchWorkspacesTask);
    }

    public interface WorkspaceCallback {
        void onWorkspacesLoaded(List<WorkspaceDTO> workspaces);

        void onError(Exception exception);
    }
}
