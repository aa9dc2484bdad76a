/*
 * Keeps an ordered list of high-priority URLs in SnappyDB as one HighPriorityHolder stored under
 * the "HIGHPRIORITY" key. Each public method checks the DB and locks on it. It then reads the
 * whole list through loadPriorityList, changes it in memory and writes it back through
 * savePriorityList and saveHolder. Java monitors are reentrant, so the helpers' nested
 * synchronized blocks on the same db don't deadlock. Each read-modify-write therefore runs as one
 * step against other code locking that DB.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.dto.HighPriorityHolder;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SnappyDBHighPriorityCachingDataStore implements HighPriorityUrlDataStore {

    /**
     * Nullable per the constructor; the public methods reject a null DB with DataStoreException
     * through checkDatabase.
     */
    private final DB db;

    @Inject
    public SnappyDBHighPriorityCachingDataStore(@Nullable DB db) {
        this.db = db;
    }

    /**
     * Replaces the whole stored holder; a SnappyDB failure is rethrown as DataStoreException with
     * its cause kept.
     */
    private void saveHolder(HighPriorityHolder holder) throws DataStoreException {

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }

        synchronized (db) {

            try {
                db.put("HIGHPRIORITY", holder);
            } catch (SnappydbException e) {
                throw new DataStoreException("Could not save high-priority URLs", e);
            }
        }
    }

    private void checkDatabase(DB db) throws DataStoreException {
        if (db == null) {

            throw new DataStoreException("Database is null", new Throwable("Database is null"));

        }
    }

    private void savePriorityList(List<String> urls) throws DataStoreException {

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            e.printStackTrace();
        }

        synchronized (db) {

            HighPriorityHolder holder = new HighPriorityHolder();

            try {
                // If this read throws, holder keeps the empty instance made above, so the branch
                // below still stores urls.
                holder = db.getObject("HIGHPRIORITY", HighPriorityHolder.class);
            } catch (SnappydbException e) {
                e.printStackTrace();
            }

            if (holder != null) {
                holder.setPriorityList(urls);
                this.saveHolder(holder);
            } else {
                holder = new HighPriorityHolder();
                holder.setPriorityList(new ArrayList<String>());
                this.saveHolder(holder);

            }

        }
    }

    /**
     * Returns an empty list if the DB is null and null if a stored list can't be read. If no list
     * is stored, it first writes back an empty holder (a failed write is only printed) and then
     * returns an empty list.
     */
    private List<String> loadPriorityList() {

        try {
            checkDatabase(db);
        } catch (DataStoreException e) {
            return new ArrayList<>();
        }

        synchronized (db) {

            HighPriorityHolder holder = null;

            try {
                holder = db.getObject("HIGHPRIORITY", HighPriorityHolder.class);
            } catch (SnappydbException e) {
                // A stored list that can't be read is kept, not written over.
                try {
                    if (db.exists("HIGHPRIORITY")) {
                        return null;
                    }
                } catch (SnappydbException ex) {
                    return null;
                }
            }

            // A stored holder whose list is null is handled like a missing one and reset to an
            // empty list.
            if (holder != null && holder.getPriorityList() != null) {
                return holder.getPriorityList();
            } else {
                holder = new HighPriorityHolder();
                holder.setPriorityList(new ArrayList<String>());
                try {
                    this.saveHolder(holder);
                } catch (DataStoreException e) {
                    e.printStackTrace();
                }

                return new ArrayList<>();
            }
        }
    }

    @Override
    public List<String> getUrls() throws DataStoreException {

        checkDatabase(db);

        synchronized (db) {

            List<String> urls = loadPriorityList();

            // Turns the null that marks unreadable stored data into an empty list, so this method
            // never returns null.
            if (urls == null)
                return new ArrayList<>();
            else
                return urls;
        }

    }

    @Override
    public void addUrl(String url) throws DataStoreException {

        checkDatabase(db);

        synchronized (db) {
            List<String> urls = loadPriorityList();

            // Example: stored [b, c] and addUrl(a) gives [a, b, c], newest first. Duplicates
            // aren't checked, so adding b again gives [b, b, c]. A null list (unreadable data)
            // means nothing is written.
            if (urls != null) {
                urls.add(0, url);
                savePriorityList(urls);
            }
        }
    }

    @Override
    public void removeUrl(String url) throws DataStoreException {

        checkDatabase(db);

        synchronized (db) {

            List<String> urls = loadPriorityList();

            if (urls != null) {

                if (urls.size() > 0) {
                    if (urls.contains(url)) {
                        // List.remove(Object) drops only the first match: [a, b, a] minus a gives
                        // [b, a]. The contains check skips the write when url is absent.
                        urls.remove(url);
                        savePriorityList(urls);
                    }
                }
            }
        }
    }
}
