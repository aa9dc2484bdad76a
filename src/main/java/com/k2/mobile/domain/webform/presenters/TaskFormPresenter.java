/*
 * Drives the task form screen. onTaskLoaded stores the task, picks a draft url or the task's form
 * url, and asks the view to load it; the view then reports load results, draft events and action
 * taps back. Finishing the form through onFormDone or onDraftsShown runs syncTask, and
 * updateTaskCallback uses the server's copy of the task to decide which message key closes the
 * form. Offline actions are stored by setOfflineAction and passed on by sendOfflineAction. The
 * task, view, offline action, shared flag and loading flag are mutable fields shared by these
 * methods.
 */
package com.k2.mobile.domain.webform.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsHelper;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.webform.WebFormContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter that loads task forms and drafts.
 */
public class TaskFormPresenter implements DraftsManager.DraftsCallback, Observer, WebFormContract.Presenter
{
    private final SyncTaskDataInteractor      syncTaskDataInteractor;

    /**
     * Result handler for syncTask. Both branches do nothing once the view is detached, so a
     * response arriving after detachView is dropped.
     */
    private final UpdateTaskInteractor.Callback updateTaskCallback   = new UpdateTaskInteractor.Callback()
                                                                       {

                                                                           @Override
                                                                           public void onError(
                                                                                 RequestException e)
                                                                           {

                                                                               if (view != null)
                                                                               {
                                                                                   // Error code 3 deletes the task locally, closes with
                                                                                   // the taskNotOnServer key and discards the draft.
                                                                                   // Any other code closes with the webformTaskShared
                                                                                   // or taskIsOnServer key through
                                                                                   // handleTaskNotAvailable.
                                                                                   if (e.getErrorCode() == 3)
                                                                                   {
                                                                                       deleteTask(task
                                                                                             .getSerialNumber());
                                                                                       markTaskNotOnServer();
                                                                                       draftsManager.onDraftDiscarded();
                                                                                   }
                                                                                   else
                                                                                   {
                                                                                       handleTaskNotAvailable();
                                                                                   }
                                                                               }

                                                                           }

                                                                           @Override
                                                                           public void onSuccess(
                                                                                 TaskDTO remoteTask)
                                                                           {

                                                                               if (view != null)
                                                                               {
                                                                                   // The status is compared case-insensitively and a
                                                                                   // null status counts as not open. For example,
                                                                                   // "OPEN" saves the local task as open, while null
                                                                                   // falls through to handleTaskNotAvailable.
                                                                                   if (remoteTask
                                                                                         .getStatus() != null
                                                                                         && remoteTask
                                                                                               .getStatus()
                                                                                               .equalsIgnoreCase(
                                                                                                     "open"))
                                                                                   {
                                                                                       // The
                                                                                       // server
                                                                                       // has
                                                                                       // a
                                                                                       // currently
                                                                                       // open
                                                                                       // task.

                                                                                       task.setStatus("open");

                                                                                       // The local task is saved as open before the form
                                                                                       // closes; a failed save is only printed, and the
                                                                                       // form still closes.
                                                                                       saveTask(task);
                                                                                       view.closeForm(
                                                                                             "taskIsOnServerOpenStatus",
                                                                                             taskSharedWithUser);
                                                                                       draftsManager.hideDraft();
                                                                                   }
                                                                                   else
                                                                                   {
                                                                                       handleTaskNotAvailable();
                                                                                   }
                                                                               }
                                                                           }
                                                                       };

    private final UpdateTaskInteractor updateTaskInteractor;

    private final TaskDataStore                 taskDataStore;

    private final LoginService                  loginService;

    private final NetworkAvailability           networkAvailability;

    private final OfflineFormsDataStore         offlineFormsDataStore;

    private final HighPriorityUrlDataStore      highPriorityUrlDataStore;

    private final WebFormContract.Wireframe     wireframe;

    private final Logger                        logger;

    private final PermissionAndPackageAvailabilityChecker permissionChecker;

    private final DraftsDataInteractor          draftsDataInteractor;

    private final PreferencesAtm                preferencesAtm;

    private final StringResourceAtm             stringResourceAtm;

    /**
     * Receives this presenter as its callback through init in loadDraft; many view events are
     * forwarded to it.
     */
    private final DraftsManager                 draftsManager;

    private final StateHandler<TaskFormPresenter> stateHandler;

    /**
     * Set to true by onStateChanged with state 3 and reset by onTaskActioned. It chooses the
     * webformTaskShared key and the second closeForm argument.
     */
    private boolean                             taskSharedWithUser;

    /**
     * Set through setTask. syncTask, loadHighPriorityUrl and onFormLoadFailed dereference it
     * without a null check, so setTask must run before them.
     */
    private TaskDTO                             task;

    /**
     * Pending offline action name and value. Both must be non-empty for sendOfflineAction to pass
     * them on, and clearOfflineAction nulls both.
     */
    private String                              offlineActionName;

    private String                              offlineActionValue;

    private WebFormContract.View                        view;

    /**
     * Held per presenter instance. onFormDone sets it;
     * onFormLoaded and onContinueTapped clear it.
     */
    private boolean                             formLoading          = false;

    @Inject
    public TaskFormPresenter(UpdateTaskInteractor updateTaskInteractor, SyncTaskDataInteractor syncTaskDataInteractor, TaskDataStore taskDataStore, LoginService loginService,
                NetworkAvailability networkAvailability, OfflineFormsDataStore offlineFormsDataStore, HighPriorityUrlDataStore highPriorityUrlDataStore, WebFormContract.Wireframe wireframe,
                Logger logger, PermissionAndPackageAvailabilityChecker permissionChecker, DraftsDataInteractor draftsDataInteractor, PreferencesAtm preferencesAtm,
                StringResourceAtm stringResourceAtm, DraftsManager draftsManager, StateHandler stateHandler)
    {
        this.updateTaskInteractor = updateTaskInteractor;
        this.syncTaskDataInteractor = syncTaskDataInteractor;
        this.taskDataStore = taskDataStore;
        this.loginService = loginService;
        this.networkAvailability = networkAvailability;
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.highPriorityUrlDataStore = highPriorityUrlDataStore;
        this.wireframe = wireframe;
        this.logger = logger;
        this.permissionChecker = permissionChecker;
        this.draftsDataInteractor = draftsDataInteractor;
        this.preferencesAtm = preferencesAtm;
        this.stringResourceAtm = stringResourceAtm;
        this.draftsManager = draftsManager;
        this.stateHandler = stateHandler;

        taskSharedWithUser = false;
    }

    /**
     * Shows the task's activity name as the title.
     */
    private void showTaskTitle()
    {

        if (task != null)
        {
            // Uses the activity name; with no task the title is set to an empty string rather than
            // left unchanged.
            view.setFormTitle(task.getActivityName());
        }
        else
        {
            view.setFormTitle("");
        }
    }

    private boolean isLoggedIn()
    {
        return loginService.isLoggedIn();
    }

    /**
     * Closes the form when the task is not open on the server.
     */
    private void handleTaskNotAvailable()
    {
        // The shared case passes true to closeForm and the other case passes false, so the second
        // argument equals taskSharedWithUser.
        if (taskSharedWithUser)
        {
            view.closeForm("webformTaskShared", true);
        }
        else
        {
            view.closeForm("taskIsOnServer", false);
        }
        draftsManager.hideDraft();
    }

    /**
     * Marks a task as not existing on a server.
     */
    private void markTaskNotOnServer()
    {
        view.closeForm("taskNotOnServer", false);
    }

    /**
     * Adds the task's form url to the high priority urls.
     */
    private void loadHighPriorityUrl()
    {
        String taskFormUrl = task.getFormUrl();
        // Null, empty and whitespace-only urls are skipped. A data store failure is printed and
        // otherwise ignored, so callers carry on.
        if (taskFormUrl != null && !taskFormUrl.trim().isEmpty())
        {
            try
            {
                highPriorityUrlDataStore.addUrl(task.getFormUrl());
            }
            catch (DataStoreException e)
            {
                e.printStackTrace();
            }
        }
    }

    private boolean hasOfflineAction()
    {
        // Both parts must be non-null and non-empty; whitespace-only values still count.
        return offlineActionName != null && !offlineActionName.isEmpty() && offlineActionValue != null && !offlineActionValue.isEmpty();
    }

    /**
     * Loads a draft into the form if one exists.
     * @param task The task's details.
     */
    private void loadDraft(TaskDTO task)
    {
        // A null argument does nothing: no form is loaded and the drafts manager is not
        // initialised.
        if (task != null)
        {
            // The draft is looked up by the argument's serial number, but the fallback urls come
            // from this.task. onTaskLoaded sets both to the same object before calling.
            DraftDTO draft = draftsDataInteractor.findDraft(task.getSerialNumber());

            String url = null;
            if (draft != null)
            {
                try
                {
                    // If building the draft url throws, the task's own form url is loaded instead,
                    // so a broken draft still opens the form.
                    url = DraftsHelper.buildDraftUrl(draft);
                }
                catch (Exception e)
                {
                    url = this.task.getFormUrl();
                }
                showForm(url);
            }
            else
            {
                showForm(this.task.getFormUrl());
            }
            // Runs after the load request, with a null draft when none was found.
            draftsManager.init(this, this.task, draft);
        }
    }

    /**
     * Loads a form into the form container.
     * @param formUrl The url of the form that should be loaded.
     */
    private void showForm(String formUrl)
    {
        // The offline error appears only when the device is both disconnected and logged out.
        // Being either connected or logged in is enough to attempt the load.
        if (!networkAvailability.isConnected() && !isLoggedIn())
        {
            view.showOfflineError();
        }
        else
        {
            view.loadForm(formUrl);
        }
    }

    @Override
    public void onStart()
    {
        // Registers for state callbacks and then checks the current state at once, so a timeout
        // already in effect is shown without waiting for a change.
        stateHandler.addObserver(this);
        onErrorStateChanged();
    }

    /**
     * Updates the task from the server.
     */
    public void syncTask()
    {
        // Starts the server update before showing the dialog; the result arrives later in
        // updateTaskCallback. Both task and view must already be set.
        updateTaskInteractor.start(task.getSerialNumber(), updateTaskCallback);
        view.showProcessingDialog();
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onStop()
    {
        stateHandler.removeObserver(this);
    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void onErrorStateChanged()
    {
        // Only the TIMEOUT state is acted on, by comparing its enum ordinal with the handler's int
        // state.
        if (stateHandler.getState() == ErrorStates.TIMEOUT.ordinal())
        {
            wireframe.showTimeOutAuthentication();
        }
    }

    @Override
    public void attachView(WebFormContract.View view)
    {
        // Stores the view. Methods that null-check it stay silent until this runs, while others
        // such as showForm and setOfflineAction require it.
        this.view = view;
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    @Override
    public void dismiss()
    {
        if (view != null)
        {
            view.processCompletionDelayed();
        }
    }

    /**
     * Handles a change of the task's state.
     */
    @Override
    public void onStateChanged(int state)
    {

        // State 3 only records sharing for later close calls. States 2 and 4 both close with the
        // taskNotOnServer key and reset the draft state, and other values are ignored. The view is
        // not null-checked on these paths.
        if (state == 3)
        {
            taskSharedWithUser = true;

        }
        else if (state == 2)
        {
            markTaskNotOnServer();
            draftsManager.resetDraftState();
        }
        else if (state == 4)
        {
            view.closeForm("taskNotOnServer", false);
            draftsManager.resetDraftState();
        }
    }

    @Override
    public void onDraftSelected(DraftDTO draft, String draftName)
    {

        draftsManager.saveDraft(draft, draftName);
    }

    /**
     * Loads a task's details if there is one.
     * @param task The task's details.
     */
    @Override
    public void onTaskLoaded(TaskDTO task)
    {
        // Location access is requested first. A denial makes the view ask for attachment
        // permissions, and a grant does nothing. The load steps below do not use the permission
        // result.
        permissionChecker.requestLocationAccess(new PermissionAndPackageAvailabilityChecker.PermissionResult()
        {
            @Override
            public void onPermissionGranted()
            {
            }

            @Override
            public void onPermissionDenied()
            {
                if (view != null)
                {
                    view.requestAttachmentPermissions();
                }
            }
        });

        // setTask must come before loadDraft, which reads this.task for the form url and passes it
        // to draftsManager.init.
        setTask(task);
        loadDraft(task);
        showTaskTitle();
    }

    /**
     * Gets called, when a user chooses to action a task.
     */
    @Override
    public void onTaskActioned(TaskDTO task, CommandInterface commandInterface)
    {

        logger.log("Task Action", "Task Actioned");

        // Clears the shared flag before the task is replaced, so later onClose calls pass false.
        taskSharedWithUser = false;

        setTask(task);

        List<CommandInterface> commandInterfaces = new ArrayList<>();
        commandInterfaces.add(commandInterface);

        // The draft state is reset before the command runs and before the form closes.
        draftsManager.resetDraftState();

        // The single command is wrapped in a list because executeTaskCommands takes a list. The
        // form is closed as soon as that call returns.
        syncTaskDataInteractor.executeTaskCommands(task, commandInterfaces);

        markTaskNotOnServer();
    }

    @Override
    public void onDraftsShown()
    {
        // Same as onFormDone except that the loading flag is left unchanged.
        syncTask();
        loadHighPriorityUrl();
    }

    @Override
    public void restoreDraft()
    {
        if (view != null)
        {
            view.showStatusMessage();
        }
    }

    @Override
    public void onTaskAction(Object o)
    {

    }

    @Override
    public void onBackPressed()
    {
        onClose();
    }

    @Override
    public void onClose()
    {
        if (view != null)
        {
            // This always uses the taskNotOnServer key; only the second argument varies with the
            // shared flag.
            view.closeForm("taskNotOnServer", taskSharedWithUser);
        }
        // The draft state is reset even when no view is attached.
        draftsManager.resetDraftState();
    }

    @Override
    public void logEvent(String msg)
    {
        if (logger != null)
        {
            logger.log("TaskForm", msg);
        }
    }

    @Override
    public void onFormLoadFailed()
    {
        // Only the log wording depends on connectivity here; the retry decision below checks it
        // again.
        if (networkAvailability.isConnected())
        {
            logEvent("Form Unsuccessfully Loaded Online");
        }
        else
        {
            logEvent("Form Unsuccessfully Loaded Offline");
        }
        // Retries from the cache only when the device is disconnected, the task's form is cached
        // and the user is logged in. A failure while connected always shows the offline load
        // error.
        if (!networkAvailability.isConnected() && offlineFormsDataStore.isFormCached(task.getFormUrl()) && isLoggedIn())
        {
            view.loadForm(task.getFormUrl());
        }
        else
        {
            view.showOfflineLoadError();
        }
    }

    @Override
    public void performAction(String action, String comments)
    {

        // Hands the task and the chosen action to the wireframe. Redirect, Share and Sleep below
        // do the same with fixed names and empty comments.
        wireframe.openTaskActions(task, action, comments);
    }

    @Override
    public void onRedirectTapped()
    {
        logEvent("Redirect Tapped");
        wireframe.openTaskActions(task, "Redirect", "");
    }

    @Override
    public void onShareTapped()
    {
        logEvent("Share Tapped");
        wireframe.openTaskActions(task, "Share", "");
    }

    @Override
    public void onSleepTapped()
    {
        logEvent("Sleep Tapped");
        wireframe.openTaskActions(task, "Sleep", "");
    }

    @Override
    public void onActionTapped()
    {
        logEvent("Action Tapped");
    }

    @Override
    public void setTask(TaskDTO task)
    {
        this.task = task;
    }

    @Override
    public void showLoading()
    {
        if (view != null)
        {
            view.showSubmittingProgress();
        }
    }

    /**
     * Passes the stored offline action to the view.
     */
    @Override
    public void sendOfflineAction()
    {
        // Needs an attached view and a complete action. The stored values are kept after sending;
        // only clearOfflineAction removes them.
        if (view != null && hasOfflineAction())
        {
            logger.log("TaskForm", "Offline Action - Send To Outbox Tapped");
            view.saveFormActionOffline(offlineActionName, offlineActionValue);
        }
    }

    @Override
    public void clearOfflineAction()
    {
        offlineActionName = null;
        offlineActionValue = null;
        // Logs the Continue choice after clearing, so a later sendOfflineAction finds nothing to
        // send.
        logger.log("TaskForm", "Offline Action - Continue Tapped");
    }

    /**
     * Sends the stored offline action if a form load was started, otherwise lets the view continue.
     */
    @Override
    public void onContinueTapped()
    {
        // Example: onFormDone sets formLoading, the user taps Continue, and the pending offline
        // action is sent. After onFormLoaded the flag is false, so the info dialog is shown
        // instead.
        if (formLoading)
        {
            formLoading = false;
            sendOfflineAction();
        }
        else if (view != null)
        {
            view.showInfoDialog();
        }
    }

    @Override
    public void showDraftPrompt()
    {
        if (view != null)
        {
            view.showDraftsSavePanel();
        }
    }

    @Override
    public void showDraftSaved(String message)
    {
        if (view != null)
        {
            view.notifyDraftAutoSaved(message);
        }
    }

    @Override
    public void notifyDraftHidden(String message)
    {

    }

    @Override
    public void onFormDone()
    {
        // The flag is set before syncTask, so a Continue tap during the sync sends the offline
        // action.
        formLoading = true;
        syncTask();
        loadHighPriorityUrl();
    }

    @Override
    public void setOfflineAction(String offlineActionName, String offlineActionValue)
    {
        // Values are stored only while the device is disconnected and both parts are non-empty.
        // Otherwise the earlier values stay and no dialog appears.
        if (!networkAvailability.isConnected() && offlineActionName != null && !offlineActionName.isEmpty() && offlineActionValue != null && !offlineActionValue.isEmpty())
        {
            this.offlineActionName = offlineActionName;
            this.offlineActionValue = offlineActionValue;

            // Requires an attached view, because this line has no null check.
            view.showConfirmDialog();
            logger.log("TaskForm", "Form Actioned Offline");
        }
    }

    public boolean saveTask(TaskDTO task)
    {
        boolean result = false;

        try
        {
            // Returns true only if the store accepted the task; a DataStoreException is printed
            // and reported as false.
            taskDataStore.saveTask(task);
            result = true;
        }
        catch (DataStoreException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    public boolean deleteTask(String serialNumber)
    {
        boolean result = false;

        try
        {
            // Same pattern as saveTask: false means the store threw, and updateTaskCallback
            // ignores the result.
            taskDataStore.deleteTask(serialNumber);
            result = true;
        }
        catch (DataStoreException e)
        {
            e.printStackTrace();
        }

        return result;

    }

    @Override
    public void hideLoading()
    {
        if (view != null)
        {
            view.dismissProgressDialog();
        }
    }

    @Override
    public void onFormLoaded(String message)
    {
        // Clears the loading flag, so a later onContinueTapped continues offline instead of
        // sending.
        formLoading = false;
        String success = "";
        // The log wording follows connectivity at the moment the load finishes, not when it
        // started.
        if (networkAvailability.isConnected())
        {
            success = "Form Successfully Loaded Online";
        }
        else
        {
            success = "Form Successfully Loaded Offline";
        }
        logEvent(success);
        // message is lowercased here, so it must be non-null or this line throws.
        draftsManager.onUrlChanged(message.toLowerCase());
    }

    @Override
    public void hideDraftPrompt()
    {
        if (view != null)
        {
            view.hideDraftsSavePanel();
        }
    }

    @Override
    public void onDraftsRequested()
    {
        draftsManager.onSaveTapped();
    }

    @Override
    public void onFormError()
    {
        // Any form error discards the current draft through the drafts manager.
        draftsManager.onDraftDiscarded();
    }

    @Override
    public void hideDraftBar()

    {
        draftsManager.loadDraft();
    }

    @Override
    public void hideSaving()
    {
    }

    @Override
    public void showDraftBar()
    {
        if (view != null)
        {
            // Asks the view to serialize the draft; nothing happens without a view.
            view.serializeDraft();
        }
    }
}
