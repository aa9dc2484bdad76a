/*
 * Replays a task's pending share commands off the calling thread and hands the result back through
 * a callback. Execute stores the task and callback in fields and submits this Runnable to the
 * executor. Run then loads the task's SyncItem by serial number, applies each pending ShareCommand
 * in list order, and posts the resulting task to the callback through the post-execution thread.
 * Run reads the task and callback set by the latest execute call.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class ShareCommandInvoker implements Runnable {
    private final SyncItemDataStore syncItemStore;
    private final PostExecutionThread postThread;
    private final Executor executor;
    private TaskDTO task;
    private ExecuteCallback callback;

    @Inject
    public ShareCommandInvoker(Executor executor, PostExecutionThread postThread, SyncItemDataStore syncItemStore) {
        this.syncItemStore = syncItemStore;
        this.postThread = postThread;
        this.executor = executor;
    }

    private SyncItem loadSyncItem(String serialNumber) {
        SyncItem syncItem = null;
        try {
            syncItem = this.syncItemStore.get(serialNumber);
        } catch (DataStoreException e) {
            // A failed lookup is treated as no pending item.
        }
        return syncItem;
    }

    private void postResult(final TaskDTO task) {
        this.postThread.post(new Runnable() {
            @Override
            public void run() {
                // The callback field is read when the posted Runnable runs, not when it is posted.
                callback.onResult(task);
            }
        });
    }

    public interface ExecuteCallback {
        void onResult(TaskDTO task);
    }

    private boolean isShareCommand(CommandInterface commandItem) {
        if (commandItem instanceof ShareCommand) {
            return true;
        }
        return false;
    }


    public void execute(TaskDTO item, ExecuteCallback callback) {
        this.task = item;
        this.callback = callback;
        this.executor.execute(this);
    }

    @Override
    public void run() {
        // Without a serial number there is nothing to look up, so the task is posted back as
        // given, which may be null.
        if (task == null || task.getSerialNumber() == null) {
            postResult(task);
            return;
        }

        SyncItem syncItem = loadSyncItem(task.getSerialNumber());
        // This also covers a failed lookup, because loadSyncItem turns a DataStoreException into
        // null.
        if (syncItem == null || syncItem.pendingCommands == null || syncItem.pendingCommands.size() <= 0) {
            postResult(task);
            return;
        }

        for (CommandInterface commandInterface : syncItem.pendingCommands) {

            // Other command types in the pending list are skipped, so only sharing changes are
            // replayed. The loop variable is a raw CommandInterface, so execute returns Object and
            // the result needs the cast.
            if (commandInterface != null && isShareCommand(commandInterface)) {

                task = (TaskDTO) commandInterface.execute(task);
            }
        }

        postResult(task);
    }
}
