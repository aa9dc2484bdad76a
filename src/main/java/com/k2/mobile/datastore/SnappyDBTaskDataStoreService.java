/*
 * Stores task records in a SnappyDB database, one object per task under a key built from the
 * task's serial number, and reads them back filtered by their status text. Each public method
 * first checks for a missing database: some throw DataStoreException in that case, while others
 * return an empty list, false or zero instead. Each operation locks on the shared DB instance. The
 * listing methods reach loadTask while already holding that lock, which works because Java
 * monitors are reentrant. Removing tasks through updateTasks also evicts the matching offline form
 * through the injected offline forms store.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implementation of a task data store that is based on the use of the SnappyDB database.
 */
public class SnappyDBTaskDataStoreService implements TaskDataStore
{
    /**
     * May be null, since the constructor accepts a null DB. Each method that touches it first
     * passes it to checkDatabase, and it also serves as the lock object for all reads and writes.
     */
    private final DB db;

    private final Logger logger;

    /**
     * Used only by updateTasks, to evict the offline form of each task removed there.
     */
    private final OfflineFormsDataStore offlineFormsDataStore;

    /**
     * Creates a new instance of this service.
     * @param db The SnappyDB data store.
     * @param logger An interface to the logging service.
     * @param offlineFormsDataStore An interface to the offline form data store.
     */
    @Inject
    public SnappyDBTaskDataStoreService(@Nullable DB db, Logger logger, OfflineFormsDataStore offlineFormsDataStore)
    {
        this.db = db;
        this.logger = logger;
        this.offlineFormsDataStore = offlineFormsDataStore;
    }

    /**
     * Turns a missing database into a DataStoreException. Some callers catch this and return an
     * empty result, while the write methods let it propagate.
     */
    private void checkDatabase(DB db) throws DataStoreException
    {
        if(db == null)
        {
            throw new DataStoreException("Database is null", new Throwable("Database is null"));
        }
    }

    /**
     * Builds the storage key for a task: for example, serial number 123 becomes "SN:123". Each
     * serial number therefore maps to one record, and saving the same serial again replaces it.
     */
    private String toTaskKey(String serialNumber)
    {
        return String.format("%s:%s", "SN", serialNumber);
    }

    /**
     * Returns null rather than throwing when the database is missing or the read fails, so callers
     * scanning many keys skip unreadable records instead of aborting. Read failures are logged at
     * debug level together with the key.
     */
    private TaskDTO loadTask(String taskKey)
    {
        TaskDTO task = null;
        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return task;
        }

        synchronized (db)
        {
            try
            {
                task = db.getObject(taskKey, TaskDTO.class);
            }
            catch (SnappydbException e)
            {
                logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to get task with key: " + taskKey);
            }
        }

        return task;
    }

    @Override
    public List<TaskDTO> getAllTasks() throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            List<TaskDTO> tasks = new ArrayList<TaskDTO>();

            try
            {
                // Prefix search on "SN", which covers every key made by toTaskKey. If the search
                // itself throws, the catch below leaves the list empty.
                String[] keys = db.findKeys("SN");
                for (String key : keys)
                {
                    TaskDTO task = loadTask(key);
                    // Skips records with no status and those whose status is "sleep" in any letter
                    // case. A task with status "Open" is listed; one with "SLEEP" is not.
                    if (task != null && task.getStatus() != null && !task.getStatus().equalsIgnoreCase("sleep"))
                        tasks.add(task);
                }
            }
            catch (SnappydbException e)
            {
                // Nothing to do here.
            }

            return tasks;
        }
    }

    @Override
    public void saveTask(TaskDTO task) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            try
            {
                // Overwrites any earlier record with the same serial number.
                db.put(toTaskKey(task.getSerialNumber()), task);
            }
            catch (SnappydbException e)
            {
                logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to save the task.");

                throw new DataStoreException("Failed to save the task.", e);
            }
        }
    }

    @Override
    public void deleteTask(String serialNumber) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            try
            {
                db.del(toTaskKey(serialNumber));
            }
            catch (SnappydbException e)
            {
                logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to delete the task.");

                throw new DataStoreException("Failed to delete the task.", e);
            }
        }
    }

    @Override
    public void saveTasks(List<TaskDTO> tasks) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            // Writes one task at a time. On the first failure the method throws, and the tasks
            // written before it stay stored.
            for (TaskDTO task : tasks)
            {
                try
                {
                    db.put(toTaskKey(task.getSerialNumber()), task);
                }
                catch (SnappydbException e)
                {
                    logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to save the tasks.");

                    throw new DataStoreException("Failed to save the tasks.", e);
                }
            }
        }
    }

    @Override
    public TaskDTO getTask(String serialNumber) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            // Gives null, not an exception, when no record exists for this serial number or when
            // it can't be read.
            TaskDTO result = loadTask(toTaskKey(serialNumber));

            return result;
        }
    }

    /**
     * Lists only tasks whose status is "open", ignoring case. A missing database or a failed key
     * search gives an empty list instead of an exception.
     */
    @Override
    public List<TaskDTO> getPendingTasks()
    {
        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return new ArrayList<TaskDTO>();
        }

        synchronized (db)
        {
            List<TaskDTO> tasks = new ArrayList<TaskDTO>();

            try
            {
                String[] keys = db.findKeys("SN");
                for (String key : keys)
                {
                    TaskDTO task = loadTask(key);
                    if(task != null && task.getStatus() != null && task.getStatus().equalsIgnoreCase("open"))
                        tasks.add(task);
                }
            }
            catch (SnappydbException e)
            {
                // Nothing to do here.
            }

            return tasks;
        }
    }

    /**
     * Removes each listed task's record and its offline form; only the serial number of each
     * TaskDTO is read.
     */
    @Override
    public void updateTasks(List<TaskDTO> tasks) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            for (TaskDTO task : tasks)
            {
                try
                {
                    String sn = task.getSerialNumber();
                    // The record is deleted before the offline form is evicted. If the delete
                    // fails, the exception is thrown and that task's form is left in place, while
                    // tasks earlier in the list have already been removed.
                    db.del(toTaskKey(sn));
                    offlineFormsDataStore.evictForm(sn);
                }
                catch (SnappydbException e)
                {
                    logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to delete the task.");

                    throw new DataStoreException("Failed to delete the task.", e);
                }
            }
        }
    }

    /**
     * Lists tasks whose status is "sleep" in any case. Among tasks that have a status, this is the
     * exact complement of the filter in getAllTasks.
     */
    @Override
    public List<TaskDTO> getCompletedTasks()
    {
        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return new ArrayList<TaskDTO>();
        }

        synchronized (db)
        {
            List<TaskDTO> tasks = new ArrayList<TaskDTO>();

            try
            {
                String[] keys = db.findKeys("SN");
                for (String key : keys)
                {
                    TaskDTO task = loadTask(key);
                    if(task != null && task.getStatus() != null && task.getStatus().equalsIgnoreCase("sleep"))
                        tasks.add(task);
                }
            }
            catch (SnappydbException e)
            {
                // Nothing to do here.
            }

            return tasks;
        }
    }

    @Override
    public boolean hasTask(String serialNumber)
    {
        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return false;
        }

        synchronized (db)
        {
            List<TaskDTO> tasks;
            try
            {
                // Checks only the tasks that getAllTasks returns. A stored task with status
                // "sleep" or no status therefore reports false here, even though getTask would
                // find it.
                tasks = getAllTasks();
            }
            catch (DataStoreException e)
            {
                tasks = new ArrayList<TaskDTO>();
            }
            for (TaskDTO t : tasks)
            {
                if (t != null && t.getSerialNumber().equals(serialNumber))
                    return true;
            }
            return false;
        }
    }

    /**
     * Selects the high-priority (priority above 0) tasks that are not sleeping; the status must be non-null.
     */
    @Override
    public List<TaskDTO> getDirtyTasks()
    {
        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return new ArrayList<TaskDTO>();
        }

        synchronized (db)
        {
            List<TaskDTO> tasks = new ArrayList<TaskDTO>();

            try
            {
                // A failed key search leaves the list empty, just as a missing database gives an
                // empty list instead of an exception.
                String[] keys = db.findKeys("SN");
                for (String key : keys)
                {
                    TaskDTO task = loadTask(key);
                    if (task != null && task.getPriority() > 0 && task.getStatus() != null && !task.getStatus().equalsIgnoreCase("sleep"))
                        tasks.add(task);
                }
            }
            catch (SnappydbException e)
            {
                // Nothing to do here.
            }

            return tasks;
        }
    }

    /**
     * Counts the same tasks getAllTasks lists: with three stored records, one "sleep" and one
     * without a status, the count is 1. A missing database or failed listing gives 0.
     */
    @Override
    public int getTaskCount()
    {
        int count = 0;

        try
        {
            checkDatabase(db);
        }
        catch (DataStoreException e)
        {
            return count;
        }

        synchronized (db)
        {
            List<TaskDTO> tasks;
            try
            {
                tasks = getAllTasks();
            }
            catch (DataStoreException e)
            {
                tasks = new ArrayList<TaskDTO>();
            }
            count = tasks.size();
        }

        return count;
    }
}
