/*
 * Records user actions on tasks as pending commands in sync items, then starts the workflow
 * service to send them. Each public execute method stores its inputs in shared fields and queues
 * one of three runnables on the executor. The runnables read those fields when they run, so a
 * second call made before then replaces the data the first will use. Immediate command types are
 * applied to the local task straight away, and every command is also queued. processSyncItem works
 * the other way, undoing an item's commands locally and dropping the item.
 */
package com.k2.mobile.domain.tasklist.actions;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.commands.AllocateCommand;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.CommentsCommand;
import com.k2.mobile.domain.common.commands.ReleaseCommand;
import com.k2.mobile.domain.common.commands.ShareCommand;
import com.k2.mobile.domain.common.commands.SleepCommand;
import com.k2.mobile.domain.common.commands.SleepWakeCommand;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.synchronisation.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Named;

public class SyncTaskDataInteractor {

	private final Executor executor;
	private final SyncItemDataStore itemDataStore;
	private final TaskDataStore taskDataStore;
	private final EventBusProvider eventBus;
	private final DraftsDataInteractor draftsInteractor;

	private final ServiceProvider serviceProvider;
	//Data holders
	private TaskDTO task;
	private List<CommandInterface> commands;

	private String serialNumber;
	private String activityName;
	private String processFolio;
	private String processName;

	/**
	 * Removes the task from the task store, then either appends each command to the existing sync
	 * item or builds a fresh item holding them all. Immediate commands are executed and the result
	 * saved, so for those the task is written back with the change applied. Null entries in
	 * commands are skipped.
	 */
	private final Runnable taskRunnable = new Runnable() {
		@Override
		public void run() {
			//TODO what happens if task doesn't exist in the data store?
			removeTask(task.getSerialNumber());

			if (itemDataStore.exists(task.getSerialNumber())) {
				for (CommandInterface command : commands) {
					if (command == null) continue;
					if (isImmediateCommand(command.getClass())) {
						applyCommandToTask(command);
					}
					// Each call reloads and rewrites the stored item, so n commands cost n
					// load-and-save rounds.
					queueCommand(task, command);
				}

			} else {
				SyncItem syncItem = buildSyncItem(task);

				for (CommandInterface command : commands) {
					if (command == null) continue;
					if (isImmediateCommand(command.getClass())) {
						applyCommandToTask(command);
					}
					syncItem = addCommand(syncItem, command);
				}
				saveSyncItem(syncItem);
			}

			notifyUserActioned();
			serviceProvider.start();
		}
	};

	/**
	 * Handles commands on an item already in the outbox: nothing is applied locally and the task
	 * is not removed. An existing item takes each command only when no pending ShareCommand has
	 * the same label; a new item takes every non-null command without that check.
	 */
	private final Runnable storedItemRunnable = new Runnable() {
		@Override
		public void run() {
			if (itemDataStore.exists(task.getSerialNumber())) {
				for (CommandInterface command : commands) {
					if (command == null) continue;
					queueShareCommand(task, command);
				}
			} else {
				SyncItem syncItem = buildSyncItem(task);
				for (CommandInterface command : commands) {
					syncItem = command != null ? addCommand(syncItem, command) : syncItem;
				}

				saveSyncItem(syncItem);
			}
			notifyUserActioned();
			serviceProvider.start();
		}
	};

	/**
	 * Builds an item with a null actionObject, so TaskSynchronizer.run does nothing with it.
	 */
	private final Runnable newItemRunnable = new Runnable() {
		@Override
		public void run() {
			SyncItem syncItem = createSyncItem(serialNumber, activityName, processFolio, processName);
			for (CommandInterface command : commands) {
				syncItem = command != null ? addCommand(syncItem, command) : syncItem;
			}
			saveSyncItem(syncItem);
			notifyUserActioned();
			serviceProvider.start();
		}
	};


	@Inject
	public SyncTaskDataInteractor(Executor executor, SyncItemDataStore itemDataStore, TaskDataStore taskDataStore, @Named("WorkflowService") ServiceProvider serviceProvider, EventBusProvider eventBus, DraftsDataInteractor draftsInteractor) {
		this.executor = executor;
		this.itemDataStore = itemDataStore;
		this.taskDataStore = taskDataStore;
		this.serviceProvider = serviceProvider;
		this.eventBus = eventBus;
		this.draftsInteractor = draftsInteractor;
	}

	/**
	 * Requires a non-null pendingCommands; both builders here create an empty ArrayList.
	 */
	private SyncItem addCommand(SyncItem syncItem, CommandInterface command) {
		syncItem.pendingCommands.add(command);
		return syncItem;
	}

	/**
	 * A DataStoreException is treated like a missing item, and null is returned.
	 */
	private SyncItem loadSyncItem(String itemKey) {
		SyncItem syncItem = null;
		try {
			syncItem = itemDataStore.get(itemKey);
		} catch (DataStoreException ignored) {
			// ignore
		}
		return syncItem;
	}

	private SyncItem createSyncItem(String serialNumber, String activityName, String processFolio, String processName) {
		return new SyncItem(serialNumber, activityName, processFolio,
				processName, System.currentTimeMillis(), null,
				new ArrayList<CommandInterface>());
	}

	/**
	 * Replaces the shared task field with the command's result, so later immediate commands in the
	 * same loop build on it.
	 */
	private void applyCommandToTask(CommandInterface command) {
		task = (TaskDTO) command.execute(task);
		saveTask(task);
	}

	private void saveTask(TaskDTO taskDTO) {
		try {
			taskDataStore.saveTask(taskDTO);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Compares labels only against pending ShareCommands, whatever the new command's type.
	 * Example: with pending [Share 'A'], a new command labelled 'A' is dropped, while one labelled
	 * 'B' is added and saved. Nothing happens if the item cannot be loaded or its list is null.
	 */
	private void queueShareCommand(TaskDTO task, CommandInterface command){
		SyncItem syncItem = loadSyncItem(task.getSerialNumber());
		if (syncItem == null) return;

		if (syncItem.pendingCommands != null) {
			boolean found = false;
			for (CommandInterface pendingCommand : syncItem.pendingCommands) {
				if (pendingCommand instanceof ShareCommand) {
					if (pendingCommand.getLabel().equals(command.getLabel())) {
						found = true;
						break;
					}
				}
			}

			if (!found) {
				syncItem.pendingCommands.add(command);
				saveSyncItem(syncItem);
			}
		}
	}

	/**
	 * Prefers the task copy in the task store over the argument. Both branches use the argument's
	 * key and names and the current time.
	 */
	private SyncItem buildSyncItem(TaskDTO task) {
		TaskDTO taskDTO = null;
		try {
			taskDTO = taskDataStore.getTask(task.getSerialNumber());
		} catch (DataStoreException ignored) {
			// ignore
		}

		return taskDTO == null ?
				new SyncItem(task.getSerialNumber(), task.getActivityName(), task.getProcessFolio(),task.getProcessName(), System.currentTimeMillis(), task, new ArrayList<CommandInterface>()) :
				new SyncItem(task.getSerialNumber(), task.getActivityName(), task.getProcessFolio(), task.getProcessName(), System.currentTimeMillis(), taskDTO, new ArrayList<CommandInterface>());
	}

	/**
	 * Includes CommentsCommand, which TaskSynchronizer does not send, so comments change the local
	 * task but stay queued in the item.
	 */
	private static List<Class> getImmediateCommandClasses() {
		List<Class> commandClasses = new ArrayList<>();
		commandClasses.add(SleepCommand.class);
		commandClasses.add(SleepWakeCommand.class);
		commandClasses.add(AllocateCommand.class);
		commandClasses.add(ReleaseCommand.class);
		commandClasses.add(CommentsCommand.class);
		return commandClasses;
	}

	/**
	 * Uses save, whereas TaskSynchronizer uses update. Errors are printed and swallowed.
	 */
	private void saveSyncItem(SyncItem syncItem) {
		try {
			itemDataStore.save(syncItem);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	private void queueCommand(TaskDTO task, CommandInterface command) {
		SyncItem syncItem = loadSyncItem(task.getSerialNumber());
		if (syncItem == null) return;

		if (syncItem.pendingCommands != null) {
			syncItem.pendingCommands.add(command);
			saveSyncItem(syncItem);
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
	 * Matches the exact class, so subclasses of the listed commands are not applied immediately.
	 */
	private static boolean isImmediateCommand(Class<?> clazz) {
		boolean immediate = false;
		for (Class command : getImmediateCommandClasses()) {
			if (command.equals(clazz)) {
				immediate = true;
				break;
			}
		}

		return immediate;
	}

	private void notifyUserActioned() {
		if (eventBus != null)
			eventBus.post(new UserActionedTaskEvent());
	}

	/**
	 * Touches the draft only if it exists and is hidden, so a visible draft causes no save and no
	 * count publication.
	 */
	private void unhideDraft(String itemKey) {
		DraftDTO draft = draftsInteractor.findDraft(itemKey);
		if(draft != null && draft.isHiddenDraft()) {
			draft.setHiddenDraft(false);
			draftsInteractor.saveDraft(draft);
			draftsInteractor.publishDraftsCount();
		}
	}

	private void removeTask(String serialNumber) {
		try {
			taskDataStore.deleteTask(serialNumber);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	/** Starts the service provider again to pick up any waiting {@link SyncItem}s **/
	public void refresh() {
		serviceProvider.start();
	}

	/** Removes a {@link SyncItem} from the data store, applies the inverse of all pending commands before
	 * removal, then unhides the draft associated to the {@link SyncItem}. Does not send drafted commands
	 * to the server.**/
	public void processSyncItem(SyncItem syncItem) {
		// A null item still leads to UserActionedTaskEvent below.
		if (syncItem != null) {
			if ((syncItem.actionObject != null) && (syncItem.pendingCommands != null && syncItem.pendingCommands.size() > 0)) {
				TaskDTO temp = syncItem.actionObject;
				// Reverses the item's own list in place so the most recent command is undone
				// first. Example: [Sleep, Share] reverts Share, then Sleep. A revert that throws
				// is skipped, and temp keeps its previous value.
				Collections.reverse(syncItem.pendingCommands);
				for (CommandInterface commandInterface : syncItem.pendingCommands) {
					try {
						temp = (TaskDTO) commandInterface.revert(temp);
					} catch (Exception e) {
					}
				}

				saveTask(temp);
			}
			// The item is deleted even when it had no actionObject or no commands.
			removeSyncItem(syncItem.itemKey);
			unhideDraft(syncItem.itemKey);
		}

		notifyUserActioned();
	}

	public void executeTaskCommands(TaskDTO task, List<CommandInterface> commands) {
		this.task = task;
		this.commands = commands;
		executor.execute(taskRunnable);
	}

	/**
	 * Sets processName to an empty string rather than to a value from the caller.
	 */
	public void executeNewItemCommands(String serialNumber, String activityName, String processFolio, List<CommandInterface> commands) {
		this.task = null;
		this.commands = commands;

		this.serialNumber = serialNumber;
		this.activityName = activityName;
		this.processFolio = processFolio;
		this.processName = "";
		executor.execute(newItemRunnable);
	}

	/**
	 * Routes to storedItemRunnable, which does not remove or rewrite the task in the task store.
	 */
	public void executeStoredCommands(TaskDTO task, List<CommandInterface> commands) {
		this.task = task;
		this.commands = commands;
		executor.execute(storedItemRunnable);
	}
}
