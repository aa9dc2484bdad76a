/*
 * Stores DraftDTO objects in SnappyDB under keys of the form DRAFT_ plus the SHA-1 hex of the
 * draft id. Drafts can be read back singly, as a sorted list, as a count, or by task serial
 * number. Each public method first checks the database; when it is null, the error is logged and a
 * neutral result is returned (0, null, or nothing done). The work runs inside synchronized (db),
 * and the nested calls from getDraftCount and getDraftByUrl into getDrafts lock the same monitor
 * again, which Java allows.
 */
package com.k2.mobile.datastore;

import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreException;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.DraftsSorterModifiedDate;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.license.StringToShaConverter;
import com.k2.mobile.domain.logging.Logger;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SnappyDBDraftsDataStore implements DraftsDataStore
{
	private final DB db;
	private final Logger logger;

	@Inject
	public SnappyDBDraftsDataStore(@Nullable DB db, Logger logger) {
		this.db = db;
		this.logger = logger;
	}

	private void checkDatabase(DB db) throws DataStoreException {
		if (db == null) {
			throw new DataStoreException("Database is null", new Throwable("Database is null"));
		}
	}

	private void logError(Exception ex) {
		if (logger != null){
			logger.logDebug("Database", "Database Failure", "SnappyDBDraftsDataStore" + ex.getLocalizedMessage());
		}
	}

	/**
	 * A null id hashes the empty string, so all null ids share one key; if hashing throws, the key
	 * falls back to the bare prefix DRAFT_.
	 */
	private String draftKey(String id) {
		String hashed = "";
		try
		{
			hashed = StringToShaConverter.sha1Hex((id == null) ? "" : id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return "DRAFT_" + hashed;
	}

	@Override
	public int getDraftCount() throws DataStoreException {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return 0;
		}

		synchronized (db) {
			try {
				// Counts only drafts that are not hidden; any failure is logged and the count is
				// 0.
				List<DraftDTO> drafts = getDrafts(false);
				if (drafts != null && !drafts.isEmpty()) {
					return drafts.size();
				}
			} catch (Exception ex){
				logger.logDebug("Database","Database Exception",ex.getLocalizedMessage(),"Failed to count Drafts.");
			}

			return 0;
		}
	}

	@Override
	public List<DraftDTO> getDrafts(boolean includeHiddenDrafts) throws DataStoreException {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return null;
		}

		synchronized (db) {
			List<DraftDTO> drafts = new ArrayList<>();
			try {
				// Keys come back with the prefix already on them, so getDraft uses them as they
				// are instead of hashing them again.
				String[] ids = db.findKeys("DRAFT_");
				for (String id : ids) {
					DraftDTO draft = getDraft(id);
					if (draft != null) {
						// Hidden drafts are kept only when requested; drafts that fail to load
						// come back null and are skipped.
						if (includeHiddenDrafts) {
							drafts.add(draft);
						} else if (!draft.isHiddenDraft()) {
							drafts.add(draft);
						}
					}
				}
			} catch (SnappydbException e) {
				logger.logDebug("Database", "Database Exception", e.getLocalizedMessage(), "Failed to get all active Drafts.");
			}
			// Ordered by DraftsSorterModifiedDate; if listing the keys fails, the list is returned
			// empty.
			Collections.sort(drafts, new DraftsSorterModifiedDate());
			return drafts;
		}
	}

	@Override
	public void saveDraft(DraftDTO draft) throws DataStoreException {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return;
		}

		synchronized (db) {
			try {
				// Saving under an existing id replaces the earlier draft, because the key depends
				// only on the id.
				db.put(draftKey(draft.getId()), draft);
			} catch (SnappydbException e) {
				logger.logDebug("Database","Database Exception",e.getLocalizedMessage(),"Failed to save the Draft.");
				// Unlike reads, write failures are rethrown as DataStoreException after logging.
				throw new DataStoreException("Failed to save the Draft.", e);
			}
		}
	}

	@Override
	public void deleteDraft(String id) throws DataStoreException {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return;
		}

		synchronized (db) {
			try {
				db.del(draftKey(id));

			} catch (SnappydbException e) {
				logger.logDebug("Database","Database Exception",e.getLocalizedMessage(),"Failed to delete the Draft.");
				throw new DataStoreException("Failed to delete the Draft.", e);
			}
		}
	}

	@Override
	public DraftDTO getDraft(String id) throws DataStoreException {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return null;
		}

		synchronized (db) {
			if (id == null) {
				return null;
			}
			// An id that already contains DRAFT_ is treated as a stored key; anything else, say
			// 42, is hashed to DRAFT_ followed by the SHA-1 hex of 42.
			String key = id.contains("DRAFT_") ? id : draftKey(id);
			try {
				return db.getObject(key, DraftDTO.class);
			} catch (SnappydbException ex) {
				logger.logDebug("Database","Database Exception",ex.getLocalizedMessage(),"Failed to getDraft with key: " + key);
				return null;
			}
		}
	}

	@Override
	public DraftDTO getDraftByUrl(String url) {
		try {
			checkDatabase(db);
		} catch (DataStoreException ex) {
			logError(ex);
			return null;
		}

		synchronized (db)
		{
			try {
				// Includes hidden drafts, but checks only drafts whose draftable object is a
				// TaskDTO, comparing its serial number to url while ignoring case. The first match
				// in modified-date order is returned.
				List<DraftDTO> drafts = getDrafts(true);
				if (drafts != null && !drafts.isEmpty()) {
					for (DraftDTO draft : drafts) {
						TaskDTO task;
						if (draft.getDraftableObject() instanceof TaskDTO) {
							task = (TaskDTO) draft.getDraftableObject();
							if (task != null && task.getSerialNumber().equalsIgnoreCase(url)) {
								return draft;
							}
						}
					}
				}
			} catch (Exception ex) {
				logger.logDebug("Database", "Database Exception", ex.getLocalizedMessage(), "Failed to get Draft for Task: " + url);
			}
		}
		return null;
	}
}
