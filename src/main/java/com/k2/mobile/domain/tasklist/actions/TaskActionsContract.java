/*
 * Declares the View callbacks for task actions and an empty Presenter tied to that View through
 * BaseContract. The View covers loading, dialog, message, error, retry and empty-state display,
 * read-only and loading queries, finishing, and showing a task for an action id.
 */
package com.k2.mobile.domain.tasklist.actions;

import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.core.BaseContract;

public interface TaskActionsContract {

	//TODO Improve the interface and rearrange the methods
	interface View extends BaseContract.View {

		void hideLoading();

		void showMessage(String message);

		void showTitle(String message);

		void dismissDialog();

		void clearCommands();

		void showDialog();

		void showLoading();

		void showSuccess();

		boolean isLoading();

		void showRetry();

		void showRefresh();

		void finishView();

		boolean isReadOnly();

		void showError(String message);

		void showEmptyState();

		void showTask(int actionId, TaskDTO model);

	}

	interface Presenter extends BaseContract.Presenter<View> {

	}
}
