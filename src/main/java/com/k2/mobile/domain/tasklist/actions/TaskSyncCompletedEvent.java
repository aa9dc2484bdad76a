/*
 * Event carrying the key of a sync item that TaskSynchronizer has just deleted.
 */
package com.k2.mobile.domain.tasklist.actions;

public class TaskSyncCompletedEvent {

	private final String itemKey;

	public TaskSyncCompletedEvent(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemKey() {
		return itemKey;
	}
}
