/*
 * CRUD store for SyncItem records keyed by id, with separate save and update calls. exists and
 * count are the only members not declared to throw DataStoreException.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.SyncItem;

import java.util.List;

public interface SyncItemDataStore {
    public List<SyncItem> getAll() throws DataStoreException;
    public SyncItem get(String uuid) throws DataStoreException;
    public void save(SyncItem item) throws DataStoreException;
    public void update(SyncItem item) throws DataStoreException;
    public void delete(String syncItemId) throws DataStoreException;
    public boolean exists(String syncItemId);
    public int count();

}
