package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.core.BaseContract;

/**
 * Groups the View, Presenter and Wireframe of the task form screen, which shows a task's web form
 * and keeps its drafts.
 */
public interface WebFormContract {

    /**
     * The screen that holds the form's web view.
     */
    interface View extends BaseContract.View {

        void loadForm(String url);

        void setFormTitle(String title);

        /**
         * Closes the screen and reports navigationId as its result.
         */
        void closeForm(String navigationId, boolean taskIsOnServer);

        void showOfflineError();

        void showOfflineLoadError();

        /**
         * Asks whether an action taken offline goes to the outbox.
         */
        void showConfirmDialog();

        void saveFormActionOffline(String actionName, String actionData);

        void requestAttachmentPermissions();

        void showProcessingDialog();

        void dismissProgressDialog();

        void showSubmittingProgress();

        void notifyDraftAutoSaved(String formattedTime);

        void showDraftsSavePanel();

        void hideDraftsSavePanel();

        void serializeDraft();

        /**
         * Calls back the presenter's onContinueTapped a moment later.
         */
        void processCompletionDelayed();

        void showStatusMessage();

        void showInfoDialog();
    }

    /**
     * Drives the task form screen.
     */
    interface Presenter extends BaseContract.Presenter<View> {

        void detachView();

        void onTaskLoaded(TaskDTO task);

        void setTask(TaskDTO task);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onTaskActioned(TaskDTO task, CommandInterface commandInterface);

        void onActionTapped();

        void onShareTapped();

        void onRedirectTapped();

        void onSleepTapped();

        void performAction(String action, String comments);

        void onStateChanged(int state);

        void setOfflineAction(String offlineActionName, String offlineActionValue);

        void sendOfflineAction();

        void clearOfflineAction();

        void onFormLoaded(String url);

        void onFormLoadFailed();

        /**
         * The form is done (the page went blank): the task is checked on the server.
         */
        void onFormDone();

        void onContinueTapped();

        void onDraftSelected(DraftDTO draft, String formUrl);

        void onDraftsRequested();

        /**
         * Serialising the form or choosing an attachment failed: the draft is discarded.
         */
        void onFormError();


        void onBackPressed();

        void onClose();
    }

    /**
     * Navigation out of the task form screen.
     */
    interface Wireframe {

        void showTimeOutAuthentication();

        void openTaskActions(TaskDTO task, String selectedAction, String cachedSearchText);
    }
}
