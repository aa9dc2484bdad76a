/*
 * Offline cache of forms keyed by form url, holding content with last-modified and etag values,
 * expiry time, pending status and last-viewed time. Content reads and writes and getLastModified
 * can throw DataStoreException, while status queries and removals declare no exception. Listing
 * and deleting cached data report through CacheInteractor callbacks.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.FormOfflineInfoDto;
import com.k2.mobile.domain.common.dto.ResponseDTO;
import com.k2.mobile.domain.webform.caching.CacheInteractor;

public interface OfflineFormsDataStore {


    public ResponseDTO getOfflineResponse(final String formUrl, final String currentTime) throws DataStoreException;
    public void deleteCachedData(CacheInteractor.DeleteCachedDataCallback callback);
    public void getCachedData(CacheInteractor.GetCachedDataCallback callback);

    void clearForm(String formUrl);

    void setExpiryTime(String formUrl, final long expiryTime);

    void saveForm(String formUrl, String lastModified, byte[] data,
                  String etag) throws DataStoreException;

    boolean isFormCached(String formUrl);

    void updateStatus(String formUrl, boolean isFormPending, long lastViewed);

    boolean isFormPending(String formUrl);

    long getLastModified(String formUrl) throws DataStoreException;

    FormOfflineInfoDto getFormInfo(String formUrl);

    /**
     * evictForm takes a content url, unlike the other per-form members, which are keyed by form
     * url.
     */
    void evictForm(String contentUrl);

    void removeForm(String formUrl);

    public void markSynced(String formUrl);
}
