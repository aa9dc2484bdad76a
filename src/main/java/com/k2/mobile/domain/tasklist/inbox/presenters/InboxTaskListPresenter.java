/*
 * Drives the inbox task list screen. It loads tasks from the local database (dbCallback) or from
 * the update interactor (refreshCallback), can route them through the filtering interactor, and
 * pushes the result to the view. The two callback fields and the filter callback share mutable
 * state: tasks, selectedTask, filter, filterFlag, attached and refreshing. attachView must come
 * first because every callback writes to view. onResume and onPause toggle attached, which decides
 * whether filter changes and filter results are applied. While a non-default filter is set, both
 * data callbacks drop their list and rerun filtering instead.
 */
package com.k2.mobile.domain.tasklist.inbox.presenters;

import com.k2.mobile.domain.background_notifications.BackgroundRefreshedEvent;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilter;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilterChangedEvent;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilteringInteractor;
import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListReadFromDBInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.TaskListUpdateDataInteractor;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InboxTaskListPresenter implements InboxListContract.Presenter {
    private InboxListContract.View view;
    private TaskDTO selectedTask;
    private List<TaskDTO> tasks;
    private TaskListFilter filter;
    /**
     * Last cleared value taken from a TaskListFilterChangedEvent; when false, an empty result with
     * search text shows the empty-search state.
     */
    private boolean filterFlag;
    /**
     * True between onResume and onPause; filter events and filtered results are ignored while
     * false.
     */
    private boolean attached;
    /**
     * Set only by refresh(); reload and loadTasksFromDb reset it, so the refresh success and
     * failure log entries appear only for refresh(). It also forces re-selection in
     * selectFirstTask and showNoSelection.
     */
    private boolean refreshing;

    private final TaskListUpdateDataInteractor updateInteractor;
    private final DeviceDetailsManager deviceDetails;
    private final TaskListReadFromDBInteractor readFromDbInteractor;
    private final ServiceProvider serviceProvider;
    private final TaskListFilteringInteractor filteringInteractor;
    private final Logger logger;

    @Inject
    public InboxTaskListPresenter(TaskListUpdateDataInteractor updateInteractor,
                           TaskListReadFromDBInteractor readFromDbInteractor,
                           DeviceDetailsManager deviceDetails,
                           @Named("ReminderService") ServiceProvider serviceProvider,
                           TaskListFilteringInteractor filteringInteractor,
                           Logger logger,
                           EventBusProvider eventBusProvider) {
        this.updateInteractor = updateInteractor;
        this.deviceDetails = deviceDetails;
        this.readFromDbInteractor = readFromDbInteractor;
        this.serviceProvider = serviceProvider;
        this.filteringInteractor = filteringInteractor;
        this.logger = logger;

        // Registers this presenter on the event bus from the constructor, so this happens for
        // every instance the factory builds.
        eventBusProvider.register(this);
    }

    /**
     * Receives results of updateInteractor.start, which refresh, reload and refreshFromServer all
     * use.
     */
    private final TaskListUpdateDataInteractor.Callback refreshCallback = new TaskListUpdateDataInteractor.Callback() {
        @Override
        public void onError(Throwable throwable) {
            if (refreshing) {
                logEvent("Task List Refresh Failed");
            }

            // The view is told about the failure whether or not refreshing is set; only the log
            // entry depends on it.
            view.onRefreshFailed(throwable.getMessage());
        }

        @Override
        public void onSuccess(List<TaskDTO> retrievedTasks) {
            // A filter with search text, or one that is not "all", means the view shows filtered
            // data, so the fetched list is discarded and filtering is rerun with the stored flag.
            if (filter != null && (filter.hasSearchText() || !filter.isAll())) {
                filterTasks(filter, filterFlag);
                return;
            }

            if (refreshing) {
                logEvent("Task List Refresh Succeeded");
            }

            // Runs before tasks is replaced, because notifyNewTasks checks whether the previous
            // list was empty.
            notifyNewTasks(retrievedTasks.size());

            tasks = retrievedTasks;
            view.showTasks(tasks);
            view.hideRefreshIndicator();

            serviceProvider.start();

            // An empty result also drops any selection, since nothing remains to show in detail.
            if (tasks.size() == 0) {
                view.showEmptyTasklist();
                selectedTask = null;
            }
        }
    };

    private final TaskListReadFromDBInteractor.DBCallback dbCallback = new TaskListReadFromDBInteractor.DBCallback() {
        @Override
        public void onError(Throwable e) {
            view.onRefreshFailed(e.getMessage());
            // After a failed database read, the list is fetched from the server with
            // refreshCallback; refreshing stays false, so nothing is logged.
            refreshFromServer();
        }

        @Override
        public void onSuccess(List<TaskDTO> retrievedTasks) {
            if (filter != null && (filter.hasSearchText() || !filter.isAll())) {
                filterTasks(filter, filterFlag);
                return;
            }

            tasks = retrievedTasks;
            if (tasks.size() > 0) {
                // Keeps the selection only if a task with the same serial number is still in the
                // new list.
                if (selectedTask != null && isSelectedTaskMissing()) {
                    selectedTask = null;
                }
                view.showTasks(tasks);
                view.hideRefreshIndicator();
            } else {
                view.showEmptyTasklist();
                selectedTask = null;
            }
        }
    };

    /**
     * ThreadMode.MAIN makes the event bus deliver this on the main thread, so the database reload
     * starts there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackgroundRefreshedEvent event) {
        loadTasksFromDb();
    }

    @Override
    public void onResume() {
        attached = true;

        // Reapplies an active filter on resume; otherwise reads the unfiltered list from the
        // database.
        if (filter != null && (filter.hasSearchText() || !filter.isAll())) {
            filterTasks(filter, filterFlag);
        } else {
            loadTasksFromDb();
        }
    }

    @Override
    public void onTaskTapped(int index) {
        // An index at or past the list size is ignored; tasks must already have been set by a
        // callback.
        if (tasks.size() > 0) {
            if (tasks.size() > index) {
                selectedTask = tasks.get(index);

                logEvent("Task Item Tapped");
                view.openTaskDetail(selectedTask);
            }
        }
    }

    @Override
    public void onFilterChanged(TaskListFilterChangedEvent event) {
        if (!attached || event == null) {
            return;
        }

        // Filters again only when the filter or the cleared flag changed. For example, the same
        // filter arriving with cleared flipped from false to true still reruns. filter is stored
        // before the filter runs.
        if (filter == null || !filter.matches(event.filter) || event.cleared != filterFlag) {
            filter = event.filter;
            view.showRefreshing();
            filterTasks(event.filter, event.cleared);
        }
    }

    @Override
    public void attachView(InboxListContract.View view) {
        // Attaching shows the refresh indicator and starts a server refresh at once.
        this.view = view;
        this.view.showRefreshing();

        refresh();
    }

    public void setSelectedTask(Object data) {
        // The cast throws ClassCastException for a non-TaskDTO argument; null is accepted and
        // clears the selection.
        this.selectedTask = (TaskDTO) data;
    }

    /**
     * Stores the flag first so later data callbacks rerun filtering with the same value; results
     * that arrive after onPause are dropped.
     */
    private void filterTasks(final TaskListFilter filter, boolean filterFlag) {
        this.filterFlag = filterFlag;
        filteringInteractor.applyFilter(filter, true, new TaskListFilteringInteractor.FilterCallback() {
            @Override
            public void onTasksFiltered(List<TaskDTO> filteredList) {
                if (attached) {
                    notifyNewTasks(filteredList.size());
                    tasks = filteredList;

                    if (selectedTask != null && isSelectedTaskMissing()) {
                        selectedTask = null;
                    }

                    view.showTasks(tasks);
                    view.hideRefreshIndicator();

                    if (tasks.size() == 0) {
                        // Chooses among three empty states. Search text with the flag false gives
                        // empty search; an "all" filter gives the empty task list; anything else,
                        // e.g. flag true with no search text and a narrowed filter, gives empty
                        // filter results.
                        if (!InboxTaskListPresenter.this.filterFlag && filter.hasSearchText()) {
                            view.showEmptySearchResults();
                            selectedTask = null;
                        } else if (filter.isAll()) {
                            view.showEmptyTasklist();
                            selectedTask = null;
                        } else {
                            view.showEmptyFilterResults();
                            selectedTask = null;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        attached = false;
    }

    private void logEvent(String message) {
        logger.log("Inbox List", message);
    }

    @Override
    public void refresh() {
        // Clears the selection and marks the request as a refresh so refreshCallback logs its
        // outcome.
        selectedTask = null;
        refreshing = true;
        updateInteractor.start(refreshCallback);

        logEvent("Task List Refresh Requested");
    }

    /**
     * Relies on tasks still holding the previous list. Example: on a tablet in landscape, previous
     * list null and 3 items received gives onOfflineNotice.
     */
    private void notifyNewTasks(int receivedItemsCount) {
        if (deviceDetails.isTabletLandscape()) {
            if (receivedItemsCount == 0) {
                return;
            }

            // Notification needs isTabletLandscape, a non-zero count and a previously empty list.
            if (tasks == null || tasks.size() == 0) {
                view.onOfflineNotice();
            }
        }
    }

    /**
     * Both onRefreshNeeded and onUpdateAvailable route here; the adapter is refreshed only while
     * attached.
     */
    private void notifyRefresh() {
        if (attached) {
            view.refreshAdapter();
        }
    }

    @Override
    public void onRefreshNeeded() {
        notifyRefresh();
    }

    @Override
    public void onUpdateAvailable() {
        notifyRefresh();
    }

    /**
     * Unlike refresh, this leaves selectedTask and refreshing unchanged.
     */
    private void refreshFromServer() {
        updateInteractor.start(refreshCallback);
    }

    @Override
    public void onListShown() {
        // The list must be non-empty, which makes tasks.get(1) in selectFirstTask valid: a
        // non-empty list always starts with a header row followed by a task.
        if (tasks.size() > 0) {
            view.hideEmptyText();
            view.scrollToTop();

            view.hideRefreshIndicator();

            // In tablet landscape the first task is auto-selected; otherwise the detail area is
            // cleared.
            if (deviceDetails.isTabletLandscape()) {
                selectFirstTask();
            } else {
                showNoSelection();
            }
        }
    }

    @Override
    public void clearSelection() {
        // Only in tablet landscape; the database reload that follows sees a null selection.
        if (deviceDetails.isTabletLandscape()) {
            setSelectedTask(null);
            loadTasksFromDb();
        }
    }

    @Override
    public void reload() {
        // Like refresh, but it shows the indicator and keeps refreshing false, so no refresh
        // outcome is logged.
        view.showRefreshing();

        selectedTask = null;
        refreshing = false;
        updateInteractor.start(refreshCallback);
    }

    /**
     * Returns true when nothing is selected or no task has a case-insensitively equal serial
     * number; tasks with a null serial are skipped. Example: selected "AB-1" and a listed "ab-1"
     * gives false.
     */
    private boolean isSelectedTaskMissing() {
        if (selectedTask != null) {
            for (TaskDTO task : tasks) {
                if (task.getSerialNumber() != null && task.getSerialNumber().equalsIgnoreCase(selectedTask.getSerialNumber())) {
                    return false;
                }
            }

            return true;
        }

        return true;
    }

    public void loadTasksFromDb() {
        // Resets refreshing before the read, so dbCallback never logs and later auto-selection
        // needs a null selection.
        refreshing = false;

        if (readFromDbInteractor != null) {
            readFromDbInteractor.start(dbCallback);
        }
    }

    private void selectFirstTask() {
        // Runs when nothing is selected or during a refresh, replacing any selection with the
        // element at index 1 and opening its detail and the filter.
        if (selectedTask == null | refreshing) {
            selectedTask = tasks.get(1);
            view.showTaskDetail(selectedTask);
            view.openFilter();
        }
    }

    private void showNoSelection() {
        // Same condition as selectFirstTask, but it clears the view's task detail instead of
        // selecting one.
        if (selectedTask == null | refreshing) {
            view.clearTasks();
            view.openFilter();
        }
    }
}
