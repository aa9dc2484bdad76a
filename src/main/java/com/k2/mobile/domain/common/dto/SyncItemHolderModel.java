/*
 * Keeps a list of sync items addressed by itemKey, compared ignoring case, and lets callers add,
 * replace, look up or remove them. setSyncItems must be called first, because every other method
 * walks the list without a null check, and getAll hands out that same list.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.common.SyncItemTaskHolder;

import java.util.List;

public class SyncItemHolderModel implements SyncItemTaskHolder {

	private List<SyncItem> mSyncItems;

	/**
	 * The blank SyncItem serves as a not-found marker because its itemKey is null; a found entry
	 * with an empty key also counts as not found, so the new item is appended.
	 */
	public void add(SyncItem syncItem) {
		SyncItem temp = new SyncItem();
		for (SyncItem si : mSyncItems) {
			if (si.itemKey.equalsIgnoreCase(syncItem.itemKey)) {
				temp = si;
				break;
			}
		}

		if (temp.itemKey == null || temp.itemKey.isEmpty()) {
			this.mSyncItems.add(syncItem);
		} else {
			this.modify(syncItem);
		}

	}

	/**
	 * The break ends the loop right after removal, so the iterator never advances over the changed
	 * list; only the first match is removed.
	 */
	public void delete(String key) {
		for (SyncItem syncItem : mSyncItems) {
			if (syncItem.itemKey.equalsIgnoreCase(key)) {
				mSyncItems.remove(syncItem);
				break;
			}
		}
	}

	/**
	 * Null entries are skipped; returns null when no key matches.
	 */
	public SyncItem get(String key) {
		SyncItem si = null;

		for (SyncItem syncItem : mSyncItems) {
			if (syncItem != null) {
				if (syncItem.itemKey.equalsIgnoreCase(key)) {
					si = syncItem;
					break;
				}
			}
		}

		return si;
	}

	public List<SyncItem> getAll() {
		return mSyncItems;
	}

	/**
	 * indexOf relies on SyncItem equality, which is identity here, to find the matched entry's
	 * slot; no match leaves the list unchanged.
	 */
	public void modify(SyncItem syncItem) {
		for (SyncItem si : mSyncItems) {
			if (si.itemKey.equalsIgnoreCase(syncItem.itemKey)) {
				mSyncItems.set(mSyncItems.indexOf(si), syncItem);
				break;
			}
		}
	}

	public void setSyncItems(List<SyncItem> syncItems) {
		mSyncItems = syncItems;
	}

}
