/*
 * Keeps a CategoryFormDTO in SnappyDB under FORM_ID: plus the form id, and load reads back the
 * first key found with that prefix. With a null database, load throws DataStoreException, while
 * save prints the error and returns.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.forms.AppFormsDataStore;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import javax.inject.Inject;

public class SnappyDBAppFormsDataStore implements AppFormsDataStore
{
	private final DB db;

	@Inject
	public SnappyDBAppFormsDataStore(@Nullable DB db) {
		this.db = db;
	}

	private String formKey(String formId) {
		return "FORM_ID:" + formId;
	}

	private void checkDatabase(DB db) throws DataStoreException {
		if (db == null) {
			throw new DataStoreException("Database is null", new Throwable("Database is null"));
		}
	}

	private CategoryFormDTO getForm(String key) throws Exception {
		checkDatabase(db);
		synchronized (db) {
			return db.getObject(key, CategoryFormDTO.class);
		}
	}

	@Override
	public CategoryFormDTO load() throws DataStoreException {
		checkDatabase(db);
		synchronized (db) {
			CategoryFormDTO form = null;
			try {
				// findKeys matches by prefix; after a successful save exactly one key matches, and
				// no match leaves form null.
				String[] ids = db.findKeys("FORM_ID");
				if (ids != null && ids.length > 0) {
					// getForm locks db again, which is allowed because Java monitors are
					// reentrant.
					form = getForm(ids[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return form;
		}
	}

	@Override
	public void save(CategoryFormDTO appforms) {
		try {
			checkDatabase(db);
		} catch (DataStoreException e) {
			e.printStackTrace();
			return;
		}

		synchronized (db) {
			try {
				// Only the latest list is kept, so load finds it whatever its id.
				for (String key : db.findKeys("FORM_ID")) {
					db.del(key);
				}
				db.put(formKey(appforms.getId()), appforms);
			} catch (SnappydbException e) {
				e.printStackTrace();
			}
		}
	}
}
