/*
 * Loads every stored task on the executor, posts the task count on the event bus, sorts the tasks
 * by start date, runs them through the header builder, and returns the result through a callback.
 * start stores the callback and then submits this object to the executor, which later calls run.
 * Both the success and the error path reach the callback only through postExecutionThread.post, so
 * callers get results on that thread and not on the worker. The callback field is shared state
 * that is read when each posted runnable executes, so a later start call changes the callback that
 * any pending post will use.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HeaderContainerViewModel;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSorterStartDate;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListUpdatedEvent;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class TaskListReadFromDBInteractor implements Runnable {

    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final TaskListHeaderBuilder headerBuilder;
    private final TaskDataStore dataStore;
    private final EventBusProvider eventBusProvider;

    private DBCallback callback;

    @Inject
    public TaskListReadFromDBInteractor(PostExecutionThread postExecutionThread, Executor executor,
                                        TaskListHeaderBuilder headerBuilder, TaskDataStore dataStore,
                                        EventBusProvider eventBusProvider) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.headerBuilder = headerBuilder;
        this.dataStore = dataStore;
        this.eventBusProvider = eventBusProvider;
    }

    private void notifyError(final Throwable error) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void notifySuccess(final List<TaskDTO> notificationTasks) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(notificationTasks);
            }
        });
    }

    /**
     * The callback is stored before execute because run may start on another thread at once and
     * needs the field already set.
     */
    public void start(DBCallback callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        List<TaskDTO> tasks;
        try {
            tasks = dataStore.getAllTasks();
        } catch (DataStoreException e) {
            notifyError(e);
            return;
        }
        // The count is taken from the stored tasks before sorting and before headers are built, so
        // 3 stored tasks post 3 however many items buildHeaders returns.
        eventBusProvider.post(new TaskListUpdatedEvent(tasks.size()));
        Collections.sort(tasks, new TaskSorterStartDate());

        // The tasks are copied into a HeaderContainerViewModel list because buildHeaders takes
        // that type, which requires TaskDTO to be a subtype of it.
        List<HeaderContainerViewModel> taskModelComposites =
                headerBuilder.buildHeaders(new ArrayList<HeaderContainerViewModel>(tasks));
        List<TaskDTO> notificationTasks = new ArrayList<>();
        // Each item buildHeaders returns is cast back to TaskDTO, so every item in its result must
        // be a TaskDTO or the cast throws ClassCastException on the worker thread.
        for (HeaderContainerViewModel item : taskModelComposites) {
            notificationTasks.add((TaskDTO) item);
        }
        notifySuccess(notificationTasks);
    }

    /**
     * Gets onSuccess with the sorted, header-built list, or onError with the data store failure,
     * on the post-execution thread in both cases.
     */
    public interface DBCallback {
        void onSuccess(List<TaskDTO> tasks);

        void onError(Throwable t);
    }
}
