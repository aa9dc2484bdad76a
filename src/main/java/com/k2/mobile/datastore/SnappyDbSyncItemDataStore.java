/*
 * Keeps all sync items in one SyncItemHolderModel stored under the single key "SYNCITEM". Every
 * operation loads the whole holder through loadModel, which creates and stores an empty holder
 * when none exists. Each change is a read-modify-write that saves the whole holder back with
 * writeModel. The methods that change items lock on the shared DB around the full load, change and
 * write, so two concurrent saves cannot both start from the same holder and drop one another's
 * item.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;
import android.util.Log;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.dto.SyncItem;
import com.k2.mobile.domain.common.dto.SyncItemHolderModel;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementation of a SyncItem data store that is based on the use of the SnappyDB database.
 */
public class SnappyDbSyncItemDataStore implements SyncItemDataStore {

    private final Logger logger;

    /**
     * Nullable. It is also the lock object, and the locks taken again inside loadModel and
     * writeModel reenter the same monitor.
     */
    private final DB db;

    /**
     * Creates an instance of this data store.
     *
     * @param db     The SnappyDB database.
     * @param logger The logging service.
     */
    @Inject
    public SnappyDbSyncItemDataStore(@Nullable DB db, Logger logger) {
        this.db = db;
        this.logger = logger;
    }

    /**
     * Replaces the whole stored holder, so items are never written one at a time.
     */
    private void writeModel(SyncItemHolderModel holderModel) throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            try {
                db.put("SYNCITEM", holderModel);
            } catch (SnappydbException e) {
                throw new DataStoreException("Could not save sync items", e);
            }
        }
    }

    /**
     * Write failures are only printed, never thrown, so the write-back of an empty holder in
     * loadModel returns normally even when the write fails.
     */
    private void saveModel(SyncItemHolderModel holderModel) {
        try {
            writeModel(holderModel);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }
    }

    private void checkDatabase(DB db) throws DataStoreException {
        if (db == null) {
            throw new DataStoreException("Database is null", new Throwable("Database is null"));
        }
    }

    /**
     * The message is appended to the class name without a separator. Logging is skipped when no
     * logger was injected.
     */
    private void logError(Exception error) {
        if (logger != null) {
            logger.logDebug("Database", "Database Failure", "SnappyDbSyncItemDataStore" +
                error.getLocalizedMessage());
        }
    }

    /**
     * Never returns null. A missing holder, or one with a null list, is replaced by an empty
     * holder, which is also written back. A stored holder that can't be read is kept, and the
     * read throws.
     */
    private SyncItemHolderModel loadModel() throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            SyncItemHolderModel syncItemHolderModel = null;

            try {
                syncItemHolderModel = db.getObject("SYNCITEM", SyncItemHolderModel.class);
            } catch (SnappydbException e) {
                // A failed read is treated as an empty store only when the key is absent. An
                // existing but unreadable record, or a failed existence check, throws rather than
                // being overwritten with an empty holder.
                try {
                    if (db.exists("SYNCITEM")) {
                        throw new DataStoreException("Could not read sync items", e);
                    }
                } catch (SnappydbException ex) {
                    throw new DataStoreException("Could not read sync items", ex);
                }
                Log.e("SYNCITEM", "NO SYNCITEM MODEL FOUND, CREATING ONE...");
            }

            if (syncItemHolderModel == null || syncItemHolderModel.getAll() == null) {
                syncItemHolderModel = new SyncItemHolderModel();
                syncItemHolderModel.setSyncItems(new ArrayList<SyncItem>());

                saveModel(syncItemHolderModel);
            }

            return syncItemHolderModel;
        }
    }

    @Override
    public List<SyncItem> getAll() throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            return loadModel().getAll();
        }
    }

    @Override
    public void save(SyncItem item) throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            // Loading, adding and writing under one lock keeps the add from racing another change
            // to the same holder.
            SyncItemHolderModel holderModel = loadModel();
            holderModel.add(item);
            writeModel(holderModel);
        }
    }

    @Override
    public void delete(String syncItemId) throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            SyncItemHolderModel holderModel = loadModel();
            holderModel.delete(syncItemId);
            writeModel(holderModel);
        }
    }

    /**
     * Never throws: any failure, including a missing database, is logged and counted as 0.
     */
    @Override
    public int count() {
        int count = 0;
        {
            List<SyncItem> list = null;
            try {
                list = getAll();
                if (list != null && !list.isEmpty()) {
                    count = list.size();
                }
            } catch (Exception e) {
                final String msg = "Could not count outbox items: " + e.getMessage();
                Log.e("SYNCITEM", msg);
            }

        }

        return count;
    }

    @Override
    public SyncItem get(String syncItemId) throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            SyncItemHolderModel syncItemHolderModel = loadModel();
            return syncItemHolderModel.get(syncItemId);
        }
    }

    @Override
    public void update(SyncItem item) throws DataStoreException {
        checkDatabase(db);
        synchronized (db) {
            SyncItemHolderModel holderModel = loadModel();
            holderModel.modify(item);

            writeModel(holderModel);
        }
    }

    @Override
    public boolean exists(String syncItemId) {
        // Returns false, instead of throwing, when the database is missing, the holder can't be
        // loaded, or the holder's lookup throws.
        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            logError(e);
            return false;
        }

        synchronized (db) {
            SyncItemHolderModel holderModel;
            try {
                holderModel = loadModel();
            } catch (DataStoreException e) {
                return false;
            }

            SyncItem item = null;

            try {
                item = holderModel.get(syncItemId);
            } catch (Exception e) {
                // Do not handle.
            }

            return item != null;
        }
    }
}
