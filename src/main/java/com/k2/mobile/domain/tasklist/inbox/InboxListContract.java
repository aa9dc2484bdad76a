/*
 * The View receives tasks as a List of TaskDTO, and Presenter is tied to this View through
 * BaseContract.Presenter. A filter change reaches the presenter as a TaskListFilterChangedEvent
 * object, not as an index.
 */
package com.k2.mobile.domain.tasklist.inbox;

import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.core.BaseContract;
import com.k2.mobile.domain.tasklist.filtering.TaskListFilterChangedEvent;

import java.util.List;

/**
 * Contract for the inbox task list. View shows the list and its empty states, Presenter loads,
 * filters and selects tasks, and Wireframe puts the list on screen.
 */
public interface InboxListContract {
    interface View extends BaseContract.View {
        void showTasks(List<TaskDTO> tasks);

        void showRefreshing();

        void hideRefreshIndicator();

        void onRefreshFailed(String message);

        /**
         * Three separate empty states are declared: no tasks, no search match and no filter match.
         * There is one hideEmptyText for removing the empty message.
         */
        void showEmptyTasklist();

        void showEmptySearchResults();

        void showEmptyFilterResults();

        void hideEmptyText();

        void scrollToTop();

        void refreshAdapter();

        /**
         * openTaskDetail and showTaskDetail both take the TaskDTO itself and are separate calls.
         */
        void openTaskDetail(TaskDTO task);

        void showTaskDetail(TaskDTO task);

        void clearTasks();

        void onOfflineNotice();

        void openFilter();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void onResume();

        void onPause();

        void refresh();

        void reload();

        void onListShown();

        /**
         * Takes the tapped row's position as an int, whereas the view's detail calls take a
         * TaskDTO.
         */
        void onTaskTapped(int index);

        void onFilterChanged(TaskListFilterChangedEvent event);

        void onRefreshNeeded();

        void onUpdateAvailable();

        void clearSelection();
    }

    /**
     * The single showTaskList call is the only navigation this contract declares for the list.
     */
    interface Wireframe {
        void showTaskList();
    }
}
