package com.k2.mobile.domain.drafts.webview;

import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.core.BaseContract;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter;

/**
 * Contract for the screen that reopens a saved draft in its form.
 */
public interface DraftsWebViewContract {

    interface View extends BaseContract.View {

        void setDraft(DraftDTO draft);

        void setTask(TaskDTO task);

        void showTitle(String title);

        void initWebView(String url);

        void closeWebView();

        /**
         * Finishes the screen, reporting the id of the draft that was hidden.
         */
        void draftSaved(String draftId);

        void serializeDraft();

        void showSavePanel();

        void hideSavePanel();

        void showSavingProgress();

        void showLoading();

        void hideLoading();

        /**
         * Inflates the task menu into the given menu object.
         */
        void showOptionsMenu(Object menu);

        void saveOfflineAction(String actionName, String actionData);

        void showActionDialog();

        void onDraftAutoSaved(String name);

        /**
         * Calls back the presenter's onResumeDraftPage a moment later.
         */
        void resumeDraftPage();

        void showTimeOut();

        void showErrorDialog();

        void showSaveToast();

        void showErrorToast();

        void showOutboxToast();

        void showSendErrorDialog();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void detachView();

        void checkPermissions(DraftsWebViewPresenter.PermissionCallback callback);

        void loadDraft(String id);

        void onStart();

        void onStop();

        /**
         * A page of the form started loading.
         */
        void onActionTapped();

        void onPageLoaded(String url);

        void onLoadError(String description);

        /**
         * The form finished (the page went blank).
         */
        void requestOutbox();

        void saveDraft();

        void renameDraft(DraftDTO draft, String description);

        void deleteDraft();

        void resumeDraft();

        void stopDraft();

        void startDraft();

        boolean canHandle(Object menu);

        void onTaskCommand(CommandInterface commandInterface);

        void onDraftsActionResult(int result);

        void onShareTapped();

        void onRedirectTapped();

        void onSleepTapped();

        void saveOfflineAction(String action, String data);

        void onSendToOutboxTapped();

        void onOfflineContinueTapped();

        void onActionComplete();

        void onDoneTapped();

        /**
         * Sends a pending offline action, or closes the screen.
         */
        void onBackPressed();
    }
}
