/*
 * Stored list of high-priority urls with read, add and remove operations, each of which can throw
 * DataStoreException.
 */
package com.k2.mobile.domain.common;

import java.util.List;

public interface HighPriorityUrlDataStore {
    List<String> getUrls() throws DataStoreException;
    void addUrl(String url) throws DataStoreException;
    void removeUrl(String url) throws DataStoreException;
}
