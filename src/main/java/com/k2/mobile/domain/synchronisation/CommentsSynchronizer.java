/*
 * Sends a queued comment for a task to the server and updates the stored outbox item to match.
 * synchronise stores the item and callback and queues run on the executor. run finds the first
 * pending CommentsCommand and sends its message with the task's serial number, and the request
 * callback then either removes the sent commands or records the failure. After a success the item
 * is deleted and a completion event posted when no commands remain, or it is saved and reported
 * pending otherwise. The item, callback and executed-command list live in fields that each
 * synchronise call overwrites, and listener callbacks are posted through the PostExecutionThread.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.common.RequestCallback;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.CommentsCommand;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSyncFailureDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class CommentsSynchronizer implements DataSynchronizer, Runnable {

	private SyncRequestCallback syncCallback;
	private SyncItem syncItem;
	/**
	 * Commands taken from the item for the current request; onCommandsSent removes each of them
	 * from the item's pending list.
	 */
	private final List<CommandInterface> executedCommands = new ArrayList<>();

	private final K2ApiWebService apiWebService;
	private final PostExecutionThread postExecutionThread;
	private final SyncItemDataStore syncItemDataStore;
	private final EventBusProvider eventBusProvider;
	private final DefaultLoginService loginService;
	private final Logger logger;
	private final Executor executor;

	@Inject
	public CommentsSynchronizer(final PostExecutionThread postExecutionThread, final Executor executor,
								final K2ApiWebService apiWebService, final SyncItemDataStore syncItemDataStore,
								final EventBusProvider eventBusProvider, final DefaultLoginService loginService,
								final Logger logger) {
		this.apiWebService = apiWebService;
		this.postExecutionThread = postExecutionThread;
		this.executor = executor;
		this.syncItemDataStore = syncItemDataStore;
		this.eventBusProvider = eventBusProvider;
		this.loginService = loginService;
		this.logger = logger;
	}

	/**
	 * The list is built anew on each call, and isSupportedCommand matches exact classes, so a
	 * subclass of CommentsCommand does not count as supported.
	 */
	private static List<Class> supportedCommandClasses() {
		final List<Class> supportedCommands = new ArrayList<>();
		supportedCommands.add(CommentsCommand.class);
		return supportedCommands;
	}

	private void handleRequestException(RequestException exception) {
		TaskSyncFailureDTO failureReason =  new TaskSyncFailureDTO(exception.getErrorCode(), exception.getMessage(), exception.getLocalizedMessage());

		// Error code 3 naming the current user counts as the commands having been sent
		if(exception.getErrorCode() == 3 && exception.getMessage().contains(loginService.getDisplayName()))
		{
			onCommandsSent();
			return;
		}
		// The first failure is always recorded, and a later one replaces it unless its code is 9.
		// For example, a stored code-4 failure followed by code 9 keeps code 4, while code 9
		// followed by code 4 stores code 4.
		if (syncItem.getSyncFailReason() == null) {
			syncItem.setSyncFailReason(failureReason);
		} else if (isRetryableError(exception.getErrorCode())){
			syncItem.setSyncFailReason(failureReason);
		}
		// logSyncFailure skips code 9, so those failures are saved and reported but not logged.
		logSyncFailure(exception.getErrorCode());

		// The item is saved with its fail reason before the failure event and the listener
		// notification, so the stored item already carries the reason when they fire.
		saveItem(this.syncItem);
		eventBusProvider.post(new OutboxItemSyncFailedEvent(syncItem.itemKey, exception, failureReason));
		notifySyncFailed();
	}

	private void saveItem(SyncItem item) {
		// A DataStoreException is printed and not rethrown, so the caller carries on as though the
		// update had succeeded.
		try {
			syncItemDataStore.update(item);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	private void deleteItem(String itemKey) {
		try {
			// As with saveItem, a failed delete is only printed, and completeSync still posts the
			// completion event afterwards.
			syncItemDataStore.delete(itemKey);
		} catch (DataStoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only server code 9 is treated as not retryable; every other code returns true, including
	 * codes not otherwise handled.
	 */
	private boolean isRetryableError(int serverCode) {
		if(serverCode == 9)
		{
			return false;
		}
		return true;
	}

	public static boolean isSupportedCommand(CommandInterface command) {

		boolean contains = false;

		for (Class klass : supportedCommandClasses()) {
			// Exact runtime-class equality, not instanceof, decides support.
			if(klass == command.getClass())
			{
				contains = true;
				break;
			}
		}

		return contains;
	}

	private void logSyncFailure(int errorCode)
	{
		if (logger != null && errorCode != 9) {
			logger.log("Outbox Detail", "Sync Failed");
		}
	}
	private boolean hasSupportedCommand() {

		boolean contains = false;

		// Check if the command to apply is supported by this synchronizer.
		for (CommandInterface command : syncItem.pendingCommands) {
			if (isSupportedCommand(command)) {
				contains = true;
				break;
			}
		}

		return contains;
	}

	private CommentsDTO extractCommentsDto() {

		CommentsDTO commentsDTO = null;

		// Only the first supported command is taken even if several are pending. The later ones
		// stay in the list, and once this one is sent they leave the item saved and reported
		// pending for another pass.
		for (CommandInterface command : syncItem.pendingCommands) {
			if (isSupportedCommand(command)) {
				// Relies on a CommentsCommand carrying a CommentsDTO payload; a null payload
				// yields null, which run treats as nothing to send.
				commentsDTO = (CommentsDTO) command.getPayload();

				executedCommands.add(command);

				break;
			}
		}

		return commentsDTO;
	}

	private void onCommandsSent() {

		for (CommandInterface command : executedCommands) {
			syncItem.pendingCommands.remove(command);
		}

		// For example, an item holding a comment command and one other command keeps one command
		// after removal, so it is saved and reported pending, while an item holding only the
		// comment ends up empty and is completed.
		if (syncItem.pendingCommands != null &&
				syncItem.pendingCommands.size() != 0) {

			saveItem(this.syncItem);
			notifySyncPending();

		} else {

			completeSync();
		}
	}

	private void completeSync() {

		// The item is removed from the store first, then TaskSyncCompletedEvent is posted with its
		// key, and only then is the listener notified on the post-execution thread.
		deleteItem(this.syncItem.itemKey);

		eventBusProvider.post(new TaskSyncCompletedEvent(syncItem.itemKey));

		notifySyncSucceeded();
	}

	private void notifySyncSucceeded() {
		logger.log("Outbox Detail", "Sync Succeeded");
		// The bus event and the onItemSynced call run later on the post-execution thread, and they
		// read syncItem and syncCallback at that time rather than when posted.
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				eventBusProvider.post(new OutboxItemSynchronizedEvent());
				syncCallback.onItemSynced(syncItem);
			}
		});
	}

	private void notifySyncPending() {
		logger.log("Outbox Detail", "Sync Succeeded");
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				syncCallback.onItemPending(syncItem);
			}
		});
	}

	private void notifySyncFailed() {
		postExecutionThread.post(new Runnable() {
			@Override
			public void run() {
				syncCallback.onItemSynced(syncItem);
			}
		});
	}

	@Override
	public void synchronise(final Object itemToSynchronise, final SyncRequestCallback callback) {
		this.syncCallback = callback;
		// The cast requires a SyncItem; any other type throws ClassCastException here, before
		// anything is queued.
		this.syncItem = (SyncItem)itemToSynchronise;
		this.executor.execute(this);
	}

	@Override
	public void run() {
		// An item with no action object or no pending commands is skipped: no request is made and
		// no callback fires.
		if(syncItem != null && syncItem.actionObject != null && syncItem.pendingCommands != null)
		{
			final TaskDTO taskDto = syncItem.actionObject;

			// With no supported command the item is reported pending at once, without any request.
			if (hasSupportedCommand()) {
				CommentsDTO commentsDto = extractCommentsDto();

				// A null payload means no request is made and the listener gets no callback.
				if(commentsDto != null)
				{
					// Send the comments to the Server.
					apiWebService.getComments(taskDto.getSerialNumber(), commentsDto.getMessage(), new RequestCallback<CommentsDTO>() {

						@Override
						public void onError(RequestException e) {
							handleRequestException(e);
						}

						@Override
						public void onSuccess(CommentsDTO result) {
							onCommandsSent();
						}
					});
				}
			}
			else
			{
				notifySyncPending();
			}
		}
	}
}
