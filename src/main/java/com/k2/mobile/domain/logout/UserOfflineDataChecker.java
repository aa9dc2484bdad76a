/*
 * Decides, away from the calling thread, whether the user still has data on the device, and
 * reports the answer through a callback posted to the post-execution thread. checkOfflineData runs
 * on the executor: it first counts outbox items and drafts, and only when both are zero does it
 * look for tasks and then forms whose form URL is cached. A check that completes posts exactly one
 * of the two callback methods.
 */
package com.k2.mobile.domain.logout;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.drafts.DraftsDataInteractor;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.outbox.list.interactor.OutboxListInteractor;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.caching.CacheInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class UserOfflineDataChecker {

    private final Executor executor;
    private final PostExecutionThread postExecutionThread;
    private final OutboxListInteractor outboxListInteractor;
    private final DraftsDataInteractor draftsDataInteractor;
    private final CacheInteractor cacheInteractor;
    private final AppFormsDataStore appFormsDataStore;
    private final TaskDataStore taskDataStore;


    @Inject
    public UserOfflineDataChecker(Executor executor,
                                  PostExecutionThread postExecutionThread,
                                  OutboxListInteractor outboxListInteractor,
                                  DraftsDataInteractor draftsDataInteractor,
                                  CacheInteractor cacheInteractor,
                                  AppFormsDataStore appFormsDataStore, TaskDataStore taskDataStore) {
        this.executor = executor;
        this.postExecutionThread = postExecutionThread;
        this.outboxListInteractor = outboxListInteractor;
        this.draftsDataInteractor = draftsDataInteractor;
        this.cacheInteractor = cacheInteractor;
        this.appFormsDataStore = appFormsDataStore;
        this.taskDataStore = taskDataStore;
    }

    /**
     * A DataStoreException is treated as no pending tasks, so a failed read lets the check fall
     * through to the forms check.
     */
    private boolean hasPendingTasks() {
        List tasks;
        try {
            tasks = taskDataStore.getAllTasks();
        } catch (DataStoreException e) {
            return false;
        }
        // A null or empty list counts as nothing pending. The raw list is passed on unchecked, so
        // its elements must be DraftableObject instances for the cache lookup to work.
        boolean tasksPresent = tasks != null && tasks.size() > 0;
        if (tasksPresent) {
            return hasCachedObjects(tasks);
        }
        return false;
    }

    /**
     * Stops at the first object whose form URL the cache reports as cached; for three objects
     * where only the second is cached, the third is never looked up. An empty list gives false.
     */
    private <T extends DraftableObject> boolean hasCachedObjects(List<T> objects) {
        for (T object : objects) {
            if (cacheInteractor.isFormCached(object.getFormUrl())) {
                return true;
            }
        }
        return false;
    }

    public interface UserDataCallback {
        void onOfflineDataFound();

        void onNoOfflineData();
    }

    /**
     * Tasks are checked before forms, so the form store is read only when no task with a cached
     * form is found.
     */
    private void dispatchCallback(UserDataCallback callback) {
        if (hasPendingTasks()) {
            notifyHasData(callback);
        } else if (hasPendingForms()) {
            notifyHasData(callback);
        } else {
            notifyNoData(callback);
        }
    }

    private boolean hasPendingForms() {
        // Starts as an empty list so that a null DTO leaves nothing to check; getForms may still
        // return null, which the size test below handles.
        List formList = new ArrayList<>();
        try {
            CategoryFormDTO categoryFormDTO = appFormsDataStore.load();
            if (categoryFormDTO != null) {
                formList = categoryFormDTO.getForms();
            }
        } catch (DataStoreException e) {
            return false;
        }
        boolean hasData = formList != null && formList.size() > 0;
        if (hasData) {
            return hasCachedObjects(formList);
        }
        return false;
    }

    /**
     * The callback is posted rather than called, so the caller's methods run on the post-execution
     * thread instead of the executor thread doing the checks.
     */
    private void notifyHasData(final UserDataCallback callback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onOfflineDataFound();
            }
        });
    }

    private void notifyNoData(final UserDataCallback callback) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onNoOfflineData();
            }
        });
    }

    public void checkOfflineData(final UserDataCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Both counts are read before any cache lookup; if either is positive, tasks and
                // forms are not read at all.
                int outBoxItemsCount = outboxListInteractor.countItems();
                int draftsCount = draftsDataInteractor.getDraftsCount();
                if (outBoxItemsCount > 0 || draftsCount > 0) {
                    notifyHasData(callback);
                } else {
                    dispatchCallback(callback);
                }
            }
        });
    }
}
