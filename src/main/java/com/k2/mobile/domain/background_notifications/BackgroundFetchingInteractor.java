/*
 * Runs one background task fetch. execute stores the caller's callback and hands this object to
 * the executor; run reads the locally stored tasks and then requests the server's tasks; the
 * remote synchronizer's result is compared with the local snapshot to find new items. Results
 * reach the caller on the post-execution thread: first onNewItems when the count is above zero,
 * then onTasksSynced with the number of tasks not in sleep status. A failure reading the local
 * store or calling the server ends the run without invoking the callback.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class BackgroundFetchingInteractor implements Runnable {
    private final PostExecutionThread postExecutionThread;
    private final K2ApiWebService apiService;
    private final Executor executor;
    private final TaskDataStore taskDataStore;
    private final RemoteTaskSynchronizer remoteSynchronizer;
    /**
     * Snapshot of the locally stored tasks, taken at the start of run; it is the old list when
     * counting new tasks.
     */
    private List<TaskDTO> tasks = new ArrayList<>();
    private BackgroundFetchingInteractorCallback callback;
    /**
     * The synchronizer invokes this with the synchronized list. Its parameter hides the field, so
     * the outer-class reference is needed to reach the old snapshot.
     */
    private final RemoteTaskSynchronizer.RemoteTasksSynchronizerCallback synchronizerCallback = new RemoteTaskSynchronizer.RemoteTasksSynchronizerCallback() {
        @Override
        public void onSynchronized(List<TaskDTO> tasks) {
            final int newItems = countNewTasks(BackgroundFetchingInteractor.this.tasks, tasks);
            postExecutionThread.post(new Runnable() {
                @Override
                public void run() {
                    if (newItems > 0) {
                        logger.logInfo("Network Requests", String.format("Background Fetch %s",
                                "Succeeded"), String.format(Locale.getDefault(),
                                "%d New Items", newItems));
                        callback.onNewItems(newItems);
                    }
                    callback.onTasksSynced(countActiveTasks(tasks));
                }
            });
        }
    };
    private final Logger logger;

    @Inject
    public BackgroundFetchingInteractor(K2ApiWebService apiService, Executor executor, RemoteTaskSynchronizer remoteSynchronizer, TaskDataStore taskDataStore, PostExecutionThread postExecutionThread, Logger logger) {
        this.apiService = apiService;
        this.executor = executor;
        this.remoteSynchronizer = remoteSynchronizer;
        this.taskDataStore = taskDataStore;
        this.postExecutionThread = postExecutionThread;
        this.logger = logger;
    }

    /**
     * Tasks with a null status are not counted. The status check ignores case, so "Sleep" and
     * "SLEEP" are excluded too. Example: statuses active, sleep and null give 1.
     */
    private int countActiveTasks(List<TaskDTO> tasks) {
        int count = 0;
        for (TaskDTO task : tasks) {
            if (task.getStatus() != null && !task.getStatus().equalsIgnoreCase("sleep")) {
                count++;
            }
        }
        return count;
    }

    /**
     * A task counts as new when its serial number differs from every old task's. Example: old
     * serials A, B and new serials B, C, D give 2. With no old tasks, every new task counts, and
     * two empty lists give 0.
     */
    private int countNewTasks(List<TaskDTO> oldTasks, List<TaskDTO> newTasks) {
        if (oldTasks.size() == 0 && newTasks.size() > oldTasks.size()) {
            return newTasks.size(); //assume all tasks are new first time
        } else {
            int count = 0;
            for (TaskDTO newTask : newTasks) {
                boolean found = false;
                for (TaskDTO oldTask : oldTasks) {
                    found = newTask != null && oldTask != null &&
                            !oldTask.getSerialNumber().equals(newTask.getSerialNumber());
                    if (!found) break; //a matching old task means this one is not new
                }
                if (found) count++;
            }
            return count;
        }
    }

    public void execute(BackgroundFetchingInteractorCallback callback) {
        tasks = new ArrayList<>();
        this.callback = callback;
        // Returns at once; the work happens on the executor's thread in run.
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            tasks = taskDataStore.getAllTasks();
        } catch (DataStoreException e) {
            // Only a store error whose message mentions a null database is logged; any other store
            // error ends the run silently.
            if (e.getMessage() != null && e.getMessage().contains("Database is null")) {
                logger.logDebug("Network Requests", String.format("Background Fetch %s",
                        "Failed"), e.getMessage());
            }
            return;
        }
        // The server's task list goes to the synchronizer, whose result arrives at
        // synchronizerCallback. On error, only log lines are written.
        apiService.getTasks(new RequestCallback<List<TaskDTO>>() {
            @Override
            public void onError(RequestException e) {
                if (e != null && e.getMessage() != null) {
                    logger.logDebug("Network Requests", String.format("Background Fetch %s",
                            "Failed"), e.getMessage());
                }
                logger.log("Background Fetching", "Fetch Failed");
            }

            @Override
            public void onSuccess(List<TaskDTO> response) {
                logger.log("Background Fetching", "Fetch Succeeded");
                remoteSynchronizer.synchronize(response, synchronizerCallback);
            }
        });
    }

    public interface BackgroundFetchingInteractorCallback {
        void onNewItems(int count);

        void onTasksSynced(int count);
    }
}
