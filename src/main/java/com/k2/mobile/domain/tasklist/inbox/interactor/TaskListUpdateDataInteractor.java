/*
 * Fetches the task list from the web service and passes it to the remote synchronizer. It then
 * posts the synchronized count on the event bus, sorts the tasks by start date, builds headers,
 * and returns the list through a callback on the post-execution thread. start stores the callback
 * and then submits this object to the executor. run only issues the request, and the later steps
 * run in whatever thread calls the request and synchronizer callbacks, since this class does not
 * switch threads before it posts. Within this class, onError is reached only from a failed
 * request.
 */
package com.k2.mobile.domain.tasklist.inbox.interactor;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.HeaderContainerViewModel;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSorterStartDate;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.tasklist.inbox.TaskListUpdatedEvent;
import com.k2.mobile.domain.tasklist.sync.RemoteTaskSynchronizer;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class TaskListUpdateDataInteractor implements Runnable {

    private final K2ApiWebService apiWebService;
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final RemoteTaskSynchronizer remoteSynchronizer;
    private final TaskListHeaderBuilder headerBuilder;
    private final EventBusProvider eventBusProvider;

    private Callback callback;
    /**
     * Built once per interactor and reused on every start. It receives the list the synchronizer
     * returns, not the raw response, so the count and the sort apply to the synchronized tasks.
     */
    private final RemoteTaskSynchronizer.RemoteTasksSynchronizerCallback synchronizerCallback =
            new RemoteTaskSynchronizer.RemoteTasksSynchronizerCallback() {
                @Override
                public void onSynchronized(List<TaskDTO> tasks) {
                    // The size is read before sorting and before buildHeaders, so any items the
                    // header builder adds never count toward the event.
                    eventBusProvider.post(new TaskListUpdatedEvent(tasks.size()));
                    Collections.sort(tasks, new TaskSorterStartDate());

                    // TaskDTO items are copied into a HeaderContainerViewModel list to match
                    // buildHeaders; every item it returns must be a TaskDTO or the cast below
                    // throws ClassCastException.
                    List<HeaderContainerViewModel> taskModelComposites =
                            headerBuilder.buildHeaders(new ArrayList<HeaderContainerViewModel>(tasks));
                    List<TaskDTO> notificationTasks = new ArrayList<>();
                    for (HeaderContainerViewModel item : taskModelComposites) {
                        notificationTasks.add((TaskDTO) item);
                    }
                    notifySuccess(notificationTasks);
                }
            };

    @Inject
    public TaskListUpdateDataInteractor(K2ApiWebService apiWebService, PostExecutionThread postExecutionThread,
                                        Executor executor, RemoteTaskSynchronizer remoteSynchronizer,
                                        TaskListHeaderBuilder headerBuilder, EventBusProvider eventBusProvider) {
        this.apiWebService = apiWebService;
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.remoteSynchronizer = remoteSynchronizer;
        this.headerBuilder = headerBuilder;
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
     * The callback is stored before the submit so it is set before any result is posted. Because
     * it is read at post time, a second start before those posts run sends them to the newer
     * callback.
     */
    public void start(Callback callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        // run returns once the request is issued. Success and failure arrive later through this
        // RequestCallback, so run never calls the outer callback itself.
        apiWebService.getTasks(new RequestCallback<List<TaskDTO>>() {
            @Override
            public void onSuccess(List<TaskDTO> result) {
                // The shared synchronizerCallback does the rest of the work and ends in
                // notifySuccess with the header-built list.
                remoteSynchronizer.synchronize(result, synchronizerCallback);
            }

            @Override
            public void onError(RequestException ex) {
                // The RequestException is passed on as is and posted to the outer callback's
                // onError.
                notifyError(ex);
            }
        });
    }

    public interface Callback {
        void onSuccess(List<TaskDTO> tasks);

        void onError(Throwable t);
    }
}
