/*
 * Presents the actions a user can take on one task (share, redirect, other commands) and reports
 * their outcome to the attached view. A command runs against the stored task, the returned task
 * replaces the stored one, and the command is handed to the sync interactor before the view is
 * refreshed. handleAction records the pendingSync flag and note of a finished action and then runs
 * the matching finish step, while onResume and the error-state observer callback react to that
 * stored state later. attachView has to run before any method that touches the view, and setTask
 * before commands, or commands are skipped. register and unregister attach and detach the
 * presenter as an observer of the state handler.
 */
package com.k2.mobile.domain.tasklist.actions.presenter;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.dto.AssignedToCollectionDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.services.observers.ErrorStates;
import com.k2.mobile.domain.services.observers.Observer;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.tasklist.actions.TaskActionsContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for Task Actions in the View layer.
 *
 */
public class TaskActionsPresenter implements Observer, TaskActionsContract.Presenter {

    /**
     * Current task. Each executed command's return value replaces it, so later commands and view
     * updates see the updated task.
     */
    private TaskDTO task;
    /**
     * note and pendingSync are set only by handleAction. A non-empty note makes the finish steps
     * show success, and pendingSync decides whether onResume shows the dialog.
     */
    private String note;
    private boolean pendingSync;

    private TaskActionsContract.View view;

    private final SyncTaskDataInteractor syncInteractor;
    private final Logger logger;
    private final DeviceDetailsManager deviceDetails;
    private final StringResourceAtm stringResources;
    private final BuildServices buildServices;
    /**
     * Supplies the error state. This presenter only gets callbacks between register and
     * unregister.
     */
    private final StateHandler<TaskActionsPresenter> stateHandler;

    @Inject
    public TaskActionsPresenter(SyncTaskDataInteractor syncTaskDataInteractor, Logger logger,
                                DeviceDetailsManager deviceDetails, StringResourceAtm stringResourceAtm,
                                BuildServices buildServices,
                                StateHandler stateHandler) {
        this.syncInteractor = syncTaskDataInteractor;
        this.logger = logger;
        this.deviceDetails = deviceDetails;
        this.stringResources = stringResourceAtm;
        this.buildServices = buildServices;
        this.stateHandler = stateHandler;
    }

    /**
     * Expects a task to be set. Unlike applyCommand, it executes the command without checking for
     * null and syncs through executeStoredCommands rather than executeTaskCommands.
     */
    private void shareTask(ShareCommand command) {
        List<CommandInterface> commands = new ArrayList<>();
        commands.add(command);

        // execute returns the updated task. Reassigning it makes the sync and the view both get
        // the task that already holds the new user.
        task = command.execute(task);
        syncInteractor.executeStoredCommands(task, commands);
        logAction("Task Shared");

        view.showTask(3, task);
    }

    /**
     * Log the action performed by the user.
     *
     * @param actionAction the action performed
     */
    private void logAction(String actionAction) {
        // A null logger turns logging into a no-op. Every entry is logged under the category "Task
        // Action".
        if (logger != null) {
            logger.log("Task Action", actionAction);
        }
    }

    /**
     * Returns true at the first entry whose user's display name equals the colleague's exactly,
     * with case counted. Null entries, users and names are skipped, and a null colleague or name
     * gives false. For example, names ["Ann", "Bob"] with colleague "bob" give false.
     */
    private boolean isAssignedTo(List<AssignedToCollectionDTO> assignedToCollectionDTOs,
                                 UserDTO colleague) {
        boolean isAsigned = false;
        if (assignedToCollectionDTOs != null && assignedToCollectionDTOs.size() > 0) {
            for (AssignedToCollectionDTO assignedTo : assignedToCollectionDTOs) {
                if (assignedTo != null && assignedTo.getUser() != null && assignedTo.getUser().getDisplayName() != null) {
                    if (colleague != null && colleague.getDisplayName() != null) {
                        String assignedUserName = assignedTo.getUser().getDisplayName();
                        String sharedUserName = colleague.getDisplayName();
                        if (assignedUserName.equals(sharedUserName)) {
                            isAsigned = true;
                            break;
                        }
                    }
                }
            }
        }
        return isAsigned;
    }

    /**
     * Redirect this task to another colleague.
     *
     * @param command the RedirectCommand containing the task update information
     */
    public void redirectTask(final RedirectCommand command) {
        // With no task set, applyCommand does nothing and showTask still receives the null task.
        applyCommand(command);
        logAction("Task Redirected");

        view.showTask(2, task);
    }

    /**
     * Execute and sync a command.
     *
     * @param command the command to execute.
     */
    private void applyCommand(CommandInterface command) {
        // The sync interactor takes a list, so the single command is wrapped in one.
        List<CommandInterface> commands = new ArrayList<>();
        commands.add(command);

        // Without a task the command is neither executed nor synced.
        if (task != null) {
            task = (TaskDTO) command.execute(task);
            syncInteractor.executeTaskCommands(task, commands);
        }
    }

    /**
     * Update the UI for when the share is complete.
     */
    private void finishShare() {
        // Hides the loading indicator only if it is showing, then applies the note rule.
        if (view.isLoading()) {
            view.hideLoading();
        }

        showNote();
    }

    /**
     * Notify the view when a note is present.
     */
    private void showNote() {
        if (note != null && !note.isEmpty()) {
            view.showSuccess();
        }
    }

    /**
     * Update the UI for when the redirect is complete.
     */
    private void finishRedirect() {
        // While the view is still loading it is refreshed rather than hidden. Success then follows
        // the same note rule as a share.
        if (view.isLoading()) {
            view.showRefresh();
        }

        showNote();
    }

    /**
     * Update the UI for when the sleep action is complete.
     */
    private void finishSleep() {
        // Closes the view only when it is read-only. The note plays no part after a sleep action.
        if (view.isReadOnly()) {
            view.finishView();
        }
    }

    @Override
    public void onErrorStateChanged() {
        int errorState = stateHandler.getState();

        // The integer state is matched against the TIMEOUT constant's ordinal, so this depends on
        // the enum's declaration order. Every other state is ignored.
        if (errorState == ErrorStates.TIMEOUT.ordinal()) {
            view.showRetry();
        }
    }

    public void onResume() {
        // The dialog appears only on tablet-sized devices, and only when the last handleAction
        // reported a pending sync.
        if (deviceDetails.isTabletSized() && pendingSync) {
            view.showDialog();
        }
    }

    public void onCommand(CommandInterface command) {
        applyCommand(command);
        view.showTask(4, task);
    }

    public void setTask(TaskDTO task) {
        this.task = task;
    }

    public void shareWithUser(UserDTO colleague) {
        // A colleague already in the assigned list, matched by exact display name, only gets a
        // message and no share. Everyone else gets the title update and a new share command.
        if (task != null && task.getAssignedToCollection() != null && isAssignedTo(task.getAssignedToCollection(), colleague)) {
            view.showMessage(colleague.getDisplayName());
        } else {
            view.showTitle(colleague.getDisplayName());
            // Create a ShareCommand
            ShareCommand command = new ShareCommand(System.currentTimeMillis(), colleague);
            shareTask(command);
        }
    }

    @Override
    public void attachView(TaskActionsContract.View view) {
        // Other methods call the view without null checks, so this has to be called before them.
        this.view = view;

        this.view.showLoading();

        if (deviceDetails.isTabletSized()) {
            this.view.showEmptyState();
        }
    }

    public void handleAction(String eventType, boolean pendingSync, String note) {
        // Both values are stored before branching because showNote and onResume read them. An
        // event type matching none of the three names, ignoring case, only updates these fields.
        this.pendingSync = pendingSync;
        this.note = note;

        if (eventType.equalsIgnoreCase("Share")) {
            view.showError(stringResources.shareAction());
            finishShare();
        } else if (eventType.equalsIgnoreCase("Redirect")) {
            view.showError(stringResources.redirectAction());
            finishRedirect();
        } else if (eventType.equalsIgnoreCase("Sleep")) {
            view.showError(stringResources.sleepAction());
            finishSleep();
        }
    }

    public void updateStatus() {
        // Commands are cleared only on a tablet on Lollipop or later; every other case
        // dismisses the dialog.
        if (deviceDetails.isTablet() && buildServices.isLollipopOrLater()) {
            view.clearCommands();
        } else {
            view.dismissDialog();
        }
    }

    public void unregister() {
        // Pairs with register. Once removed, onErrorStateChanged is no longer called.
        stateHandler.removeObserver(this);
    }

    public void register() {
        stateHandler.addObserver(this);
    }

}
