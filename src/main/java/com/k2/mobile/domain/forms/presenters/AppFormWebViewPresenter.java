/*
 * Drives the web view that shows one application form. It relays view events to DraftsManager,
 * logs form events, tracks whether a submit is waiting and holds a pending offline action.
 * loadForm stores the form and registers this presenter as the DraftsManager callback, and the
 * page-load and submit methods read that stored form. onStart subscribes to the StateHandler and
 * checks its current state at once, and onStop unsubscribes. Submitting sets the static
 * submitPending flag that onResumeOutbox later reads, and saveOffline records a name and id that
 * sendToOutbox later passes to the view.
 */
package com.k2.mobile.domain.forms.presenters;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;

import javax.inject.Inject;
import javax.inject.Named;

public class AppFormWebViewPresenter
        implements DraftsManager.DraftsCallback, ApplicationFormWebViewContract.Presenter, Observer {

    private final ServiceProvider serviceProvider;
    private final HighPriorityUrlDataStore urlDataStore;
    private final Logger logger;
    private final PermissionAndPackageAvailabilityChecker permissionChecker;
    private final NetworkAvailability networkAvailability;
    private final PreferencesAtm preferences;
    private final StringResourceAtm stringResources;
    private final DraftsManager draftsManager;
    /**
     * Observed only between onStart and onStop; its state is an int that is compared with
     * ErrorStates ordinals.
     */
    private final StateHandler<AppFormWebViewPresenter> stateHandler;
    /**
     * Null until attachView and again after detachView, which is why most view calls here are
     * guarded.
     */
    private ApplicationFormWebViewContract.View view;
    /**
     * Null until loadForm; getFormTitle, onPageLoaded and submitForm treat null as no form loaded.
     */
    private FormDTO form;
    /**
     * Set together with offlineFormId by saveOffline and cleared together by onContinueOffline;
     * hasOfflineForm needs both to be non-empty.
     */
    private String offlineFormName;
    private String offlineFormId;
    /**
     * Static, so the flag is shared by every instance of this presenter and outlives any one of
     * them; saveAndSubmit sets it, and onPageLoaded and onResumeOutbox clear it.
     */
    private static boolean submitPending = false;

    @Inject
    public AppFormWebViewPresenter(@Named("cache") ServiceProvider serviceProvider,
                                   HighPriorityUrlDataStore highPriorityUrlDataStore,
                                   Logger logger,
                                   PermissionAndPackageAvailabilityChecker permissionChecker,
                                   NetworkAvailability networkAvailability,
                                   PreferencesAtm preferences,
                                   StringResourceAtm stringResources,
                                   DraftsManager draftsManager,
                                   StateHandler stateHandler) {
        this.serviceProvider = serviceProvider;
        this.urlDataStore = highPriorityUrlDataStore;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.networkAvailability = networkAvailability;
        this.preferences = preferences;
        this.stringResources = stringResources;
        this.draftsManager = draftsManager;
        this.stateHandler = stateHandler;
        this.form = null;
    }

    @Override
    public void attachView(ApplicationFormWebViewContract.View view) {
        this.view = view;
    }

    @Override
    public void loadForm(FormDTO form) {
        this.form = form;
        // Passing this as the DraftsCallback makes DraftsManager call back into this presenter for
        // the stored form.
        draftsManager.init(this, this.form, null);
    }

    @Override
    public void hideDraftBar() {
    }

    @Override
    public void onTaskAction(Object brokenState) {
    }

    @Override
    public void checkPermissions(PermissionCallback callback) {
        // Only a denial reaches the caller, through onPermissionsNeeded; a grant does nothing
        // here.
        permissionChecker.requestLocationAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                callback.onPermissionsNeeded();
            }
        });
    }

    @Override
    public void logEvent(String tag) {
        if (logger != null) {
            logger.log("Application Forms", tag);
        }
    }

    @Override
    public void onErrorStateChanged() {
        // The state is compared by ordinal, so only TIMEOUT shows the timeout login; any other
        // state, or a missing view, does nothing.
        if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal() && view != null) {
            view.showTimeoutAuthentication();
        }
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showProgress();
        }
    }

    @Override
    public void clearDrafts() {
        draftsManager.onDraftsCancel();
    }

    @Override
    public void pauseDrafts() {
        draftsManager.onDraftsShown();
    }

    @Override
    public void resumeDrafts() {
        draftsManager.onSaveTapped();
    }

    @Override
    public void saveDraft(DraftDTO draftDTO, String trigger) {
        draftsManager.saveDraft(draftDTO, trigger);
    }

    @Override
    public void hideSaving() {
    }

    @Override
    public void onDraftsShown() {
        logEvent("WebView Closed");
        view.close();
    }

    @Override
    public void discardDraft() {
        // Without a view the draft is left as it is; with one, the draft is discarded first and
        // then the view is closed.
        if (view != null && draftsManager != null) {
            draftsManager.onDraftDiscarded();
            view.close();
        }
    }

    @Override
    public void saveAndSubmit() {
        // Set first so that a later onResumeOutbox, before any onPageLoaded clears it, sends to
        // the outbox rather than showing the error dialog.
        submitPending = true;
        draftsManager.onWebViewClosed();
        submitForm();
    }

    @Override
    public void dismiss() {
        if (view != null) {
            view.notifyFormLoaded();
        }
    }

    @Override
    public void hideLoading() {
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        // Cleared on every page load, even when url is null, so any page loaded after
        // saveAndSubmit ends the pending submit.
        submitPending = false;
        if (url != null) {
            if (form != null) {
                // Only forms with a non-null, non-empty url tell
                // DraftsManager, and the loaded url is lowercased first.
                if (form.getUrl() != null && !form.getUrl().isEmpty()) {
                    // Connectivity only picks the log text; the DraftsManager call below follows
                    // in both cases.
                    if (networkAvailability.isConnected()) {
                        logEvent("Form Successfully Loaded Online");
                    } else {
                        logEvent("Form Successfully Loaded Offline");
                    }
                    draftsManager.onUrlChanged(url.toLowerCase());
                }
            }
        }
    }

    @Override
    public void hideDraftPrompt() {
        if (view != null) {
            view.hideDraftsPanel();
        }
    }

    @Override
    public void restoreDraft() {
        if (view != null) {
            view.showMessage();
        }
    }

    @Override
    public void onFormLoadFailed() {
        if (networkAvailability.isConnected()) {
            logEvent("Form Unsuccessfully Loaded Online");
        } else {
            logEvent("Form Unsuccessfully Loaded Offline");
        }
    }

    @Override
    public void showDraftPrompt() {
        if (view != null) {
            view.showDraftsPanel();
        }
    }

    @Override
    public String getFormTitle() {
        // Returns an empty string, not null, when no form is loaded.
        return form == null ? "" : form.getDisplayName();
    }

    @Override
    public void submitForm() {
        // trim() makes a url of only spaces count as empty, so that url is not stored.
        if (form != null && form.getUrl() != null && !form.getUrl().trim().isEmpty()) {
            try {
                urlDataStore.addUrl(form.getUrl());
            } catch (DataStoreException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not a url was stored, including when no form is loaded.
        serviceProvider.start();
        draftsManager.hideDraft();
    }

    private boolean hasOfflineForm() {
        // Name and id must both be non-null and non-empty; a half-set pair counts as no offline
        // form.
        return offlineFormName != null && !offlineFormName.isEmpty() && offlineFormId != null && !offlineFormId.isEmpty();
    }

    @Override
    public void saveOffline(String formName, String formId) {
        // Name and id are recorded and the dialog is shown only when offline, with a view attached
        // and both arguments non-empty; otherwise any earlier pair is kept.
        if (!networkAvailability.isConnected() && view != null && formName != null && !formName.isEmpty() && formId != null && !formId.isEmpty()) {
            offlineFormName = formName;
            offlineFormId = formId;
            view.showConfirmDialog();
            logger.log("Application Forms", "Offline Action");
        }
    }

    @Override
    public void onContinueOffline() {
        // Clearing both fields makes a later sendToOutbox do nothing until saveOffline records a
        // new pair.
        offlineFormName = null;
        offlineFormId = null;
        logger.log("Application Forms", "Offline Action - Continue Tapped");
    }

    @Override
    public void sendToOutbox() {
        // Needs a view and a pair recorded by saveOffline; the pair is not cleared here, so
        // repeated calls send it again.
        if (view != null && hasOfflineForm()) {
            logger.log("Application Forms", "Offline Action - Send To Outbox Tapped");
            view.saveActionOffline(offlineFormName, offlineFormId);
        }
    }

    @Override
    public void onDiscard() {
        discardDraft();
    }

    @Override
    public void onResumeOutbox() {
        // A pending submit is used once: the flag is cleared before sending, so a second call
        // shows the error dialog if a view is attached.
        if (submitPending) {
            submitPending = false;
            sendToOutbox();
        } else if (view != null) {
            view.showErrorDialog();
        }
    }

    @Override
    public void showDraftBar() {
        if (view != null) {
            view.clearDrafts();
        }
    }

    @Override
    public void showDraftSaved(String url) {
    }

    @Override
    public void notifyDraftHidden(String url) {
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void onStart() {
        // Registering and then checking at once means a TIMEOUT set before onStart is still shown.
        stateHandler.addObserver(this);
        onErrorStateChanged();
    }

    @Override
    public void onStop() {
        stateHandler.removeObserver(this);
    }

    /**
     * Lets checkPermissions tell its caller that location access was denied.
     */
    public interface PermissionCallback {
        void onPermissionsNeeded();
    }
}
