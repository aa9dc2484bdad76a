/*
 * Persists one CategoryFormDTO: load may throw DataStoreException, while save declares no checked
 * exception.
 */
package com.k2.mobile.domain.forms;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;

public interface AppFormsDataStore
{
    CategoryFormDTO load() throws DataStoreException;

    void save(final CategoryFormDTO categoryForm);
}
