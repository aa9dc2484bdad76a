/*
 * Sends a form submission, or an attachment upload that carries a form action, for one outbox item
 * through FormActionInterface on the executor, and acts on the connection callback it passes
 * along. On success it drops the sent commands from the item, marks the item's offline form as
 * synced, and then either deletes the item or saves it and reports it pending. On failure it
 * stores a failure reason on the item, posts OutboxItemSyncFailedEvent and saves the item. Results
 * reach the SyncRequestCallback through runnables posted to postExecutionThread. synchronise must
 * set the item and callback before syncTask runs, because every step reads those fields.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.RequestException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.FormActionCommand;
import com.k2.mobile.domain.common.commands.FormAttachmentCommand;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskSyncFailureDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.TaskSyncCompletedEvent;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FormActionInterface;
import com.k2.mobile.domain.webform.UploadActionDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Syncs an outbox item whose first pending command is a form action or attachment. The item and
 * callback live in fields that each synchronise call overwrites, so one instance works on one item
 * at a time.
 */
public class FormSynchronizer implements DataSynchronizer {
    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    private final SyncItemDataStore syncItemStore;
    private final OfflineFormsDataStore offlineFormsStore;
    /**
     * Read on the executor thread, in the connection callbacks and in the posted runnables. Those
     * runnables read the field when they run, not when they are posted.
     */
    private SyncItem syncItem;
    private SyncRequestCallback callback;
    private final FormActionInterface formAction;
    private final Logger logger;
    private final EventBusProvider eventBus;

    /**
     * Holds the commands that went into the request now in flight. onSuccess removes exactly these
     * from the item's pending list.
     */
    private final List<CommandInterface> sentCommands = new ArrayList<CommandInterface>();

    /**
     * When there is no item or no pending command, nothing is sent and neither callback method is
     * called.
     */
    private final Runnable syncTask = new Runnable() {
        @Override
        public void run() {
            if (syncItem != null && syncItem.pendingCommands != null && syncItem.pendingCommands.size() != 0) {

                sendNextCommand();

            }
        }
    };

    private final FormActionInterface.ConnectionCallback connectionCallback = new FormActionInterface.ConnectionCallback() {
        @Override
        public void onSuccess() {
            logSyncSucceeded();
            // Commands are removed with List.remove, which matches by equals. Any command still
            // pending afterwards sends the item down the save-and-pending path in
            // processNextOrFinish.
            for (CommandInterface ci : sentCommands) syncItem.pendingCommands.remove(ci);
            // The offline form is marked synced only when the item has an actionObject with a
            // non-null form URL.
            if (syncItem.actionObject != null && syncItem.actionObject.getFormUrl() != null)
                clearOfflineForm(syncItem.actionObject.getFormUrl());
            processNextOrFinish();
        }

        @Override
        public void onFailure(RequestException e) {

            // The error code, message and localized message are copied into one DTO, which is both
            // stored on the item and sent with the event.
            final TaskSyncFailureDTO dto = new TaskSyncFailureDTO(e.getErrorCode(), e.getMessage(), e.getLocalizedMessage());

            if (syncItem != null) {

                // Example: a stored reason with code 4, then a failure with code 9, keeps code 4.
                // A later failure with code 12 replaces it.
                if (syncItem.getSyncFailReason() == null) {
                    //First error. Always save.
                    syncItem.setSyncFailReason(dto);
                } else if (isReportableError(e.getErrorCode())) {
                    //Replace the stored error unless the new one has code 9
                    syncItem.setSyncFailReason(dto);
                }
                // Failures with code 9 are not logged, though the event is still posted and the
                // item still saved.
                logSyncFailed(e.getErrorCode());
                eventBus.post(new OutboxItemSyncFailedEvent(syncItem.itemKey, e, dto));
                saveItem(syncItem);
            }
            // The failure is reported through onItemSynced, so SyncManager drops the item from its
            // in-memory list and moves on. The saved copy stays in the store.
            notifySyncSucceeded();
        }
    };

    @Inject
    public FormSynchronizer(PostExecutionThread postExecutionThread, Executor executor, FormActionInterface formAction, OfflineFormsDataStore offlineFormsStore,
                            SyncItemDataStore syncItemStore, EventBusProvider eventBus, Logger logger) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.formAction = formAction;
        this.syncItemStore = syncItemStore;
        this.offlineFormsStore = offlineFormsStore;
        this.eventBus = eventBus;
        this.logger = logger;
    }

    /**
     * A new list is built on each call. isFormCommand compares classes exactly against these
     * entries.
     */
    private static List<Class> getSyncCommandClasses() {
        List<Class> list = new ArrayList<Class>();
        list.add(FormActionCommand.class);
        list.add(FormAttachmentCommand.class);
        return list;
    }

    private void saveItem(SyncItem item) {
        try {
            syncItemStore.update(item);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
    }

    private void removeItem(String itemKey) {
        try {
            syncItemStore.delete(itemKey);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for code 9. Every other code counts as reportable.
     */
    private boolean isReportableError(int errorCode) {
        return !(errorCode == 9);
    }

    /**
     * Compares with ==, so a subclass of either command class is not a form command. A null
     * command throws NullPointerException from getClass.
     */
    public static boolean isFormCommand(CommandInterface command) {
        boolean result = false;

        for (Class clazz : getSyncCommandClasses()) {
            if (clazz == command.getClass()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Sends one request per call: an attachment upload carrying the last form action, or the form
     * action alone. With no form action, the item is reported pending, even if it has an
     * attachment.
     */
    private void sendNextCommand() {

        // Cleared so that commands from an earlier request are not removed again on this request's
        // success.
        sentCommands.clear();
        CommandInterface action = null;
        CommandInterface attachment = null;

        // Keep the last form action and the last attachment among the pending commands
        for (CommandInterface command : syncItem.pendingCommands) {
            if (isFormCommand(command)) {
                if (command instanceof FormAttachmentCommand) attachment = command;
                if (command instanceof FormActionCommand) action = command;
            }
        }

        if (attachment != null && action != null) {
            // The attachment command builds the upload data when executed with null. The action is
            // recorded and sent only when that data is non-null.
            UploadActionDto obj = (UploadActionDto) attachment.execute(null);
            sentCommands.add(attachment);
            if (obj != null) {
                sentCommands.add(action);
                // The action's label and its payload, cast to String, go with the upload. On
                // success both the attachment and the action leave the pending list.
                formAction.uploadAttachment(action.getLabel(), (String) action.getPayload(), obj, connectionCallback);
            }
        } else if (action != null) {
            sentCommands.add(action);
            formAction.submitForm(action.getLabel(), (String) action.getPayload(), connectionCallback);
        } else {
            notifySyncPending();
        }
    }

    private void logSyncFailed(int errorCode) {
        if (logger != null) {
            // The logger may be null, in which case nothing is logged.
            if (errorCode != 9) logger.log("Outbox Detail", "Sync Failed");
        }
    }

    private void clearOfflineForm(String key) {
        offlineFormsStore.markSynced(key);
    }

    /**
     * Pending commands left over after a success mean the item is saved and reported pending, and
     * SyncManager then starts it again. An empty list completes and deletes it.
     */
    private void processNextOrFinish() {

        if (syncItem.pendingCommands != null && syncItem.pendingCommands.size() != 0) {
            saveItem(syncItem);
            notifySyncPending();
        } else {
            //Done
            completeItem();
        }
    }

    /**
     * The item is deleted from the store before the completion event is posted and the callback is
     * told.
     */
    private void completeItem() {
        removeItem(syncItem.itemKey);
        eventBus.post(new TaskSyncCompletedEvent(syncItem.itemKey));
        notifySyncSucceeded();
    }

    /**
     * Hops onto postExecutionThread, so onItemSynced and the synchronized event run there and not
     * on the executor or network thread.
     */
    private void notifySyncSucceeded() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onItemSynced(syncItem);
                eventBus.post(new OutboxItemSynchronizedEvent());
            }
        });
    }

    private void notifySyncPending() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onItemPending(syncItem);
            }
        });
    }

    private void logSyncSucceeded() {
        if (logger != null) {
            logger.log("Outbox Detail", "Sync Succeeded");
        }
    }

    @Override
    public void synchronise(Object item, SyncRequestCallback callback) {
        this.callback = callback;
        this.syncItem = (SyncItem) item;
        executor.execute(syncTask);
    }
}
