/*
 * Persistence contract for form drafts, looked up by draft uuid or by form url. Each member can
 * fail with DataStoreException instead of returning an error value.
 */
package com.k2.mobile.domain.common;

import com.k2.mobile.domain.common.dto.DraftDTO;

import java.util.List;

public interface DraftsDataStore {

    int getDraftCount() throws DataStoreException;
    List<DraftDTO> getDrafts(boolean getAll) throws DataStoreException;
    void saveDraft(DraftDTO draft) throws DataStoreException;
    void deleteDraft(String draftUuid) throws DataStoreException;
    DraftDTO getDraft(String draftUuid) throws DataStoreException;
    DraftDTO getDraftByUrl(String formUrl) throws DataStoreException;
}
