/*
 * Keeps offline copies of web forms and their caching status in SnappyDB, and deletes downloaded
 * attachments from external storage. Keys are StringToShaConverter.sha1Hex of a URL plus a suffix,
 * and current keys add a "_CACHING:" prefix. The status readers move an unprefixed old-layout
 * entry to the prefixed key on first access, and the writers delete the old key after writing.
 * Status keys always use the URL after withOfflineMode. deleteCachedData and getCachedData
 * coordinate through two static volatile flags, so a count request can stop a running clear. Most
 * failures are logged or printed, not thrown.
 */
package com.k2.mobile.datastore;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.license.StringToShaConverter;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.caching.CacheInteractor;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.io.File;
import java.nio.charset.Charset;

import javax.inject.Inject;

public class SnappyDBOfflineFormsDataStore implements OfflineFormsDataStore {

    /**
     * May be null. Every public method except evictForm checks it first, then either logs and
     * returns a neutral value or, in saveForm, throws.
     */
    private final DB db;
    private final Logger logger;
    private final Context context;
    /**
     * Static, so shared by every instance. getCachedData sets it while a clear runs;
     * deleteCachedData checks it between keys, and deleteRecursively checks it before each file.
     * The constructor and deleteCachedData reset it, so a store built mid-clear cancels a pending
     * stop.
     */
    private static volatile boolean stopRequested;
    /**
     * Set inside the key loop of deleteCachedData, so a clear that finds no cached keys never
     * raises it and cannot be stopped.
     */
    private static volatile boolean clearing;

    @Inject
    public SnappyDBOfflineFormsDataStore(@Nullable DB db, Logger logger, Context context) {
        this.db = db;
        this.logger = logger;
        this.context = context;
        clearing = false;
        stopRequested = false;
    }

    /**
     * Counts direct entries only, so a task subfolder counts as one whatever it holds. Returns 0
     * when context is null, the folder doesn't exist or listing fails.
     */
    private int countDownloadedAttachments() {
        if (context != null) {
            File downloads = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)));
            if (downloads.exists()) {
                String[] list = downloads.list();
                if (list != null)
                    return list.length;
                else
                    return 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    private void checkDatabase(DB db) throws DataStoreException {
        if (db == null) {

            throw new DataStoreException("Database is null", new Throwable("Database is null"));

        }
    }

    /**
     * Children are deleted first so each directory is empty when its own delete runs. Once
     * stopRequested is true, every further call returns at once and leaves the rest on disk. Each
     * success or failure is logged through logError.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (!stopRequested) {
            try {
                if (fileOrDirectory.isDirectory()) {
                    for (File child : fileOrDirectory.listFiles())
                        deleteRecursively(child);
                }

                if (fileOrDirectory.delete())
                    logger.logError("CACHING:", "Deleted : " + fileOrDirectory);
                else
                    logger.logError("CACHING:", "Could not deleted : " + fileOrDirectory);
            } catch (Exception e) {
                e.printStackTrace();
                logger.logError("CACHING:", "Error occurred while deleting attachment.");
            }
        }
    }

    private void logDatabaseFailure(Exception e) {
        if (logger != null) {
            logger.logDebug("Database", "Database Failure", "SnappyDBOfflineFormsDataStore" + e.getLocalizedMessage());
        }
    }

    /**
     * Builds the old-layout key, which is the digest without the "_CACHING:" prefix. updateStatus
     * and getFormInfo also use it, with an empty suffix, as their current key.
     */
    private String hashedKey(String url, String suffix) {
        String hashedKey = "";

        try {
            hashedKey = StringToShaConverter.sha1Hex(url + suffix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashedKey;
    }

    private void deleteDownloadsFolder() {
        try {

            if (context != null) {
                File downloads = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)));
                if (downloads.exists()) {
                    deleteRecursively(downloads);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            logger.logError("CACHING:", "Failed to delete attachments in downloads folder.");
        }
    }

    /**
     * All prefixed keys share "_CACHING:", which is what findKeys and countKeys match in
     * deleteCachedData and getCachedData.
     */
    private String cachingKey(String url, String suffix) {
        String hashKey = "";

        try {
            hashKey = StringToShaConverter.sha1Hex(url + suffix);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "_CACHING:" + hashKey;
    }

    /**
     * Example: "form" gives "form?_mode=offline" and "form?a=1" gives "form?a=1&_mode=offline".
     * Null, or a URL already ending in "_mode=offline", is returned unchanged, so applying it
     * twice, as setExpiryTime then clearForm do, adds the flag once.
     */
    private String withOfflineMode(String url) {
        String returnUrl = url;
        if (url != null && !url.endsWith("_mode=offline")) {
            if (!url.contains("?")) {
                returnUrl = url + "?_mode=offline";
            } else {
                returnUrl = url + "&_mode=offline";
            }
        }

        return returnUrl;
    }

    /**
     * Runs after the new value is written; errors are only printed, so removing the old key never
     * fails that write.
     */
    private void deleteKeyIfExists(String key) {
        try {
            if (db != null) {
                if (db.exists(key))
                    db.del(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the DB is null or neither layout holds the key; an old-layout entry is
     * moved to the prefixed key before reading. On a SnappyDB error it logs and returns what was
     * read so far, which may be the migrated response.
     */
    @Override
    public ResponseDTO getOfflineResponse(String url, String suffix) {
        ResponseDTO response = null;

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return null;
        }

        synchronized (db) {
            try {

                String key = cachingKey(url, suffix);
                String oldKey;

                if (!db.exists(key)) {
                    oldKey = hashedKey(url, suffix);
                    if (db.exists(oldKey)) {
                        response = db.getObject(oldKey, ResponseDTO.class);
                        db.del(oldKey);
                        key = cachingKey(url, suffix);
                        db.put(key, response);
                    } else {
                        return null;
                    }
                }

                response = db.getObject(key, ResponseDTO.class);
            } catch (SnappydbException e) {
                logger.logError("Database", "Database Exception", e.getLocalizedMessage(), url);
            }
        }
        return response;
    }

    /**
     * Deletes every "_CACHING:" key, then the downloads folder, and calls onDeleted only if no
     * stop was requested. After a stop the loop breaks and deleteDownloadsFolder still runs, but
     * deleteRecursively returns at once while the flag is true. A SnappyDB error calls no
     * callback, and the key loop does not lock db.
     */
    @Override
    public void deleteCachedData(CacheInteractor.DeleteCachedDataCallback callback) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        // Drops any stop request left from before this run so it cannot cancel the new clear at
        // once.
        stopRequested = false;

        try {
            String[] keys = db.findKeys("_CACHING:");
            int count = 0;
            for (String key : keys) {
                clearing = true;
                if (stopRequested) {
                    logger.logError("CACHING:", "Stopped cache clearing...");
                    break;
                }

                db.del(key);
                count++;
                logger.logError("CACHING:", "Deleted cached item : " + count);
            }
            deleteDownloadsFolder();

            if (!stopRequested)
                callback.onDeleted();
        } catch (SnappydbException e) {
            e.printStackTrace();
        } finally {
            clearing = false;
            stopRequested = false;
        }
    }

    /**
     * Requests a stop first if a clear is running. It then calls onSuccess when any prefixed key
     * or downloads entry remains, and onError when both counts are zero. A SnappyDB error calls
     * neither callback.
     */
    @Override
    public void getCachedData(CacheInteractor.GetCachedDataCallback callback) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        try {
            if(clearing) {
                stopRequested = true;
                logger.logError("CACHING:", "Stopping cache clearing...");
            }
            int count = db.countKeys("_CACHING:");
            int attachments = countDownloadedAttachments();
            if (count == 0 && attachments == 0) {
                callback.onError();
                logger.logError("CACHING:", "Cached items count is zero.");
            } else {
                logger.logError("CACHING:", "Cached items count is : " + count);
                logger.logError("CACHING:", "Downloaded Attachments count is : " + attachments);
                callback.onSuccess();
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "false" under the CachingException key, so isFormPending then returns false for this
     * URL.
     */
    @Override
    public void clearForm(String url) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        synchronized (db) {
            String urlInCorrectForm = withOfflineMode(url);

            try {
                db.put(cachingKey(urlInCorrectForm, "CachingException"), "false");
                deleteKeyIfExists(hashedKey(urlInCorrectForm, "CachingException"));
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the form cached with "true" and stores cachingTime as a long for getLastModified. It
     * then resets pending through clearForm, which re-enters the same reentrant lock. Example:
     * setExpiryTime(u, 5000) then getLastModified(u) returns 5000.
     */
    @Override
    public void setExpiryTime(String url, long cachingTime) {

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        synchronized (db) {

            String urlInCorrectForm = withOfflineMode(url);

            try {
                db.put(cachingKey(urlInCorrectForm, "CachingCompleted"), "true");
                deleteKeyIfExists(hashedKey(urlInCorrectForm, "CachingCompleted"));

                db.putLong(cachingKey(urlInCorrectForm, "CachingCompletedTime"), cachingTime);
                deleteKeyIfExists(hashedKey(urlInCorrectForm, "CachingCompletedTime"));

                clearForm(urlInCorrectForm);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the page under the prefixed key of url and suffix exactly as given, without
     * withOfflineMode, so getOfflineResponse must get the same pair. The bytes are copied, and the
     * encoding is the platform default charset's name. Unlike the other writers, a null DB or
     * failed write throws DataStoreException.
     */
    @Override
    public void saveForm(String url, String suffix, byte[] pageContents, String mimeType) throws DataStoreException {
        checkDatabase(db);

        synchronized (db) {
            ResponseDTO responseDTO = new ResponseDTO();
            responseDTO.url = url;
            responseDTO.mimeType = mimeType;
            responseDTO.encoding = Charset.defaultCharset().displayName();
            responseDTO.pageContents = pageContents.clone();

            try {
                db.put(cachingKey(url, suffix), responseDTO);
                deleteKeyIfExists(hashedKey(url, suffix));
            } catch (SnappydbException e) {
                throw new DataStoreException("Failed to save the form.", e);
            }
        }
    }

    /**
     * Saved under the unprefixed digest of url with an empty suffix, the key getFormInfo reads.
     * Because it lacks the "_CACHING:" prefix, deleteCachedData doesn't remove it and
     * getCachedData doesn't count it.
     */
    @Override
    public void updateStatus(String url, boolean isOfflineAble, long timeWhenSaved) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        synchronized (db) {

            FormOfflineInfoDto infoDto = new FormOfflineInfoDto();
            infoDto.formName = url;
            infoDto.offlineAble = isOfflineAble;
            infoDto.timeMillis = timeWhenSaved;

            try {
                db.put(hashedKey(url, ""), infoDto);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes "true" under the CachingException key, so isFormPending then returns true; clearForm
     * writes "false" to undo it.
     */
    @Override
    public void removeForm(String url) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        synchronized (db) {

            String urlInCorrectForm = withOfflineMode(url);

            try {
                db.put(cachingKey(urlInCorrectForm, "CachingException"), "true");
                deleteKeyIfExists(hashedKey(urlInCorrectForm, "CachingException"));
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes only a form that isFormCached reports as cached. Writing "false" under
     * CachingCompleted makes later isFormCached calls return false and getLastModified return 0.
     */
    @Override
    public void markSynced(String url) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return;
        }

        if (isFormCached(url)) {
            synchronized (db) {

                String urlInCorrectForm = withOfflineMode(url);

                try {
                    db.put(cachingKey(urlInCorrectForm, "CachingCompleted"), "false");
                    deleteKeyIfExists(hashedKey(urlInCorrectForm, "CachingCompleted"));
                } catch (SnappydbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false for a null DB, a null or blank URL or a missing key, migrating an old-layout
     * value first. The stored string is tested with contains, so any value holding "true" counts;
     * the writers here store only "true" or "false".
     */
    @Override
    public boolean isFormCached(String url) {
        boolean wasCached = false;

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return false;
        }

        synchronized (db) {

            if (url == null || url.trim().isEmpty()) {
                return false;
            }

            try {

                String urlInCorrectForm = withOfflineMode(url);

                String key = cachingKey(urlInCorrectForm, "CachingCompleted");
                String oldKey;

                if (!db.exists(key)) {
                    oldKey = hashedKey(urlInCorrectForm, "CachingCompleted");
                    if (db.exists(oldKey)) {
                        String oldValue = db.get(oldKey);
                        db.del(oldKey);
                        key = cachingKey(urlInCorrectForm, "CachingCompleted");
                        db.put(key, oldValue);
                    } else {
                        return false;
                    }
                }

                String result = db.get(key);

                if (result != null && result.contains("true")) {
                    wasCached = true;
                }
            } catch (SnappydbException e) {
                logger.logError("Database", "Database Exception", e.getMessage());
            }
        }

        return wasCached;
    }

    /**
     * Same lookup and migration as isFormCached, but on the CachingException key written by
     * removeForm and clearForm.
     */
    @Override
    public boolean isFormPending(String url) {
        boolean isPending = false;

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return false;
        }

        synchronized (db) {

            if (url == null || url.trim().isEmpty()) {
                return false;
            }

            try {

                String urlInCorrectForm = withOfflineMode(url);

                String key = cachingKey(urlInCorrectForm, "CachingException");
                String oldKey;

                if (!db.exists(key)) {
                    oldKey = hashedKey(urlInCorrectForm, "CachingException");
                    if (db.exists(oldKey)) {
                        String oldValue = db.get(oldKey);
                        db.del(oldKey);
                        key = cachingKey(urlInCorrectForm, "CachingException");
                        db.put(key, oldValue);
                    } else {
                        return false;
                    }
                }

                String result = db.get(key);

                if (result != null && result.contains("true")) {
                    isPending = true;
                }
            } catch (SnappydbException e) {
                logger.logError("Database", "Database Exception", e.getMessage());
            }
        }

        return isPending;
    }

    /**
     * Returns 0 when the DB is null, the form isn't cached, no time key exists or a SnappyDB error
     * occurs. Otherwise it returns the stored time, migrating an old-layout value first.
     */
    @Override
    public long getLastModified(String url) {
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return 0;
        }

        long time = 0;

        synchronized (db) {
            if (isFormCached(url)) {
                try {
                    String urlInCorrectForm = withOfflineMode(url);
                    String key = cachingKey(urlInCorrectForm, "CachingCompletedTime");
                    String oldKey;

                    if (!db.exists(key)) {
                        oldKey = hashedKey(urlInCorrectForm, "CachingCompletedTime");
                        if (db.exists(oldKey)) {
                            time = db.getLong(oldKey);
                            db.del(oldKey);
                            key = cachingKey(urlInCorrectForm, "CachingCompletedTime");
                            db.putLong(key, time);
                        } else {
                            return time;
                        }
                    }

                    time = db.getLong(key);
                    if (time > 0) {
                        return time;
                    }
                } catch (SnappydbException e) {
                    logger.logError("Database", "Database Exception", e.getMessage());
                }
            }

        }

        return time;
    }

    @Override
    public FormOfflineInfoDto getFormInfo(String url) {

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logDatabaseFailure(e);
            return null;
        }

        FormOfflineInfoDto _formInfo = null;

        synchronized (db) {

            FormOfflineInfoDto formInfo = null;
            // Read errors are swallowed, so null means the info is missing or could not be read.
            try {
                String _key = hashedKey(url, "");
                if (db.exists(_key)) {
                    formInfo = db.getObject(_key, FormOfflineInfoDto.class);
                }
            } catch (SnappydbException e) {
            }

            if (formInfo != null) {
                return formInfo;
            } else {
                return _formInfo;
            }
        }
    }

    /**
     * Removes only the taskId subfolder of the downloads folder and never touches the DB. It goes
     * through deleteRecursively, so while a stop request is pending nothing is deleted.
     */
    @Override
    public void evictForm(String taskId) {
        try {
            if (context != null) {
                File downloads = new File(String.valueOf(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + taskId));
                if (downloads.exists()) {
                    deleteRecursively(downloads);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logError("CACHING:", "Failed to delete attachments in task folder for task: "+taskId);
        }
    }
}
