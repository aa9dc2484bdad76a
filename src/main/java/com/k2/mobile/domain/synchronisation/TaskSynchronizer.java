/*
 * Sends a stored sync item's queued task commands to the server and updates local state from the
 * reply. synchronise records the item and callback, clears the executed list and schedules run on
 * the executor. run folds every sync-class command into one TaskDTO and posts it through
 * completeTask. On success, or on the one error treated as success, the sent commands leave the
 * item, which is then deleted or saved again; other errors record a failure reason on the item.
 * Callbacks and bus events for each outcome are posted through the post-execution thread.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.commands.ActionCommand;
import com.k2.mobile.domain.common.commands.AllocateCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.RedirectCommand;
import com.k2.mobile.domain.common.commands.ReleaseCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.common.commands.SleepWakeCommand;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSyncFailureDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Responsible for synchronizing a SyncItem by sending any pending commands to the server.
 */
public class TaskSynchronizer implements DataSynchronizer, Runnable {

	private final K2ApiWebService apiService;
	private final PostExecutionThread postExecutionThread;
	private final Executor executor;
	private final SyncItemDataStore itemDataStore;
	private final EventBusProvider eventBus;
	private final DefaultLoginService loginService;
	private final DraftsDataInteractor draftsInteractor;
	private final Logger logger;

	/**
	 * Replaced on every synchronise call and read only later, on the post-execution thread, when a
	 * notify runnable runs.
	 */
	private SyncRequestCallback callback;

	private SyncItem syncItem;

	/**
	 * Holds the commands sent in the current request. onCommandsApplied removes exactly these from
	 * pendingCommands, so commands that were not sent, such as a CommentsCommand, stay queued. It
	 * is cleared in synchronise so entries from an earlier item never carry over.
	 */
	private final List<CommandInterface> executedCommands = new ArrayList<>();

	@Inject
	public TaskSynchronizer(PostExecutionThread postExecutionThread, Executor executor, K2ApiWebService apiService,
							SyncItemDataStore itemDataStore, EventBusProvider eventBus, DefaultLoginService loginService, Logger logger, DraftsDataInteractor draftsInteractor) {
		this.apiService = apiService;
		this.postExecutionThread = postExecutionThread;
		this.executor = executor;
		this.itemDataStore = itemDataStore;
		this.eventBus = eventBus;
		this.loginService = loginService;
		this.draftsInteractor = draftsInteractor;
		this.logger = logger;
	}

	/**
	 * Lists the classes that count as sync commands. isSyncCommand matches by exact runtime class,
	 * so a subclass of one of these is not sent.
	 */
	private static List<Class> getCommandClasses() {
		List<Class> commandClasses = new ArrayList<>();
		commandClasses.add(ShareCommand.class);
		commandClasses.add(ActionCommand.class);
		commandClasses.add(RedirectCommand.class);
		commandClasses.add(SleepCommand.class);
		commandClasses.add(SleepWakeCommand.class);
		commandClasses.add(AllocateCommand.class);
		commandClasses.add(ReleaseCommand.class);
		return commandClasses;
	}

	/**
	 * Error 9 still gets a reason stored when none exists yet, but it never replaces an existing
	 * reason and is never logged. Example: failures with codes 5 then 9 leave the code-5 reason,
	 * and codes 9 then 5 end with the code-5 reason.
	 */
	private void handleSyncFailure(RequestException exception) {
		TaskSyncFailureDTO syncFailureDTO = new TaskSyncFailureDTO(exception.getErrorCode(), exception.getMessage(), exception.getLocalizedMessage());
		//error 3 whose message contains the login service's display name is handled as a success
		if (exception.getErrorCode() == 3 && exception.getMessage().contains(loginService.getDisplayName())) {
			onCommandsApplied();
		} else {
			//if no previous syncFailReason is set by default
			if (syncItem.getSyncFailReason() == null) {
				syncItem.setSyncFailReason(syncFailureDTO);
			} else if (isRecoverableFailure(exception.getErrorCode())) {
				//If syncFailReason is previously set and errorCode is considered recoverable, override the syncFailReason
				syncItem.setSyncFailReason(syncFailureDTO);
			}

			logSyncFailure(exception.getErrorCode());
			saveSyncItem(syncItem);
			eventBus.post(new OutboxItemSyncFailedEvent(syncItem.itemKey, exception, syncFailureDTO));

			// The callback gets onItemSynced, not onItemPending, on failure. The item keeps its
			// commands in the store for a later attempt.
			notifySyncFailure();
		}
	}

	/**
	 * Store failures are printed and swallowed, so callers carry on as if the write succeeded.
	 */
	private void saveSyncItem(SyncItem syncItem) {
		try {
			itemDataStore.update(syncItem);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	private void removeSyncItem(String itemKey) {
		try {
			itemDataStore.delete(itemKey);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the item before posting TaskSyncCompletedEvent, so listeners no longer find it in
	 * the store. The draft is removed only when a completing command was sent.
	 */
	private void onSyncComplete(boolean isTaskComplete) {
		removeSyncItem(syncItem.itemKey);
		if (isTaskComplete) discardDraft(syncItem.itemKey);
		eventBus.post(new TaskSyncCompletedEvent(syncItem.itemKey));
		notifySynchronized();
	}

	/**
	 * Only error code 9 is non-recoverable; every other code, including 0 and negative codes,
	 * counts as recoverable.
	 */
	private boolean isRecoverableFailure(int errorCode) {
		return errorCode != 9;
	}

	/**
	 * Public so other classes can use the same test. A null command throws NullPointerException
	 * from getClass.
	 */
	public static boolean isSyncCommand(CommandInterface command) {
		for (Class clazz : getCommandClasses()) {
			if (clazz == command.getClass()) {
				return true;
			}
		}

		return false;
	}

	private void logSyncFailure(int errorCode) {
		if (logger != null && errorCode != 9)
			logger.log("Outbox Detail", "Sync Failed");
	}

	private void discardDraft(String itemKey) {
		DraftDTO draft = draftsInteractor.findDraft(itemKey);
		if (draft != null) {
			draftsInteractor.deleteDraft(
					draft.getId());
		}
	}

	/**
	 * Returns false for an empty list or for one holding only non-sync commands; run then reports
	 * the item as pending without calling the server.
	 */
	private boolean hasSyncableCommands() {
		for (CommandInterface commandInterface : syncItem.pendingCommands) {
			if (isSyncCommand(commandInterface)) return true;
		}
		return false;
	}

	/**
	 * Feeds each sync command's execute output into the next, starting from actionObject and
	 * following list order; non-sync commands are skipped and not recorded. Example: [Share,
	 * Comments, Action] yields Action.execute(Share.execute(actionObject)) and records Share and
	 * Action.
	 */
	private TaskDTO applyPendingCommands() {
		TaskDTO result = syncItem.actionObject;
		for (CommandInterface commandInterface : syncItem.pendingCommands) {
			if (isSyncCommand(commandInterface)) {
				result = (TaskDTO) commandInterface.execute(result);
				executedCommands.add(commandInterface);
			}
		}
		return result;
	}

	/**
	 * Unlike the variant in SyncTaskDataInteractor, this saves the draft and republishes the count
	 * even when the draft is already visible.
	 */
	private void unhideDraft(String itemKey) {
		DraftDTO draft = draftsInteractor.findDraft(itemKey);
		if (draft != null) {
			draft.setHiddenDraft(false);
			draftsInteractor.saveDraft(draft);
			draftsInteractor.publishDraftsCount();
		}
	}

	/**
	 * A Redirect or Action command marks the task complete, and a SleepWake command marks a sleep
	 * task. List.remove drops the first pending entry equal to each executed command.
	 */
	private void onCommandsApplied() {
		boolean isTaskComplete = false;
		boolean isSleepTask = false;

		for (CommandInterface commandInterface : executedCommands) {
			if (commandInterface instanceof RedirectCommand || commandInterface instanceof ActionCommand) {
				isTaskComplete = true;
			}

			if (commandInterface instanceof SleepWakeCommand) {
				isSleepTask = true;
			}

			syncItem.pendingCommands.remove(commandInterface);
		}

		logSyncSucceeded();

		//Removes a syncItem from the data store if there aren't any more pending commands
		//to sync to the server
		if (syncItem.pendingCommands == null || syncItem.pendingCommands.size() == 0) {
			onSyncComplete(isTaskComplete);

			//Unhide the draft if a sleep/wake command was executed and
			//no complete command
			if(!isTaskComplete && isSleepTask) {
				unhideDraft(syncItem.itemKey);
			}

			//Updates the syncItem on local db if there are any more pending commands to sync to the server
		} else {
			// The remaining commands are kept for a later attempt, and the callback receives
			// onItemPending rather than onItemSynced.
			saveSyncItem(syncItem);
			notifyPendingSync();
		}
	}

	private void logSyncSucceeded() {
		if (logger != null)
			logger.log("Outbox Detail", "Sync Succeeded");
	}

	/**
	 * Both the callback and OutboxItemSynchronizedEvent run on the post-execution thread. The
	 * failure path posts only the callback, not this event.
	 */
	private void notifySynchronized() {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onItemSynced(syncItem);
				eventBus.post(new OutboxItemSynchronizedEvent());
			}
		});
	}

	private void notifyPendingSync() {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onItemPending(syncItem);
			}
		});
	}

	private void notifySyncFailure() {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				callback.onItemSynced(syncItem);
			}
		});
	}

	/**
	 * Must be called before run. It replaces the item, the callback and the executed list, then
	 * hands this instance to the executor, so results arrive asynchronously.
	 */
	@Override
	public void synchronise(Object itemToSync, SyncRequestCallback callback) {
		this.callback = callback;
		this.syncItem = (SyncItem) itemToSync;
		executedCommands.clear();

		executor.execute(this);
	}

	/**
	 * If syncItem, its actionObject or pendingCommands is null, run returns without invoking any
	 * callback.
	 */
	@Override
	public void run() {
		//synchronize task only if there are pending commands
		if ((syncItem != null) && (syncItem.actionObject != null) && (syncItem.pendingCommands != null)) {
			if (hasSyncableCommands()) {
				TaskDTO taskToSync = applyPendingCommands();
				// Both the error path and the success path end by posting the callback through the
				// post-execution thread, whatever thread the API service calls back on.
				apiService.completeTask(taskToSync, new RequestCallback<String>() {
					@Override
					public void onError(RequestException exception) {
						handleSyncFailure(exception);
					}

					@Override
					public void onSuccess(String response) {
						onCommandsApplied();
					}
				});

			} else {
				notifyPendingSync();
			}
		}

	}
}
