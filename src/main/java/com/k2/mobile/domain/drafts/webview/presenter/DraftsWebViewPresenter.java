/*
 * Drives the web view for one saved draft. loadDraft reads the draft by id, hands it to the view
 * and to the drafts manager, and then loads the draft page when online or when an offline license
 * is held. The presenter passes itself to the manager as its callback and turns manager events
 * into view calls. Between onStart and onStop it observes the state handler and shows a timeout
 * when the state is TIMEOUT. An offline form action is held in two fields until the user continues
 * or sends it to the outbox. loadDraft must run before the task actions, which read the draft
 * field.
 */
package com.k2.mobile.domain.drafts.webview.presenter;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsHelper;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.webform.WebFormContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DraftsWebViewPresenter implements DraftsManager.DraftsCallback, DraftsWebViewContract.Presenter, Observer {
    /**
     * Static, so all instances share it. requestOutbox sets it, and the next page load or back
     * press clears it.
     */
    private static boolean outboxPending = false;
    private final Logger logger;
    private final NetworkAvailability networkAvailability;
    private final OfflineFormsDataStore offlineFormsDataStore;
    private final LoginService loginService;
    private final BuildServices buildServices;
    private final WebFormContract.Wireframe wireframe;
    private final DraftsDataInteractor draftsInteractor;
    private final DraftsManager draftsManager;
    private final PermissionAndPackageAvailabilityChecker permissionChecker;
    private final StateHandler<DraftsWebViewPresenter> stateHandler;
    private final SyncTaskDataInteractor syncTaskInteractor;
    /**
     * Set by loadDraft, and null until then or when the id is not found.
     */
    private DraftDTO draft;
    private DraftsWebViewContract.View view;
    /**
     * Kept with the payload from saveOfflineAction until onOfflineContinueTapped clears both or
     * onSendToOutboxTapped forwards them.
     */
    private String offlineActionName;
    private String offlineActionPayload;

    @Inject
    public DraftsWebViewPresenter(Logger logger, DraftsDataInteractor draftsInteractor, PermissionAndPackageAvailabilityChecker permissionChecker, LoginService loginService, NetworkAvailability networkAvailability, OfflineFormsDataStore offlineFormsDataStoreService, BuildServices buildServices, DraftsManager draftsManager, StateHandler stateHandler, WebFormContract.Wireframe wireframe, SyncTaskDataInteractor syncTaskInteractor) {
        super();
        this.logger = logger;
        this.draftsInteractor = draftsInteractor;
        this.permissionChecker = permissionChecker;
        this.loginService = loginService;
        this.networkAvailability = networkAvailability;
        this.offlineFormsDataStore = offlineFormsDataStoreService;
        this.buildServices = buildServices;
        this.draftsManager = draftsManager;
        this.stateHandler = stateHandler;
        this.wireframe = wireframe;
        this.syncTaskInteractor = syncTaskInteractor;
    }

    /**
     * Both the offline page load and the offline retry in onLoadError depend on this license
     * check.
     */
    private boolean hasOfflineLicense() {
        return loginService.hasValidLicense();
    }

    private void loadDraftPage() {
        // Draft web page must be loaded from the internet or from offline data store
        if (!networkAvailability.isConnected() && !hasOfflineLicense()) {
            logEvent("Drafts WebView Closed No Network and No Offline License");
            view.closeWebView();
        } else {
            try {
                String url = DraftsHelper.buildDraftUrl(draft);
                view.initWebView(url);
            } catch (Exception e) {
                view.closeWebView();
            }
        }
    }

    /**
     * Log the load failed event and close the view
     */
    private void onLoadFailed() {
        logEvent("Drafts WebView Unsuccessfully Loaded");
        view.closeWebView();
    }

    /**
     * @return {@code true} if there is an offline action name and payload saved
     */
    private boolean hasOfflineAction() {
        // An action with an empty payload counts as no action.
        return (offlineActionName != null && !offlineActionName.isEmpty()) && (offlineActionPayload != null && !offlineActionPayload.isEmpty());
    }

    /**
     * Returns true if the network is connected, the service is available and the load error
     * description reports that the URL couldn't be found.
     */
    private boolean isCouldntFindUrlError(String description) {
        // Matching ignores case, so "Couldn't find the URL." and "COULDN'T FIND THE URL." both
        // match, while a null or empty description never does.
        return (networkAvailability.isConnected() && buildServices.isServiceAvailable() && (description != null && !description.isEmpty()) && description.toLowerCase().contains("couldn't find the url."));
    }

    @Override
    public void onSleepTapped() {
        // Only task drafts offer sleep, so other draftable objects are ignored. This reads draft,
        // so loadDraft must have run.
        if (draft.getDraftableObject() instanceof TaskDTO) {
            logEvent("Sleep Tapped");
            wireframe.openTaskActions((TaskDTO) draft.getDraftableObject(), "Sleep", "");
        }
    }

    @Override
    public void onActionTapped() {
        logEvent("Action Tapped");
    }

    @Override
    public void onErrorStateChanged() {
        // Compares the handler's int state with the ordinal of TIMEOUT, so the order of the enum's
        // constants matters.
        if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal()) {
            view.showTimeOut();
        }
    }

    @Override
    public void restoreDraft() {
        if (view != null) {
            view.resumeDraftPage();
        }
    }

    /**
     * Result of performing the action; result codes 2 and 4 finish the action and close the view
     *
     * @param result result code of the action
     */
    @Override
    public void onDraftsActionResult(int result) {
        // Any other code leaves the view open.
        if (result == 2 || result == 4) {
            draftsManager.hideDraft();
            onDraftsShown();
        }
    }

    @Override
    public void onTaskCommand(CommandInterface commandInterface) {
        if (draft.getDraftableObject() instanceof TaskDTO) {
            logEvent("Task Actioned");

            // The interactor takes a list, so the single command is wrapped in a one-item list
            // before the draft is hidden and the view closed.
            List<CommandInterface> commands = new ArrayList<>();
            commands.add(commandInterface);

            syncTaskInteractor.executeTaskCommands((TaskDTO) draft.getDraftableObject(), commands);
            draftsManager.hideDraft();
            onDraftsShown();
        }
    }

    @Override
    public void renameDraft(DraftDTO selectedDraft, String customDisplayName) {
        // The manager receives the draft and the untrimmed name.
        draftsManager.saveDraft(selectedDraft, customDisplayName);
    }

    @Override
    public void attachView(DraftsWebViewContract.View view) {
        this.view = view;
    }

    @Override
    public void checkPermissions(final PermissionCallback callback) {
        // Only a denial reaches the caller; a grant does nothing here.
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
    public void onTaskAction(Object object) {
        if (this.view != null) {
            this.view.showOptionsMenu(object);
            // Casts without a type check, so it assumes the draft holds a task.
            this.view.setTask((TaskDTO) draft.getDraftableObject());
        }
    }

    /**
     * Log a Drafts WebView event
     *
     * @param message event message
     */
    @Override
    public void logEvent(String message) {
        if (logger != null) {
            logger.log("Drafts WebView", message);
        }
    }

    /**
     * Save the offline action
     *
     * @param action offline action name
     * @param data   offline action data
     */
    @Override
    public void saveOfflineAction(String action, String data) {
        // Stores the action only when offline and both values are non-empty. For example, when
        // online, or offline with an empty payload, nothing is stored and no dialog appears.
        if (!networkAvailability.isConnected() && (action != null && !action.isEmpty()) && (data != null && !data.isEmpty())) {
            offlineActionName = action;
            offlineActionPayload = data;
            view.showActionDialog();
            logger.log("Drafts WebView", "Offline Action");
        }
    }


    @Override
    public void dismiss() {
        if (view != null) {
            view.showOutboxToast();
        }
    }

    /**
     * Shows the error text.
     *
     * @param text The error text
     */
    @Override
    public void showDraftSaved(String text) {
        if (view != null) {
            view.onDraftAutoSaved(text);
        }
    }

    @Override
    public boolean canHandle(Object draftableObject) {
        return draftsManager.onTaskAction(draftableObject);
    }

    @Override
    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void notifyDraftHidden(String title) {
        if (view != null) {
            view.draftSaved(title);
        }
    }

    @Override
    public void showDraftBar() {
        if (view != null) {
            view.serializeDraft();
        }
    }

    @Override
    public void loadDraft(String id) {
        // A missing draft closes the view. Otherwise the view and the manager get the draft before
        // the page load, which may itself close the view.
        this.draft = draftsInteractor.getDraft(id);

        if (draft != null) {
            view.setDraft(draft);
            view.showTitle(DraftsHelper.getDisplayName(draft));

            draftsManager.init(this, draft.getDraftableObject(), draft);
            loadDraftPage();
        } else {
            logEvent("Drafts WebView Could Not Load Draft From Database");
            view.closeWebView();
        }
    }

    @Override
    public void hideDraftPrompt() {
        if (view != null) {
            view.hideSavePanel();
        }
    }

    /**
     * @see DraftsWebViewContract.Presenter#onLoadError(String)
     */
    @Override
    public void onLoadError(String description) {
        if (view != null) {
            // Ignores "couldn't find the URL" errors while online with the service available.
            // Online, any other error shows a toast and closes the view. Offline with a cached
            // form and a license, the page is retried. Otherwise an error dialog shows and the
            // view closes.
            if (!isCouldntFindUrlError(description)) {
                if (networkAvailability.isConnected()) {
                    view.showErrorToast();
                    onLoadFailed();
                } else if (offlineFormsDataStore.isFormCached(draft.getUrl()) && hasOfflineLicense()) {
                    String url = DraftsHelper.buildDraftUrl(draft);
                    view.initWebView(url);
                } else {
                    view.showErrorDialog();
                    onLoadFailed();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        if (view != null) {

            // A loaded page drops any pending outbox request, so a later back press closes the
            // view instead.
            outboxPending = false;

            logEvent("Drafts WebView Successfully Loaded");

            // The manager is told of the new URL after the outbox flag is reset.
            draftsManager.onUrlChanged(url);
        }
    }

    @Override
    public void hideSaving() {
        if (view != null) {
            view.showSaveToast();
        }
    }

    /**
     * Expects an attached view. It closes the view after task commands and finishing action
     * results as well as when the manager calls it.
     */
    @Override
    public void onDraftsShown() {
        logEvent("WebView Closed");
        view.closeWebView();
    }

    @Override
    public void hideDraftBar() {
        if (view != null) {
            view.showSavingProgress();
        }
    }

    @Override
    public void showDraftPrompt() {
        if (view != null) {
            view.showSavePanel();
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * resumeDraft, stopDraft, startDraft, saveDraft and deleteDraft each forward to one manager
     * method with a different name; for example, saveDraft calls loadDraft.
     */
    @Override
    public void resumeDraft() {
        draftsManager.onSaveTapped();
    }

    @Override
    public void stopDraft() {
        draftsManager.onDraftsShown();
    }

    @Override
    public void requestOutbox() {
        // Set before the manager call, so the next back press sends the saved offline action
        // instead of closing.
        outboxPending = true;
        draftsManager.onWebViewClosed();
    }

    @Override
    public void startDraft() {
        draftsManager.onDraftsCancel();
    }

    /**
     * Hides the draft before closing, and does nothing when no view is attached.
     */
    @Override
    public void onActionComplete() {
        if (view != null) {
            logEvent("Drafts WebView Action Complete");
            draftsManager.hideDraft();
            view.closeWebView();
        }
    }

    @Override
    public void saveDraft() {
        draftsManager.loadDraft();
    }

    @Override
    public void deleteDraft() {
        draftsManager.onDraftDeleted();
    }

    @Override
    public void onDoneTapped() {
        // Done shares the action-complete path, so it also hides the draft.
        onActionComplete();
    }

    @Override
    public void onOfflineContinueTapped() {
        // Clearing both makes hasOfflineAction false, so a later outbox tap sends nothing.
        offlineActionName = null;
        offlineActionPayload = null;
        logger.log("Drafts WebView", "Offline Action - Continue Tapped");
    }

    @Override
    public void onSendToOutboxTapped() {
        if (view != null) {
            if (hasOfflineAction()) {
                logger.log("Drafts WebView", "Offline Action - Send To Outbox Tapped");
                // The view receives the saved name and payload.
                view.saveOfflineAction(offlineActionName, offlineActionPayload);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With an outbox request pending, a back press sends the saved offline action, if any,
        // instead of closing. The flag is cleared first, so the next press closes the
        // view.
        if (outboxPending) {
            outboxPending = false;
            onSendToOutboxTapped();
        } else if (view != null) {
            view.closeWebView();
        }
    }

    @Override
    public void onStart() {
        // Registers before checking the current state, so a timeout that occurred while stopped
        // shows at once.
        stateHandler.addObserver(this);
        onErrorStateChanged();
    }

    @Override
    public void onStop() {
        // Pairs with onStart, so the handler stops notifying this presenter once it has stopped.
        stateHandler.removeObserver(this);
    }

    @Override
    public void onRedirectTapped() {
        if (draft.getDraftableObject() instanceof TaskDTO) {
            logEvent("Redirect Tapped");
            wireframe.openTaskActions((TaskDTO) draft.getDraftableObject(), "Redirect", "");
        }
    }

    @Override
    public void onShareTapped() {
        if (draft.getDraftableObject() instanceof TaskDTO) {
            logEvent("Share Tapped");
            wireframe.openTaskActions((TaskDTO) draft.getDraftableObject(), "Share", "");
        }
    }

    /**
     * Implemented by callers of checkPermissions to learn that location access was denied.
     */
    public interface PermissionCallback {
        public void onPermissionsNeeded();
    }
}
