package com.k2.mobile.domain.tasklist.sync;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Reconciles a list of remote tasks with the local task store, removing stale tasks and their
 * drafts.
 */
public class RemoteTaskSynchronizer {
    private final TaskDataStore taskStore;
    private final SyncItemDataStore syncItemStore;
    private final DraftsDataInteractor draftsInteractor;

    /**
     * This constructor uses Javax Injection to
     * inject the taskStore and syncItemStore components
     *
     * @param taskStore     - inject a component that can query the Task DataStore to ensure
     *                      that only serial numbers in the given local cash is "synced"
     * @param syncItemStore - inject a component that can query the Sync DataStore to ensure
     *                      that only serial numbers in the given local cash is "synced"
     */
    @Inject
    public RemoteTaskSynchronizer(TaskDataStore taskStore, SyncItemDataStore syncItemStore, DraftsDataInteractor draftsInteractor) {
        this.taskStore = taskStore;
        this.syncItemStore = syncItemStore;
        this.draftsInteractor = draftsInteractor;
    }

    /**
     * Filters out in-progress serial numbers from the given lists of serial numbers.
     *
     * @param tasks - new tasks to be saved to the local cash
     * @return a list of tasks that "synced" and can safely be added to the local cash.
     */
    private List<TaskDTO> processRemoteTasks(List<TaskDTO> tasks) {
        List<TaskDTO> syncedTasks;
        // An empty remote list passes every local task to updateTasks and deletes their drafts. A
        // DataStoreException here is swallowed, and an empty list is still returned.
        if (tasks.isEmpty()) {
            try {
                List<TaskDTO> allTasks = this.taskStore.getAllTasks();

                this.taskStore.updateTasks(allTasks);
                deleteDraftsFor(allTasks);
            } catch (DataStoreException e) {
            }

            syncedTasks = new ArrayList<>();
        } else {
            // Runs before filtering, so stale detection compares against every incoming task that
            // has a serial number.
            removeStaleTasks(tasks);
            syncedTasks = new ArrayList<>();
            for (TaskDTO task : tasks) {
                if (task != null && task.getSerialNumber() != null && isSyncable(task.getSerialNumber())) {
                    syncedTasks.add(task);
                }
            }

            try {
                this.taskStore.saveTasks(syncedTasks);
            } catch (DataStoreException e) {
                e.printStackTrace();
            }

            // Tasks with status "sleep", ignoring case, have already been saved but are left out
            // of the returned list. Every other returned task has its hidden draft made visible.
            Iterator<TaskDTO> itr = syncedTasks.iterator();
            while (itr.hasNext()) {
                TaskDTO task = itr.next();

                if (task != null && task.getStatus() != null && task.getStatus().equalsIgnoreCase("sleep")) {
                    itr.remove();
                } else if (task != null && task.getSerialNumber() != null) {
                    clearHiddenDraft(task.getSerialNumber());
                }
            }
        }

        return syncedTasks;
    }

    /**
     * A serial number not in the sync store is always syncable. If it is in the sync store, it is
     * syncable only when the task store already has it.
     */
    private boolean isSyncable(String serialNumber) {
        if (this.syncItemStore.exists(serialNumber)) {
            if (taskStore.hasTask(serialNumber)) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    private void clearHiddenDraft(String serialNumber) {
        try {
            DraftDTO currentDraft = draftsInteractor.findDraft(serialNumber);
            if (currentDraft != null && currentDraft.isHiddenDraft()) {
                currentDraft.setHiddenDraft(false);
                draftsInteractor.saveDraft(currentDraft);
                draftsInteractor.publishDraftsCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeStaleTasks(List<TaskDTO> tasks) {
        try {
            List<TaskDTO> toBeRemoved = new ArrayList<>();
            List<TaskDTO> tasksFiltered = new ArrayList<>();
            for (TaskDTO task : tasks) {
                if (task != null && task.getSerialNumber() != null) {

                    tasksFiltered.add(task);
                }
            }

            // When no incoming task has a serial number, nothing is removed. Local tasks are
            // matched by exact, case-sensitive serial number.
            if (!tasksFiltered.isEmpty()) {
                List<TaskDTO> localTasks = this.taskStore.getAllTasks();
                for (TaskDTO task : localTasks) {
                    boolean taskFound = false;

                    for (TaskDTO newTask : tasksFiltered) {
                        if (newTask.getSerialNumber().equals(task.getSerialNumber())) {
                            taskFound = true;

                            break;
                        }
                    }

                    if (!taskFound) {
                        toBeRemoved.add(task);
                    }
                }

                if (!toBeRemoved.isEmpty()) {
                    taskStore.updateTasks(toBeRemoved);
                    deleteDraftsFor(toBeRemoved);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteDraftsFor(List<TaskDTO> tasks) {
        try {
            // The first exception ends the loop and skips publishDraftsCount.
            for (TaskDTO task : tasks) {
                DraftDTO currentDraft = draftsInteractor.findDraft(task.getSerialNumber());
                if (currentDraft != null) {
                    draftsInteractor.deleteDraft(currentDraft.getId());
                }
            }

            draftsInteractor.publishDraftsCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronizes the given remote tasks with the local cache and passes the resulting tasks to the callback.
     *
     * @param tasks    - new tasks to be saved to the local cash
     * @param callback - notifies the callee once the synchronization is complete
     */
    public void synchronize(List<TaskDTO> tasks, RemoteTasksSynchronizerCallback callback) {
        // Null is treated as empty, so it clears the local tasks and their drafts. The callback
        // runs synchronously, even if the store failed.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        callback.onSynchronized(processRemoteTasks(tasks));
    }

    public interface RemoteTasksSynchronizerCallback {
        /**
         * Callback that notifies the callee once the synchronization is complete
         *
         * @param tasks - the filtered list with the 'safe' tasks.
         */
        void onSynchronized(List<TaskDTO> tasks);
    }
}
