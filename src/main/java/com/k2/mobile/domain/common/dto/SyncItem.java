/*
 * Records one pending action on a task, keyed by itemKey, with its text details, time, task and
 * queued commands, plus an optional failure reason.
 */
package com.k2.mobile.domain.common.dto;

import com.k2.mobile.domain.common.commands.CommandInterface;

import java.util.ArrayList;
import java.util.List;

public class SyncItem {

	public SyncItem() {}
	
	/**
	 * Field initializers run first, so passing null here replaces the default empty
	 * secondaryDetail and empty command list.
	 */
	public SyncItem(String itemKey, String mainDetail, String otherDetail, String secondaryDetail, long actionTime, TaskDTO actionObject, List<CommandInterface> pendingCommands) {
		this.actionObject = actionObject;
		this.actionTime = actionTime;
		this.itemKey = itemKey;
		this.mainDetail = mainDetail;
		this.otherDetail = otherDetail;
		this.pendingCommands = pendingCommands;
		this.secondaryDetail = secondaryDetail;
	}
	
	public TaskDTO actionObject;
	/**
	 * TaskSorterActionDate compares this numerically, putting smaller times first.
	 */
	public long actionTime;
	public String itemKey;
	public String mainDetail;
	public String otherDetail;
	public String secondaryDetail = "";
	public List<CommandInterface> pendingCommands = new ArrayList<CommandInterface>();
	/**
	 * Null until setSyncFailReason is called.
	 */
	private TaskSyncFailureDTO mSyncFailureReason;

	public TaskSyncFailureDTO getSyncFailReason() {
		return mSyncFailureReason;
	}

	public void setSyncFailReason(TaskSyncFailureDTO failureReason) {
		mSyncFailureReason = failureReason;
	}
}
