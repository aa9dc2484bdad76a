package com.k2.mobile.domain.tasklist.inbox.presenters;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.AllocateCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.CommentsCommand;
import com.k2.mobile.domain.common.commands.ReleaseCommand;
import com.k2.mobile.domain.common.commands.ShareCommandInvoker;
import com.k2.mobile.domain.common.commands.SleepWakeCommand;
import com.k2.mobile.domain.common.dto.AssignedToCollectionDTO;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.date_services.DateBracketCalculator;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.drafts.DraftsManager;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.actions.TaskSyncTaskNotFoundEvent;
import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.interactor.UpdateTaskInteractor;
import com.k2.mobile.domain.webform.FormNameExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Presenter for the inbox task detail screen. It keeps the current task and selected tab, and
 * drives the View and Wireframe. Tab numbers are 0 for information, 1 for time and 2 for user.
 */
public class InboxTaskDetailPresenter implements
        InboxDetailContract.Presenter {
    /**
     * Whether this detail screen's task has been refreshed. onResult and a failed refresh clear it
     * again.
     */
    private boolean refreshed = false;
    //Presentation model (typically a DTO or wrapper object)
    private TaskDTO task;
    /**
     * 0 = information, 1 = time, 2 = user. It starts at 0, so the first information-tab tap does
     * nothing until another tab has been selected.
     */
    private int currentTab;
    private final DateBracketCalculator dateBracketCalculator;
    private final DateConverter dateConverter;
    private final UpdateTaskInteractor updateTaskInteractor;
    private final OfflineFormsDataStore offlineFormsDataStore;
    private final DeviceDetailsManager deviceDetailsManager;
    private final LoginService loginService;
    private final NetworkAvailability networkAvailability;
    private final InboxDetailContract.Wireframe wireframe;
    private final SyncTaskDataInteractor syncTaskDataInteractor;
    private final StringResourceAtm stringResources;
    private final ShareCommandInvoker shareCommandInvoker;
    private final BuildServices buildServices;
    private final DraftsDataInteractor draftsDataInteractor;
    private final DraftsManager draftsManager;
    private final FormNameExtractor formNameExtractor;
    private final PreferencesAtm preferences;
    private final Logger logger;
    private final ServiceProvider serviceProvider;
    private final EventBusProvider eventBusProvider;
    //View contract for populating the display with data from the Presentation Model
    private InboxDetailContract.View view;
    private boolean refreshing;
    /**
     * Passed to the view's subtitle when a refresh fails with error code 3.
     */
    private final String taskNotOnServerMessage = "taskNotOnServer";
    /**
     * Set by onViewShown only when a task exists, and cleared by onFolioCollapsed. While it is
     * false, refresh successes are dropped entirely. Non-3 refresh errors redraw assignments only
     * while it is true.
     */
    private boolean folioExpanded;

    /**
     * Injected constructor. Its parameter order must match the argument order in the factory's
     * get().
     */
    @Inject
    public InboxTaskDetailPresenter(
            DateBracketCalculator dateBracketCalculator,
            DateConverter dateConverter,
            UpdateTaskInteractor updateTaskInteractor,
            OfflineFormsDataStore offlineFormsDataStore,
            DeviceDetailsManager deviceDetailsManager,
            LoginService loginService,
            InboxDetailContract.Wireframe wireframe,
            NetworkAvailability networkAvailability,
            SyncTaskDataInteractor syncTaskDataInteractor,
            ShareCommandInvoker shareCommandInvoker,
            StringResourceAtm stringResources,
            BuildServices buildServices,
            FormNameExtractor formNameExtractor,
            PreferencesAtm preferences,
            Logger logger,
            @Named("ReminderService") ServiceProvider serviceProvider,
            EventBusProvider eventBusProvider,
            DraftsManager draftsManager,
            DraftsDataInteractor draftsDataInteractor) {

        this.dateBracketCalculator = dateBracketCalculator;
        this.dateConverter = dateConverter;
        this.updateTaskInteractor = updateTaskInteractor;
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.deviceDetailsManager = deviceDetailsManager;
        this.loginService = loginService;
        this.wireframe = wireframe;
        this.networkAvailability = networkAvailability;
        this.syncTaskDataInteractor = syncTaskDataInteractor;
        this.shareCommandInvoker = shareCommandInvoker;
        this.stringResources = stringResources;
        this.buildServices = buildServices;
        this.formNameExtractor = formNameExtractor;
        this.preferences = preferences;
        this.logger = logger;
        this.serviceProvider = serviceProvider;
        this.eventBusProvider = eventBusProvider;
        this.draftsManager = draftsManager;
        this.draftsDataInteractor = draftsDataInteractor;

        refreshing = false;
    }

    /**
     * Goes through showUserTab directly, skipping the current-tab guard, so the user tab reloads
     * even when it is already selected.
     */
    private void restoreUserTab() {
        showUserTab(true);
    }

    private void resetTabViews() {
        view.showComments();
        view.hideNavigation();
        view.dismissConfirmation();
    }

    private void resetDrawerViews() {
        view.dismissConfirmation();
        view.showHistory();
        view.showNavigation();
    }

    /**
     * Fallback order is instruction, then event description, then the stock no-instruction text.
     * Whitespace-only values count as missing. For example, instruction "  " with description
     * "Approve" yields "Approve".
     */
    private String getInstructionText() {
        String text = stringResources.taskDetailsEmptyMessage();

        if (task != null && task.getInstruction() != null && !task.getInstruction().trim().isEmpty()) {
            text = task.getInstruction();
        } else {
            if (task != null && task.getEventDescription() != null && !task.getEventDescription().trim().isEmpty()) {
                text = task.getEventDescription();
            }
        }
        return text;
    }

    /**
     * Updates the assignment views when the task is not refreshed from the server
     */
    private void refreshAssignmentView() {
        updateSleepState();
        if (hasAssignees()) {
            loadAssignees();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * Progress is hidden in both branches. A sleeping task gets its actions enabled instead of the
     * details view.
     */
    private void updateSleepState() {
        view.hideRefreshSpinner();

        if (isTaskSleeping()) {
            view.enableActions();
        } else {
            view.showDetails();
        }
    }

    private boolean hasAssignees() {
        return task != null && task.getAssignedToCollection() != null
                && task.getAssignedToCollection().size() > 0;
    }

    /**
     * The callback replaces the current task with the returned one before the view is touched.
     * Assign reason 2 shows the secondary reason and 1 shows the primary. Any other positive value
     * shows neither and hides nothing. A null detail or a reason of 0 or less hides the reason.
     */
    private void loadAssignees() {
        shareCommandInvoker.execute(task, new ShareCommandInvoker.ExecuteCallback() {
            @Override
            public void onResult(TaskDTO taskDTO) {
                task = taskDTO;
                if (task.getAssignedToCollection() != null) {
                    view.showError(getAssigneeNames());
                } else {
                    view.showClaimButton();
                }

                if (task.getAssignReasonDetail() != null && task.getAssignReason() > 0) {
                    if (task.getAssignReason() == 2) {
                        view.hideClaimButton();
                    }

                    if (task.getAssignReason() == 1) {
                        view.showReleaseButton();
                    }
                } else {
                    view.hideReleaseButton();
                }
            }
        });
    }

    /**
     * Marks the task refreshed only while the user tab is current, so the next user-tab visit
     * reuses assignees instead of refreshing.
     */
    private void handleUserActionRefresh() {
        if (isCurrentTab(2)) {
            refreshed = true;
        }

        loadAssignees();
        if (deviceDetailsManager.isTabletLandscape()) {
            view.hideSubmitButton();
        }
    }

    private boolean isTaskSleeping() {
        return task != null && task.getStatus() != null && task.getStatus().equalsIgnoreCase("Sleep");
    }

    private void showActionResult() {
        if (deviceDetailsManager.isTabletLandscape()) {
            view.hideSaveButton();
        } else {
            view.hideEditor();
        }
    }

    private void showAllocatedState() {
        view.hideDetails();
        view.showLoading();
        view.hideDelegateButton();

        if (deviceDetailsManager.isTabletLandscape()) {
            view.hideSubmitButton();
        }
    }

    /**
     * Requires a non-null task. If the local store has nothing for the serial number, nothing
     * changes, including the refreshed flag.
     */
    private void reloadLocalTask() {
        TaskDTO updatedTask = updateTaskInteractor.loadTask(task.getSerialNumber());

        if (updatedTask != null) {
            setTask(updatedTask);
            this.view.showTask(task);
            refreshed = true;
            view.hideSubmitButton();

            if (isCurrentTab(2)) {
                restoreUserTab();
            }
        }
    }

    /**
     * Unlike hasFormUrl, this does not guard against a null task.
     */
    private boolean hasActiveForm() {
        return task.getFormUrl() != null && !task.getFormUrl().isEmpty() && !isTaskSleeping();
    }

    private boolean hasFormUrl() {
        return task != null && task.getFormUrl() != null && !task.getFormUrl().isEmpty();
    }

    private boolean isCurrentTab(int tab) {
        return currentTab == tab;
    }

    /**
     * Result codes: 1 closes the screen (tablets in landscape first show the not-assigned message), 2
     * shows the allocated state, 3 reloads the local task, and 4 does both. The service refresh
     * runs for every code, including unlisted ones.
     */
    private void applyRefreshResult(int refreshResult) {
        serviceProvider.start();
        if (refreshResult == 1) {
            if (deviceDetailsManager.isTabletLandscape()) {
                view.hideHeader();
            }

            view.hideEditor();
        } else if (refreshResult == 2) {
            this.showAllocatedState();
        } else if (refreshResult == 3) {
            reloadLocalTask();
        } else if (refreshResult == 4) {
            showAllocatedState();
            reloadLocalTask();
        }
    }

    /**
     * The draft is opened against the task field, not the argument. loadTask passes that same
     * object.
     */
    private void restoreDraft(TaskDTO taskDTO) {
        DraftDTO draftDTO = draftsDataInteractor.findDraft(taskDTO.getSerialNumber());
        if (draftDTO != null) {
            draftsManager.init(null, task, draftDTO);
        }
    }

    /**
     * The command is queued for sync and is also applied to the in-memory task so the view shows
     * its effect. execute's result is cast to TaskDTO, so the command must return one.
     */
    private void applyCommand(TaskDTO taskDTO, CommandInterface commandInterface) {
        List<CommandInterface> queuedCommands = new ArrayList<>();
        queuedCommands.add(commandInterface);
        syncTaskDataInteractor.executeTaskCommands(taskDTO, queuedCommands);
        setTask((TaskDTO) commandInterface.execute(task));
        view.showTask(task);

        if (deviceDetailsManager.isTabletLandscape()) {
            view.hideSubmitButton();
        }
    }

    /**
     * Only codes 2, 3 and 4 are handled here. Code 1 and unknown codes do nothing, unlike in
     * applyRefreshResult.
     */
    private void applyActionResult(int refreshResult) {
        if (refreshResult == 3) {
            handleUserActionRefresh();
        } else if (refreshResult == 2 || refreshResult == 4) {
            showActionResult();
            draftsManager.hideDraft();
        }
    }

    private void logTaskEvent(boolean isAction, String eventDescription) {
        if (!isAction) {
            logger.log("Task Detail", eventDescription);
        } else {
            logger.log("Task Action", eventDescription);
        }
    }

    /**
     * True only when the current task is sleeping and the updated one is not. A null status on
     * either side gives false. Comparison ignores case.
     */
    private boolean isAwakened(TaskDTO updatedTask) {
        return task.getStatus() != null && updatedTask.getStatus() != null && task.getStatus().equalsIgnoreCase("Sleep") && !updatedTask.getStatus().equalsIgnoreCase("Sleep");
    }

    /**
     * Single callback shared by every refresh started from refreshTask. Both paths check for a
     * null view, since no view may be attached when the result arrives.
     */
    private final UpdateTaskInteractor.Callback refreshCallback = new UpdateTaskInteractor.Callback() {
        @Override
        public void onError(RequestException exception) {
            refreshing = false;
            // Clearing this forces the next user-tab visit to refresh again instead of using
            // cached assignees.
            refreshed = false;

            if (view != null) {
                logTaskEvent(false, "Refresh Task Failed");

                // error code 3: the task no longer exists on the server
                if (exception.getErrorCode() == 3) {
                    view.hideHeader();
                    draftsManager.onDraftDeleted();

                    if (deviceDetailsManager.isTabletLandscape()) {
                        eventBusProvider.post(new TaskSyncTaskNotFoundEvent());
                    } else {
                        view.showSubtitle(taskNotOnServerMessage);
                    }
                } else if (folioExpanded) {
                    refreshAssignmentView();
                }
            }
        }

        @Override
        public void onSuccess(TaskDTO updatedTask) {
            // Results arriving while the folio is collapsed are ignored, and the refreshed flag is
            // left unchanged.
            if (folioExpanded && view != null) {
                logTaskEvent(false, "Refresh Task Succeeded");
                refreshed = true;
                refreshing = false;
                view.showTask(updatedTask);

                // An awakened task resets or closes the pane. In that branch the task field keeps
                // the old sleeping copy.
                if (isAwakened(updatedTask)) {
                    showActionResult();
                } else {
                    task = updatedTask;
                    loadAssignees();
                    updateSleepState();
                    view.hideSubmitButton();
                }
            }
        }
    };

    /**
     * isNotify only controls the tab highlight. Instruction text is reloaded on every switch to
     * this tab.
     */
    private void selectInformationTab(boolean isNotify) {
        if (!isCurrentTab(0)) {
            currentTab = 0;
            logTaskEvent(false, "Information Tab Tapped");

            if (isNotify) {
                view.showOfflineBanner();
            }

            resetInfoView();
            String instruction = getInstructionText();
            view.showTitle(instruction);
        }
    }

    /**
     * True only when a form name can be extracted and the stored info marks it offline-able. Forms
     * with no stored info give false.
     */
    private boolean isFormOfflineAble(String formUrl) {
        boolean formOfflineAble = false;
        String formName = formNameExtractor.extractFormName(formUrl);
        if (formName != null) {
            FormOfflineInfoDto formInfo = offlineFormsDataStore.getFormInfo(formName);
            if (formInfo != null && formInfo.offlineAble) {
                formOfflineAble = true;
            }
        }
        return formOfflineAble;
    }

    private void selectUserTab(boolean isNotify) {
        if (!isCurrentTab(2)) {
            logTaskEvent(false, "User Tab Tapped");
            showUserTab(isNotify);
        }
    }

    /**
     * Cached assignees are used only after a recorded refresh and when the task has at least one
     * assignee. Otherwise the assignee views are cleared and refreshTask runs, which falls back to
     * local data when offline.
     */
    private void showUserTab(boolean isNotify) {
        currentTab = 2;

        if (isNotify) {
            view.showConfirmation();
        }

        resetTabViews();

        if (refreshed && hasAssignees()) {
            updateSleepState();
            loadAssignees();
        } else {
            view.showClaimButton();
            view.hideReleaseButton();
            refreshTask();
        }
    }

    /**
     * Requires a non-null task. A blank due date shows the no-due-date state. Any date not after
     * the current time is shown as overdue.
     */
    private void selectTimeTab(boolean isNotify) {
        if (!isCurrentTab(1)) {
            logTaskEvent(false, "Time Drawer Tab Tapped");
            currentTab = 1;

            if (isNotify) {
                view.hideOfflineBanner();
            }

            resetDrawerViews();

            //Show the time data
            if (task.getDueDate() != null && !task.getDueDate().trim().isEmpty()) {
                if(dateBracketCalculator.isAfterCurrent(dateConverter.toDate(task.getDueDate()))){
                    view.hideFollowButton();
                }else{
                    view.showFollowButton();
                }
            } else {
                view.showNotes();
            }
        }
    }

    /**
     * Resets the views for the information tab
     */
    private void resetInfoView() {
        view.showHistory();
        view.hideNavigation();
        view.hideAttachments();
    }

    /**
     * Shows the task instruction on the information tab
     *
     */
    public void showInstruction() {
        resetInfoView();
        view.showTitle(getInstructionText());
    }

    /**
     * Handles a returned <code>result</code> for a request
     *
     * @param requestCode The original request code.
     * @param result      The returned result.
     */
    public void onResult(int requestCode, int result) {
        // Every result clears the refreshed flag before dispatch. Request code 0 carries
        // refresh results and 11 carries action results. Other codes only clear the flag.
        refreshed = false;

        if (requestCode == 0) {
            applyRefreshResult(result);
        } else if (requestCode == 11) {
            applyActionResult(result);
        }
    }

    /**
     *
     * @param task The task to set
     * @see TaskDTO
     */
    public void setTask(TaskDTO task) {
        this.task = task;
    }

    /**
     * Submit a <code>CommandInterface</code>
     *
     * @param task The task to use
     * @param commandInterface The command to submit
     * @see TaskDTO
     * @see CommandInterface
     */
    public void submitCommand(TaskDTO task, CommandInterface commandInterface) {
        // Unlike applyCommand, the in-memory task is not updated. The pane is reset on tablets in
        // landscape and closed otherwise.
        List<CommandInterface> queuedCommands = new ArrayList<>();
        queuedCommands.add(commandInterface);
        syncTaskDataInteractor.executeTaskCommands(task, queuedCommands);
        showActionResult();
        draftsManager.hideDraft();
    }

    /**
     * Attaches a <code>InboxDetailContract.View</code> for presenter/view communication
     *
     * @param view  The view
     */
    @Override
    public void attachView(InboxDetailContract.View view) {
        this.view = view;

        // The tablet layout is chosen before initViews runs.
        if (deviceDetailsManager.isTablet()) {
            this.view.clearView();
        }

        this.view.hideApproveButton();
    }

    /**
     * Loads the task by its serial number
     *
     * @param serialNumber The task's serial number
     */
    public void loadTask(String serialNumber) {
        // An unknown serial number closes the screen. A known one is shown and any stored draft
        // for it is reopened.
        task = updateTaskInteractor.loadTask(serialNumber);

        if (task == null) {
            view.hideHeader();
            view.hideEditor();
        } else {
            view.showTask(task);
            restoreDraft(task);
        }
    }

    /**
     * Performs an action on a task given an actionName and a user
     *
     * @param actionName The action to perform
     * @param userName The user for the action
     */
    public void performAction(String actionName, String userName) {
        // Actions are forwarded only when isTabletSized reports true and the name is non-empty.
        // Otherwise the call does nothing.
        if (deviceDetailsManager.isTabletSized()) {
            if (actionName != null && !actionName.isEmpty()) {
                wireframe.openTaskWithDetails(task, actionName, userName);
            }
        }
    }

    /**
     * Handles the event of requesting to open a form
     *
     * @param wasPressed Whether the form should be opened right away
     */
    public void onFormOpenRequested(boolean wasPressed) {
        // With confirmation disabled, the form always opens. With it enabled, an unpressed request
        // only shows the form menu, and a pressed one opens the form and hides the menu.
        if (!preferences.isPinRequired()) {
            openForm();
        } else {
            if (wasPressed) {
                openForm();
                view.setEditable(false);
            } else {
                view.setEditable(true);
            }
        }
    }

    /**
     * Handles the event of requesting to open a form link
     *
     * @param fromLink Whether the form state should be marked as changed
     * @param url Desired Url value
     */
    public void onFormLinkRequested(boolean fromLink, String url) {
        updateFormState(fromLink, url);
    }

    /**
     * Opens the task's form if it is reachable, else tells the view it is unavailable
     */
    public void openForm() {
        logTaskEvent(true, "Form Tapped");

        // Offline, the form opens only if offline mode is enabled and the form is stored under the
        // task's form URL.
        if (networkAvailability.isConnected()) {
            wireframe.openAttachments(task);
        } else {
            if (loginService.hasValidLicense() && offlineFormsDataStore.isFormCached(task.getFormUrl())) {
                wireframe.openAttachments(task);
            } else {
                view.showHeader();
            }
        }
    }

    /**
     * Updates the form state when the current url belongs to the task's form
     *
     * @param currentUrl The url to be used
     */
    public void onFormUrlChanged(String currentUrl) {
        // Prefix match: a task URL "/form" matches "/form?step=2". The task's form URL must be
        // non-null, or startsWith throws NullPointerException.
        if (currentUrl.startsWith(task.getFormUrl())) {
            updateFormState(false, currentUrl);
        }
    }

    /**
     * Handles toggling a task between allocation states
     *
     * @param releaseTask Whether to release the task
     */
    public void toggleAllocation(boolean releaseTask) {
        // Requests on a sleeping task are ignored.
        if (!isTaskSleeping()) {
            if (releaseTask) {
                releaseTask();
            } else {
                allocateTask();
            }
        }
    }

    /**
     * Updates the form's offline state
     *
     *
     * @param setChanged Whether the form state should be marked as changed
     * @param currentUrl If setChanged, the current url
     */
    public void updateFormState(boolean setChanged, String currentUrl) {
        // Precedence: no URL or offline caching disabled hides the option, and so does a form that is not
        // offline-able. After that, the changed state wins over stored, then queued, then
        // download. currentUrl is read only when setChanged is true.
        String url = task.getFormUrl();

        if (url == null || url.isEmpty() || buildServices.isOfflineCachingDisabled()) {
            view.hideReassignButton();
        } else {
            if (!isFormOfflineAble(url)) {
                view.hideReassignButton();
            } else {
                view.hideRefreshing();

                if (setChanged && currentUrl.startsWith(url)) {
                    view.showProgress();
                } else {
                    if (offlineFormsDataStore.isFormCached(url)) {
                        view.hideProgress();
                    } else if (offlineFormsDataStore.isFormPending(url)) {
                        view.showRefreshing();
                    } else {
                        view.hideEmptyState();
                    }
                }
            }
        }
    }

    /***
     * Toggles the status menu item and priority button between
     * their respective states
     */
    public void updateTaskStatus() {
        // Status must be non-null. Only "open", in any case, counts as allocated; every other
        // status shows the allocate option.
        if (task.getStatus().equalsIgnoreCase("open")) {
            view.hideDelegateButton();
            view.showLoading();
        } else {
            view.showReassignButton();
            view.hideLoading();
        }

        // Any positive priority is shown as high.
        if (task.getPriority() > 0) {
            this.view.showRetry();
        } else {
            view.hideRetry();
        }
    }

    /**
     * Handles the event that a task has an update
     *
     * @param serialNumber The task's serial number to match
     */
    public void onTaskUpdated(String serialNumber) {
        // The current task's serial number must be non-null.
        if (view != null && task != null && task.getSerialNumber().equals(serialNumber)) {
            view.hideComments();
        }
    }

    /**
     * Resets the view for the information tab
     *
     */
    public void onInformationTapped() {
        selectInformationTab(true);
    }

    /**
     * Selects the user tab, refreshing the task when its
     * assignees are not known yet
     *
     */
    public void onUserTabTapped() {
        selectUserTab(true);
    }

    /**
     * Sets the view for the time tab
     *
     */
    public void onTimeTabTapped() {
        selectTimeTab(true);
    }

    /**
     * Starts a task refresh if network connectivity is
     * available.
     *
     */
    public void refreshTask() {
        // Without network, no server call is made and assignments are redrawn from the task as it
        // stands.
        if (networkAvailability.isConnected()) {
            this.view.showDelegateButton();
            this.view.enableActions();
            this.view.showRejectButton();
            this.updateTaskInteractor.start(task.getSerialNumber(), refreshCallback);
        } else {
            refreshAssignmentView();
        }
    }

    /**
     * Formats and returns names in a list
     *
     */
    public String getAssigneeNames() {
        // Sorts the task's own collection in place, so its order changes for later readers.
        // Entries without a user or group are skipped. A name is skipped if it already appears
        // anywhere in the text so far, so "Ann" after "Anne" is dropped. A comma follows every
        // entry except the last, and a dangling one is trimmed. For example, [A, B, A] builds "A,
        // B, ", and trim plus the regex gives "A, B".
        StringBuilder names = new StringBuilder();
        String list = "";

        if (task != null && task.getAssignedToCollection() != null) {
            Collections.sort(task.getAssignedToCollection());
            for (AssignedToCollectionDTO assignee : task.getAssignedToCollection()) {
                if (assignee.getUser() != null) {
                    if (!names.toString().contains(assignee.getUser().getDisplayName())) {
                        names.append(assignee.getUser().getDisplayName());

                        if (task.getAssignedToCollection().indexOf(assignee) < task.getAssignedToCollection().size() - 1) {
                            names.append(", ");
                        }
                    }
                } else if (assignee.getGroup() != null) {
                    if (!names.toString().contains(assignee.getGroup().getGroupName())) {
                        names.append(assignee.getGroup().getGroupName());

                        if (task.getAssignedToCollection().indexOf(assignee) < task.getAssignedToCollection().size() - 1) {
                            names.append(", ");
                        }
                    }
                }
            }

            list = names.toString().trim().replaceAll(",$", "");
        }

        return list;
    }

    /**
     * Logs that the task was actioned
     */
    public void onTaskActioned() {
        logTaskEvent(true, "Task Actioned");
    }

    public void onAwakeTapped() {
        // Commands are stamped with the current time in milliseconds.
        SleepWakeCommand command = new SleepWakeCommand(System.currentTimeMillis());
        submitCommand(task, command);
        logTaskEvent(true, "Awake Tapped");
    }

    public void showTaskDetails() {
        if (deviceDetailsManager.isTabletLandscape()) {
            view.showSelectedTask(task);
        }
    }

    public void showRequestHint() {
        if (deviceDetailsManager.isTabletLandscape()) {
            view.hideHistory();
        }
    }

    /**
     * Updates the form button state
     *
     */
    public void updateFormButton() {
        // Both branches pass false to the view.
        if (hasActiveForm()) {
            this.view.setFavorite(false);
        } else {
            this.view.setBusy(false);
        }
    }

    /**
     * Handles the event of tapping the action item
     *
     */
    public void onActionTapped() {
        if (!isTaskSleeping()) {
            logTaskEvent(false, "Action Tapped");
            view.showSaveButton();
        }
    }

    /**
     * Handles the event of tapping the sleep item
     *
     */
    public void onSleepTapped() {
        if (!isTaskSleeping()) {
            this.wireframe.openTaskWithDetails(task, "Sleep", "");
            logTaskEvent(false, "Sleep Tapped");
        }
    }

    /**
     * Handles the event of tapping the redirect item
     *
     */
    public void onRedirectTapped() {
        if (!isTaskSleeping()) {
            this.wireframe.openTaskWithDetails(task, "Redirect", "");
            logTaskEvent(false, "Redirect Tapped");
        }
    }

    /**
     * Handles the event of tapping the share item
     *
     */
    public void onShareTapped() {
        if (!isTaskSleeping()) {
            this.wireframe.openTaskWithDetails(task, "Share", "");
            logTaskEvent(false, "Share Tapped");
        }
    }

    /**
     * Handles the event of tapping the form in browser item
     *
     */
    public void onFormInBrowserTapped() {
        logTaskEvent(false, "Form In Browser Tapped");
        // The tap is logged even when no form opens.
        if (hasFormUrl() && !isTaskSleeping()) {
            this.wireframe.showMessage(task.getFormUrl());
            view.setEditable(true);
        }
    }

    public boolean isSleeping() {
        return isTaskSleeping();
    }

    public void allocateTask() {
        AllocateCommand allocateCommand = new AllocateCommand(System.currentTimeMillis());
        applyCommand(task, allocateCommand);
        view.showLoading();
        view.hideDetails();
        view.hideDelegateButton();
        logTaskEvent(true, "Task Allocated");
    }

    /**
     * Queues a comment on the task for the sync service and shows it at once. The comment gets the
     * command id as its local id, since comments already on the task are matched by id.
     */
    public void addComment(String message) {
        long commandId = System.currentTimeMillis();
        CommentsDTO comment = new CommentsDTO(message);
        comment.setId(String.valueOf(commandId));
        applyCommand(task, new CommentsCommand(commandId, comment));
        logTaskEvent(true, "Comment Added");
    }

    public void releaseTask() {
        ReleaseCommand releaseCommand = new ReleaseCommand(System.currentTimeMillis());
        applyCommand(task, releaseCommand);
        view.hideLoading();
        view.showAttachments();
        view.showReassignButton();
        logTaskEvent(true, "Task Released");
    }

    public void onFolioExpanded() {
        logTaskEvent(false, "Folio Expanded");
    }

    /**
     * Returns whatever isTabletSized reports.
     */
    public boolean isTabletSized() {
        return this.deviceDetailsManager.isTabletSized();
    }


    public void onViewShown() {
        if (task != null) {
            // Only set when a task is loaded, so refresh successes on an empty screen stay
            // ignored.
            folioExpanded = true;
            view.showApproveButton();
            view.hideRejectButton();
            updateTaskStatus();

            if (deviceDetailsManager.isTabletLandscape()) {
                view.showSubmitButton();
            }
        } else {
            view.hideHeader();
        }
    }

    public void onFolioCollapsed() {
        folioExpanded = false;
    }
}
