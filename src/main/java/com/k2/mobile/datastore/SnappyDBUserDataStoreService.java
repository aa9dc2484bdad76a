/*
 * Saves user records to SnappyDB under keys prefixed with "user:" and searches them by display
 * name. getUsers scans every user key, loads each record and keeps those that matchesUser accepts;
 * saveUsers writes a batch. Both lock on the shared DB and throw DataStoreException when the
 * database is missing or a SnappyDB call fails.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.UserDataStore;
import com.k2.mobile.domain.common.dto.UserDTO;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Data store service used to store and retrieve user data from a SnappyDB data store.
 */
public class SnappyDBUserDataStoreService implements UserDataStore
{
    private final DB db;

    private final Logger logger;

    /**
     * Creates a new instance of this service.
     * @param db An interface to the SnappyDB data store.
     * @param logger An instance of the logging service.
     */
    @Inject
    public SnappyDBUserDataStoreService(@Nullable DB db, Logger logger)
    {
        this.db = db;
        this.logger = logger;
    }

    private void checkDatabase(DB db) throws DataStoreException
    {
        if(db == null)
        {
            throw new DataStoreException("Database is null", new Throwable("Database is null"));
        }
    }

    /**
     * Accepts a user whose display name contains displayName regardless of case and whose email
     * differs from toUserEmail, compared case-sensitively. For example, "ann" matches "Joanne".
     */
    private boolean matchesUser(UserDTO user, String displayName, String toUserEmail)
    {
        if(!user.getDisplayName().toLowerCase().contains(displayName.toLowerCase()))
            return false;

        if(user.getEmail().equals(toUserEmail))
            return false;

        return true;
    }

    @Override
    public List<UserDTO> getUsers(String displayName, String toUserEmail) throws DataStoreException
    {
        checkDatabase(db);

        synchronized(db)
        {
            try
            {
                // A single failed key search or read aborts the whole search: the partial list is
                // discarded, and the failure is logged at info level and rethrown.
                String[] keys = db.findKeys("user:");
                List<UserDTO> users = new ArrayList<UserDTO>();

                for(String key : keys)
                {
                    UserDTO user = db.getObject(key, UserDTO.class);
                    if(matchesUser(user, displayName, toUserEmail))
                        users.add(user);
                }

                return users;
            }
            catch (SnappydbException e)
            {
                logger.logInfo("Database", "Database Exception", e.getLocalizedMessage(), "Failed to retrieve the users.");

                throw new DataStoreException("Failed to retrieve the users.", e);
            }

        }
    }

    @Override
    public void saveUsers(List<UserDTO> users) throws DataStoreException
    {
        checkDatabase(db);

        synchronized (db)
        {
            try
            {
                for (UserDTO user : users)
                {
                    // The key is built from the user's FQN, so saving a user with the same FQN
                    // replaces the stored record. If one put fails, users written before it remain
                    // stored.
                    String key = "user:" + user.getFqn();
                    db.put(key, user);
                }
            }
            catch (SnappydbException e)
            {
                logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to store the users.");

                throw new DataStoreException("Failed to store the users.", e);
            }
        }
    }
}
