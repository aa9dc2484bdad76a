/*
 * Refreshes a single task. start stores the task id and the callback and runs the shared
 * fetchRunnable on the executor; fetchRunnable requests the task from the web service, saves the
 * result in the data store and reports back on the post-execution thread. A failed save is only
 * printed, and the fetched task is still reported as a success; a failed request goes to onError.
 * loadTask is separate and synchronous: it reads from the data store on the caller's thread and
 * returns null when the store throws.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class UpdateTaskInteractor {

    private final K2ApiWebService apiWebService;
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final TaskDataStore dataStore;

    private Callback callback;
    /**
     * fetchRunnable reads this when it runs, not when start is called, so a start made before an
     * earlier fetch has read the field changes the id that fetch requests.
     */
    private String taskId;

    private final Runnable fetchRunnable =
            new Runnable() {
                @Override
                public void run() {
                    apiWebService.getTask(taskId, new RequestCallback<TaskDTO>() {
                        @Override
                        public void onSuccess(TaskDTO result) {
                            try {
                                // The save runs before notifySuccess, so unless it throws, the
                                // store already holds the fetched task when the callback is
                                // posted.
                                dataStore.saveTask(result);
                            } catch (DataStoreException e) {
                                e.printStackTrace();
                            }
                            notifySuccess(result);
                        }

                        @Override
                        public void onError(RequestException ex) {
                            notifyError(ex);
                        }
                    });
                }
            };

    @Inject
    public UpdateTaskInteractor(K2ApiWebService apiWebService, PostExecutionThread postExecutionThread,
                                Executor executor, TaskDataStore dataStore) {
        this.apiWebService = apiWebService;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.dataStore = dataStore;
    }

    private void notifyError(final RequestException exception) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(exception);
            }
        });
    }

    private void notifySuccess(final TaskDTO task) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(task);
            }
        });
    }

    /**
     * Callers cannot tell a store failure apart from a null returned by getTask. This method does
     * not touch the callback or taskId fields.
     */
    public TaskDTO loadTask(String taskId) {
        TaskDTO task = null;
        try {
            task = dataStore.getTask(taskId);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
        return task;
    }

    public void start(String taskId, Callback callback) {
        this.callback = callback;
        this.taskId = taskId;
        // fetchRunnable is one shared instance; each start queues it again, and each run reads the
        // taskId and callback values current at that moment.
        executor.execute(fetchRunnable);
    }

    /**
     * onError receives only the RequestException from the web request; data store failures never
     * reach this callback.
     */
    public interface Callback {
        void onSuccess(TaskDTO task);

        void onError(RequestException exception);
    }
}
