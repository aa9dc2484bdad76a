package com.k2.mobile.domain.forms;

import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.core.BaseContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter;

/**
 * Contract for the screen that shows an application form in a web view.
 */
public interface ApplicationFormWebViewContract {

    interface View extends BaseContract.View {

        void close();

        void showTimeoutAuthentication();

        void showProgress();

        void hideProgress();

        void showDraftsPanel();

        void hideDraftsPanel();

        /**
         * Serialises the form as a draft.
         */
        void clearDrafts();

        /**
         * Calls back the presenter's onResumeOutbox a moment later.
         */
        void notifyFormLoaded();

        /**
         * Asks whether an action taken offline goes to the outbox.
         */
        void showConfirmDialog();

        void saveActionOffline(String name, String payload);

        void showMessage();

        void showErrorDialog();
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void detachView();

        void loadForm(FormDTO form);

        void checkPermissions(AppFormWebViewPresenter.PermissionCallback callback);

        String getFormTitle();

        void onStart();

        void onStop();

        void onPageLoaded(String url);

        void onFormLoadFailed();

        void saveDraft(DraftDTO draftDTO, String trigger);

        void resumeDrafts();

        void pauseDrafts();

        void clearDrafts();

        void discardDraft();

        void onDiscard();

        /**
         * The form finished (the page went blank).
         */
        void saveAndSubmit();

        void submitForm();

        void saveOffline(String formName, String formId);

        void sendToOutbox();

        void onContinueOffline();

        void onResumeOutbox();
    }
}
