/*
 * Loads all SyncItems away from the calling thread and returns them on the post-execution thread.
 * execute stores the callback and submits this Runnable to the Executor. run fetches from
 * SyncItemDataStore, sorts with TaskSorterActionDate and posts the sorted list to the callback. A
 * store failure or a null result becomes an empty list, so the callback gets a non-null list.
 */
package com.k2.mobile.domain.outbox.list.interactor;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.TaskSorterActionDate;
import com.k2.mobile.domain.threading.PostExecutionThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class OutboxListInteractor implements Runnable {

    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final SyncItemDataStore dataStore;
    /**
     * The posted runnable reads this field only when it runs. A later execute call therefore sends
     * results that are still pending to the newer callback.
     */
    private Callback callback;

    @Inject
    public OutboxListInteractor(PostExecutionThread postExecutionThread,
                                   Executor executor, SyncItemDataStore dataStore) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.dataStore = dataStore;
    }

    private void notifyCallback(final List<SyncItem> items) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onItemsLoaded(items);
            }
        });
    }

    private List<SyncItem> fetchItems() {
        List<SyncItem> items = new ArrayList<SyncItem>();
        try
        {
            items = dataStore.getAll();
        }
        catch(DataStoreException ex)
        {
            // The exception is only printed, so the empty list made above is returned.
            ex.printStackTrace();
        }

        if (items == null)
        {
            items = new ArrayList<>();
        }

        return items;
    }

    public int countItems()
    {
        int count = 0;
        try
        {
            // Any exception from the store is printed, and the method returns 0.
            count = dataStore.count();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return count;
    }

    public void execute(Callback callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {

        // The items are copied into a list this method owns, so the sort never reorders whatever
        // list the store returned.
        List<SyncItem> objList = new ArrayList();
        objList.addAll(fetchItems());

        Collections.sort(objList, new TaskSorterActionDate());

        notifyCallback(objList);
    }

    public interface Callback {
        void onItemsLoaded(List<SyncItem> items);
    }
}
