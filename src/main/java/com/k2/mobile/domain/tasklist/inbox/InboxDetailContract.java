/*
 * Declares the three roles of the inbox task-detail screen. A Wireframe handles loading state,
 * messages, paging and opening related screens for a task. A View has show and hide calls for each
 * part of the screen, and a Presenter is tied to that View through BaseContract.
 */
package com.k2.mobile.domain.tasklist.inbox;

import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.core.BaseContract;

public interface InboxDetailContract {
    interface Wireframe {
        void setLoading(boolean show);

        void showMessage(String message);

        /**
         * Moves to a page given its number and the total page count; the variant below also passes
         * along untyped data.
         */
        void navigateToPage(int pageNumber, int numberOfPages);

        void navigateToPageWithData(int pageNumber, int numberOfPages, Object data);

        void close();

        /**
         * Opens a task with no action chosen; openTaskWithDetails opens it on a named action
         * instead.
         */
        void openTask(TaskDTO selectedTask);

        /**
         * Opens the action screen for the named action ("Share", "Redirect" or "Sleep"), with the
         * user search text to restore.
         */
        void openTaskWithDetails(TaskDTO selectedTask, String selectedAction, String cachedSearchText);

        void openComments(TaskDTO selectedTask);

        void openAttachments(TaskDTO selectedTask);

        void openHistory(TaskDTO selectedTask);

        void goBack();
    }

    /**
     * Most calls come in show and hide pairs, one pair per element, such as the claim, release,
     * follow, reassign, delegate, approve, reject, save and submit buttons.
     */
    interface View extends BaseContract.View {
        void showTitle(String text);

        void showSubtitle(String text);

        void showHeader();

        void hideHeader();

        void showProgress();

        void hideProgress();

        void showRefreshing();

        void hideRefreshing();

        void hideEmptyState();

        void showTask(TaskDTO task);

        void showRetry();

        void hideRetry();

        void showClaimButton();

        void hideClaimButton();

        void showReleaseButton();

        void hideReleaseButton();

        void showFollowButton();

        void hideFollowButton();

        void showReassignButton();

        void hideReassignButton();

        void showDelegateButton();

        void hideDelegateButton();

        void showApproveButton();

        void hideApproveButton();

        void showRejectButton();

        void hideRejectButton();

        void showSaveButton();

        void hideSaveButton();

        void showSubmitButton();

        void hideSubmitButton();

        void enableActions();

        void disableActions();

        void setBusy(boolean value);

        void showConfirmation();

        void dismissConfirmation();

        void showDetails();

        void hideDetails();

        void showNotes();

        void showComments();

        void hideComments();

        void showAttachments();

        void hideAttachments();

        void showHistory();

        void hideHistory();

        void showNavigation();

        void hideNavigation();

        void hideRefreshSpinner();

        void hideEditor();

        void showOfflineBanner();

        void hideOfflineBanner();

        void showEmptyState();

        void clearView();

        void showLoading();

        void hideLoading();

        void showError(String error);

        void setFavorite(boolean isFavorite);

        void showSelectedTask(TaskDTO task);

        void setEditable(boolean isEditable);
    }

    /**
     * Adds no methods of its own; its behaviour is whatever BaseContract.Presenter declares, bound
     * to this View type.
     */
    interface Presenter extends BaseContract.Presenter<View> {
    }
}
