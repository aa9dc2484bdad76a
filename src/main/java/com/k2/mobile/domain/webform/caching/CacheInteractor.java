/*
 * Finds web form URLs that still need offline-caching work and reports them through callbacks.
 * Candidates come from the high-priority URL store, the task store and the app forms category
 * tree, each normalised by withOfflineMode. On the injected Executor, formItemsRunnable stops at
 * the first form whose stored status is offline-able or unknown. checkStatusRunnable instead
 * queues every unknown form and asks FormDetailsInteractor about each in turn through
 * advanceQueue. Most results are posted via PostExecutionThread, and checkedUrls carries handled
 * URLs from one pass to the next so they are skipped.
 */
package com.k2.mobile.domain.webform.caching;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.TaskSorterStartDate;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.CacheSettingsService;
import com.k2.mobile.domain.webform.FormNameExtractor;
import com.k2.mobile.domain.webform.interactor.FormDetailsInteractor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class CacheInteractor {
    /**
     * Only ever grown here. cacheFormItem adds the URL it was handed, and the form item pass adds
     * URLs that were recently cached or are not form URLs. The synchronized wrapper lets a caller
     * thread add while an executor pass reads it.
     */
    private final List<String> checkedUrls = Collections.synchronizedList(new ArrayList<String>());
    private final PostExecutionThread postExecutionThread;
    private final Executor executor;
    private final TaskDataStore taskDataStore;
    private final OfflineFormsDataStore offlineFormsDataStore;
    private final FormNameExtractor formNameExtractor;
    private final AppFormsDataStore appFormsDataStore;
    private final HighPriorityUrlDataStore highPriorityUrlDataStore;
    private final CacheSettingsService cacheSettingsService;
    private final FormDetailsInteractor formDetailsInteractor;
    private final Logger logger;
    private List<String> formUrls = new ArrayList<>();
    /**
     * Set by processFormItems or cacheFormItem and read only when a notification runs. A newer
     * call therefore replaces the callback that an earlier, still running pass reports to.
     */
    private FormItemCallback formItemCallback;
    private CheckFormCacheStatusCallback checkFormCacheStatusCallback;
    /**
     * Queue of the status pass: index 0 is the form being checked, and advanceQueue removes it
     * before starting the next.
     */
    private List<String> pendingUrls;
    /**
     * One caching pass. URLs are gathered high-priority first, then task forms, then app forms, so
     * an earlier source wins when several qualify. One outcome is reported: onFormOfflineable,
     * onFormStatusUnknown, or onFinished when nothing qualifies.
     */
    private final Runnable formItemsRunnable = new Runnable() {
        @Override
        public void run() {
            List<String> urls = new ArrayList<>();
            urls.addAll(getHighPriorityUrls());
            urls.addAll(getTaskFormUrls());
            urls.addAll(getAppFormUrls());
            if (urls.size() == 0) notifyFormItemsDone();
            else {
                String formUrl = "";
                for (String url : urls) {
                    if (!isRecentlyCached(url) && formNameExtractor.isFormUrl(url)) {
                        // Checked against a copy, since the synchronized list must not be iterated
                        // while another thread adds to it. A URL that equals or is a prefix of any
                        // checked URL is skipped.
                        if (!isUniquePrefix(url, new ArrayList<>(checkedUrls))) continue;
                        String status = getCacheStatus(url);
                        if (status.equals("offlineable")) {
                            formUrl = url;
                            notifyFormOfflineable(url);
                            break;
                        } else if (status.equals("unknown")) {
                            formUrl = url;
                            // Not posted: this callback runs on the executor thread, unlike the
                            // other two outcomes.
                            formItemCallback.onFormStatusUnknown(url);
                            break;
                        }
                        // A non_offlineable or blank status moves on without recording the URL, so
                        // the next pass looks at it again.
                        continue;
                    }
                    // recently cached or not a form url: remember it as checked
                    if (!checkedUrls.contains(url)) checkedUrls.add(url);
                }
                // formUrl is still empty only when no URL was reported, so onFinished is posted
                // once for the pass.
                if (formUrl.equalsIgnoreCase("")) notifyFormItemsDone();
            }
        }
    };
    /**
     * Status pass. It gathers URLs high-priority first, then app forms, then tasks, and keeps form
     * URLs whose stored status is unknown. Example: statuses offlineable, unknown and unknown for
     * A, B and C give the queue [B, C]. B is checked, then C, then onCheckComplete is posted.
     */
    private final Runnable checkStatusRunnable = new Runnable() {
        @Override
        public void run() {
            pendingUrls = new ArrayList<>();
            List<String> urls = new ArrayList<>();
            urls.addAll(getHighPriorityUrls());
            urls.addAll(getAppFormUrls());
            urls.addAll(getTaskFormUrls());

            if (urls.size() == 0) notifyNothingToCheck();
            else {
                // Local list, published to the field only when it holds at least one URL.
                // Duplicates across sources are kept, and each occurrence is handled in turn.
                List<String> pendingUrls = new ArrayList<>();
                for(String url : urls) {
                    if(!formNameExtractor.isFormUrl(url)) continue;
                    if(getCacheStatus(url).equals("unknown")) pendingUrls.add(url);
                }
                if(pendingUrls.size() > 0) {
                    CacheInteractor.this.pendingUrls = pendingUrls;
                    requestOfflineCheck(CacheInteractor.this.pendingUrls.get(0));
                } else notifyCheckCompleted();
            }
        }
    };

    @Inject
    public CacheInteractor(
            PostExecutionThread postExecutionThread,
            Executor executor,
            TaskDataStore taskDataStore,
            OfflineFormsDataStore offlineFormsDataStore,
            FormNameExtractor formNameExtractor,
            AppFormsDataStore appFormsDataStore,
            HighPriorityUrlDataStore highPriorityUrlDataStore,
            CacheSettingsService cacheSettingsService,
            FormDetailsInteractor formDetailsInteractor,
            Logger logger) {
        this.postExecutionThread = postExecutionThread;
        this.executor = executor;
        this.taskDataStore = taskDataStore;
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.formNameExtractor = formNameExtractor;
        this.appFormsDataStore = appFormsDataStore;
        this.highPriorityUrlDataStore = highPriorityUrlDataStore;
        this.cacheSettingsService = cacheSettingsService;
        this.formDetailsInteractor = formDetailsInteractor;
        this.logger = logger;
        formItemCallback = null;
        checkFormCacheStatusCallback = null;
    }

    /**
     * A store failure prints its stack trace and leaves the remaining URLs stored.
     */
    public void clearHighPriorityUrls() {
        try {
            for (String url : highPriorityUrlDataStore.getUrls()) {
                highPriorityUrlDataStore.removeUrl(url);
            }
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
    }

    public void checkFormsCacheStatus(CheckFormCacheStatusCallback callback) {
        checkFormCacheStatusCallback = callback;
        executor.execute(checkStatusRunnable);
    }

    /**
     * Sorts the caller's list in place with TaskSorterStartDate, so URLs follow that order. Tasks
     * without a form URL are skipped, and a repeated normalised URL keeps its first position.
     */
    private List<String> collectTaskUrls(List<TaskDTO> taskDTOS) {
        Collections.sort(taskDTOS, new TaskSorterStartDate());
        List<String> urls = new ArrayList<>();
        for (TaskDTO task : taskDTOS) {
            String url = task.getFormUrl();
            if (hasFormUrl(task) && !urls.contains(withOfflineMode(url))) {
                urls.add(withOfflineMode(url));
            }
        }
        return urls;
    }

    public void deleteCachedData(DeleteCachedDataCallback callback) {
        offlineFormsDataStore.deleteCachedData(callback);
    }

    /**
     * Depth-first walk: a category's own forms are added before collectChildForms visits its
     * children and calls back into this method. Because every level appends to the same formUrls
     * list, duplicates are dropped across the whole tree.
     */
    private void collectFormUrls(CategoryFormDTO category) {
        for (FormDTO form : category.getForms()) {
            String url = form.getUrl();
            if (hasUrl(form) && !formUrls.contains(withOfflineMode(url))) {
                formUrls.add(withOfflineMode(url));
            }
        }
        collectChildForms(category);
    }

    /**
     * Stale means more than 600000 ms (ten minutes) apart; a gap of exactly 600000 still counts as
     * fresh.
     */
    private boolean isStale(long timeInMillis, long lastModified) {
        return (timeInMillis - lastModified) > 600000L;
    }

    private boolean hasFormUrl(TaskDTO task) {
        return task.getFormUrl() != null && !task.getFormUrl().isEmpty();
    }

    private boolean hasUrl(FormDTO form) {
        return form.getUrl() != null && !form.getUrl().isEmpty();
    }

    /**
     * True when no checked URL starts with formUrl. An exact match also starts with itself, so any
     * URL already in checkedUrls gives false.
     */
    private boolean isUniquePrefix(String formUrl, List<String> checkedUrls) {
        boolean hasPrefix = false;
        for (String url : checkedUrls) {
            if (url.startsWith(formUrl)) {
                hasPrefix = true;
                break;
            }
        }
        return !hasPrefix;
    }

    /**
     * A store failure or a null result gives an empty list.
     */
    private List<String> getHighPriorityUrls() {
        List<String> urls = new ArrayList<>();

        List<String> highPriorityUrls;
        try {
            highPriorityUrls = highPriorityUrlDataStore.getUrls();
        } catch (DataStoreException e) {
            highPriorityUrls = new ArrayList<>();
        }
        if (highPriorityUrls != null && highPriorityUrls.size() > 0) {
            for (String url : highPriorityUrls) {
                urls.add(withOfflineMode(url));
            }
        }
        return urls.size() > 0 ? urls : new ArrayList<String>();
    }

    private void collectChildForms(CategoryFormDTO category) {
        if (category.getChildren() != null && category.getChildren().size() > 0) {
            for (CategoryFormDTO child : category.getChildren()) {
                collectFormUrls(child);
            }
        }
    }

    private boolean isExpired(long currentTime, long timeMillis) {
        return (currentTime - timeMillis) > 600000L;
    }

    private List<String> getTaskFormUrls() {
        List<TaskDTO> tasks = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        try {
            tasks = taskDataStore.getAllTasks();
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
        if (tasks != null && tasks.size() >= 1) {
            Collections.sort(tasks, new TaskSorterStartDate());
            urls = collectTaskUrls(tasks);
        }
        return urls;
    }

    private void removeHighPriorityUrl(String formUrl) {
        try {
            highPriorityUrlDataStore.removeUrl(formUrl);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the offline flag unless the URL already ends with it, so repeated calls change
     * nothing. Example: a/b becomes a/b?_mode=offline, and a/b?x=1 becomes a/b?x=1&_mode=offline.
     * Null is returned as is.
     */
    private String withOfflineMode(String url) {
        if (url != null && !url.endsWith("_mode=offline")) {
            if (!url.contains("?")) {
                url += "?_mode=offline";
            } else {
                url += "&_mode=offline";
            }
        }
        return url;
    }

    private List<String> getAppFormUrls() {
        CategoryFormDTO mainCategory = new CategoryFormDTO();
        List<String> urls = new ArrayList<>();

        try {
            mainCategory = appFormsDataStore.load();
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
        if (mainCategory != null) {
            formUrls = new ArrayList<>();
            collectFormUrls(mainCategory);
            if (formUrls != null && formUrls.size() > 0) {
                urls.addAll(formUrls);
            }
        }
        return urls;
    }

    private void notifyCheckCompleted() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                checkFormCacheStatusCallback.onCheckComplete();
            }
        });
    }

    /**
     * Recent means a nonzero last-modified time within the ten-minute window. Example: a form
     * modified 300000 ms ago is recent. A missing time or a store failure reads as 0 and is not
     * recent.
     */
    private boolean isRecentlyCached(String form) {
        long timeMillis = 0;
        try {
            timeMillis = offlineFormsDataStore.getLastModified(form);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
        return !isStale(System.currentTimeMillis(), timeMillis) && timeMillis != 0;
    }

    /**
     * Returns blank for a blank URL. It returns unknown when no info exists, the lookup threw, or
     * the info is over ten minutes old. Otherwise it returns offlineable or non_offlineable from
     * the stored flag. Example: offline-able info saved 700000 ms ago is unknown, and saved 100000
     * ms ago is offlineable.
     */
    private String getCacheStatus(String url) {
        if (url.isEmpty() || url.trim().isEmpty()) return "";
        String formName = formNameExtractor.extractFormName(url);
        FormOfflineInfoDto info = null;
        try {
            info = offlineFormsDataStore.getFormInfo(formName);
        } catch (Exception e) {

        }
        if (info == null) return "unknown";
        boolean isExpired = isExpired(Calendar.getInstance().getTimeInMillis(), info.timeMillis);
        if (isExpired) return "unknown";
        if (info.offlineAble) return "offlineable";
        return "non_offlineable";
    }

    private void notifyNothingToCheck() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                checkFormCacheStatusCallback.onCheckFailed();
            }
        });
    }

    /**
     * Records the URL as checked and drops it from the high-priority store before the next pass
     * starts, so that pass moves on to the next candidate. Synchronized with processFormItems.
     */
    public synchronized void cacheFormItem(FormItemCallback callback, String form) {
        checkedUrls.add(form);
        removeHighPriorityUrl(form);
        formItemCallback = callback;
        executor.execute(formItemsRunnable);
    }

    public void getCachedData(GetCachedDataCallback callback) {
        offlineFormsDataStore.getCachedData(callback);
    }

    public void removeCachedForm(String form) {
        if (offlineFormsDataStore.isFormPending(form)) {
            offlineFormsDataStore.clearForm(form);
        }
    }

    private void notifyFormItemsDone() {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                formItemCallback.onFinished();
            }
        });
    }

    public boolean isFormCached(String form) {
        return offlineFormsDataStore.isFormCached(form);
    }

    private void notifyFormOfflineable(final String formUrl) {
        postExecutionThread.post(new Runnable() {
            @Override
            public void run() {
                formItemCallback.onFormOfflineable(formUrl);
            }
        });
    }

    public synchronized void processFormItems(FormItemCallback callback) {
        formItemCallback = callback;
        executor.execute(formItemsRunnable);
    }

    /**
     * If stored info already says offline-able, no request is made and the queue advances at once.
     * Otherwise both FormDetailsInteractor callbacks advance the queue, so only one check is in
     * flight at a time.
     */
    private void requestOfflineCheck(final String form) {
        if(form != null && !form.isEmpty()) {
            boolean already = isFormOfflineAble(form);
            if(!already) {
                formDetailsInteractor.loadFormDetails(form, new FormDetailsInteractor.OfflineCallback() {
                    @Override
                    public void onError(Throwable error) {
                        // On failure the stored offlineAble flag is kept but its timestamp is set
                        // to now, so getCacheStatus treats the form as known for ten more minutes.
                        // With no stored info nothing is written.
                        FormOfflineInfoDto info = offlineFormsDataStore.getFormInfo(formNameExtractor.extractFormName(form));
                        if(info != null) {
                            offlineFormsDataStore.updateStatus(formNameExtractor.extractFormName(form), info.offlineAble, Calendar.getInstance().getTimeInMillis());
                        }
                        advanceQueue(form);
                        logger.logInfo("Caching", String.format("%s - Unsuccessful form offline-able request.", form));
                    }

                    @Override
                    public void onFormOfflineStatus(boolean isOfflineAvailable) {
                        offlineFormsDataStore.updateStatus(formNameExtractor.extractFormName(form), isOfflineAvailable, Calendar.getInstance().getTimeInMillis());
                        advanceQueue(form);
                        logger.logInfo("Caching", String.format("%s - Successful request: %s", form, isOfflineAvailable ? "Offline-able" : "Not Offline-able"));
                    }
                });
            } else { advanceQueue(form); }
        }
    }

    private boolean isFormOfflineAble(String form) {
        FormOfflineInfoDto info = offlineFormsDataStore.getFormInfo(formNameExtractor.extractFormName(form));
        if(info != null) return info.offlineAble;
        else return false;
    }

    /**
     * Example: queue [B, C] with form B leaves [C], so C is checked next. Removing C then leaves
     * an empty queue, and onCheckComplete is posted.
     */
    private void advanceQueue(String form) {
        pendingUrls.remove(form);
        if(pendingUrls.size() == 0) notifyCheckCompleted();
        else requestOfflineCheck(pendingUrls.get(0));
    }

    /**
     * onCheckComplete follows a status pass that found URLs, whether or not any were unknown.
     * onCheckFailed follows one that found no URLs at all.
     */
    public interface CheckFormCacheStatusCallback {
        void onCheckComplete();

        void onCheckFailed();
    }

    public interface GetCachedDataCallback {
        void onSuccess();

        void onError();
    }

    public interface DeleteCachedDataCallback {
        void onDeleted();
    }

    public interface FormItemCallback {
        void onFinished();

        void onFormStatusUnknown(String formUrl);

        void onFormOfflineable(String formUrl);
    }
}
