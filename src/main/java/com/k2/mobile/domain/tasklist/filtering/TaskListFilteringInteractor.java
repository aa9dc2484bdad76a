/*
 * Filters tasks in the background. applyFilter numbers each request and hands it to the executor,
 * where it takes the instance lock, stores filter, sort flag and callback in fields and runs the
 * shared filterRunnable. That runnable loads tasks for the filter's state, keeps those whose
 * folio, process name or activity name contain the search text, and can sort them by start date
 * and insert date headers. It then posts the result to the callback on the post-execution thread;
 * a request that reaches the lock after a newer one has run is dropped.
 */
package com.k2.mobile.domain.tasklist.filtering;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.HeaderContainerViewModel;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSorterStartDate;
import com.k2.mobile.domain.tasklist.inbox.TaskListHeaderBuilder;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

public class TaskListFilteringInteractor {
    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    private final TaskDataStore dataStore;
    private final TaskListHeaderBuilder headerBuilder;

    /**
     * Per-request state, written by applyFilter under the instance lock and read by filterRunnable
     * during that same locked run.
     */
    private TaskListFilter filter;
    private FilterCallback callback;
    private boolean sortByDate;
    private final AtomicLong requestCount = new AtomicLong();
    /**
     * Number of the newest request that has run; read and written only under the instance lock.
     */
    private long lastRun;

    @Inject
    public TaskListFilteringInteractor(Executor executor, PostExecutionThread postExecutionThread, TaskDataStore dataStore, TaskListHeaderBuilder headerBuilder) {
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
        this.dataStore = dataStore;
        this.headerBuilder = headerBuilder;
    }

    /**
     * This runnable reads the filter, sortByDate and callback fields when it runs. applyFilter sets
     * all three under the instance lock just before running it, so each run sees its own request.
     */
    private final Runnable filterRunnable = new Runnable() {
        @Override
        public void run() {
            // A null filter yields an empty list, so the callback then gets an empty result.
            List<TaskDTO> tasks = loadTasks(filter);
            List<TaskDTO> filteredTasks = new ArrayList<>();

            if (filter != null && filter.hasSearchText()) {
                for (TaskDTO task : tasks) {
                    // Both the search text and each task field in matchesSearch are lower-cased,
                    // so "INV" finds folio "Inv-7".
                    if (matchesSearch(task, filter.searchText.toLowerCase())) {
                        filteredTasks.add(task);
                    }
                }
            } else {
                filteredTasks.addAll(tasks);
            }

            if (sortByDate) {
                Collections.sort(filteredTasks, new TaskSorterStartDate());

                // Every input item is a TaskDTO, so the builder's inserted headers are TaskDTO
                // placeholders too, which makes the cast below hold.
                List<HeaderContainerViewModel> items =
                        headerBuilder.buildHeaders(new ArrayList<>(filteredTasks));

                final List<TaskDTO> list = new ArrayList<>();
                for (HeaderContainerViewModel item : items) {
                    list.add((TaskDTO)item);
                }

                notifyCallback(list);
            } else {
                notifyCallback(filteredTasks);
            }
        }
    };

    /**
     * Picks the data store query by the filter's one true flag, with the all case as the fallback;
     * only that query's DataStoreException is caught, and a failure becomes an empty list.
     */
    private List<TaskDTO> loadTasks(TaskListFilter filter) {
        List<TaskDTO> tasks;
        if (filter == null) {
            tasks = new ArrayList<>();
        } else if (filter.isPending()) {
            tasks = dataStore.getPendingTasks();
        } else if (filter.isCompleted()) {
            tasks = dataStore.getCompletedTasks();
        } else if (filter.isDelegated()) {
            tasks = dataStore.getDirtyTasks();
        } else {
            try {
                tasks = dataStore.getAllTasks();
            } catch (DataStoreException e) {
                tasks = new ArrayList<>();
            }
        }

        return tasks;
    }

    /**
     * The callback runs on the post-execution thread. The callback field is read when posting.
     */
    private void notifyCallback(final List<TaskDTO> tasks) {
        // Captured before posting, so this run's callback is used even if a later request replaces
        // the field before the post executes.
        final FilterCallback target = callback;
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                target.onTasksFiltered(tasks);
            }
        });
    }

    /**
     * Tries folio, then process name, then activity name, returning true on the first field that
     * contains the text; null fields are skipped, a null task never matches, and searchText must
     * already be lower case.
     */
    private boolean matchesSearch(TaskDTO task, String searchText) {
        if (task == null) {
            return false;
        }

        if (task.getProcessFolio() != null && task.getProcessFolio().toLowerCase().contains(searchText)) {
            return true;
        }

        if (task.getProcessName() != null && task.getProcessName().toLowerCase().contains(searchText)) {
            return true;
        }

        return task.getActivityName() != null && task.getActivityName().toLowerCase().contains(searchText);
    }

    /**
     * Schedules a run that stores the arguments and runs the one shared runnable under the
     * instance lock.
     */
    public void applyFilter(final TaskListFilter filter, final boolean sortByDate, final FilterCallback callback) {
        final long request = requestCount.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskListFilteringInteractor.this) {
                    // A request that gets the lock after a later one is stale and is skipped.
                    if (request < lastRun) {
                        return;
                    }
                    // Requests run one at a time under the lock; if request 2 gets the lock before
                    // request 1, lastRun becomes 2 and request 1 is then skipped.
                    lastRun = request;
                    TaskListFilteringInteractor.this.filter = filter;
                    TaskListFilteringInteractor.this.callback = callback;
                    TaskListFilteringInteractor.this.sortByDate = sortByDate;
                    filterRunnable.run();
                }
            }
        });
    }

    public interface FilterCallback {
        void onTasksFiltered(List<TaskDTO> tasks);
    }
}
