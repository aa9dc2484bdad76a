/*
 * Describes why a sync item failed: an error code and plain and localized messages, fixed at
 * construction; the no-argument form leaves code 0 and null messages.
 */
package com.k2.mobile.domain.common.dto;

public class TaskSyncFailureDTO {

	private int mErrorCode;
	private String mLocalizedMessage;
	private String mMessage;
	
	public TaskSyncFailureDTO(){}
	
	public TaskSyncFailureDTO(int errorCode, String localizedMessage, String message) {
		mErrorCode = errorCode;
		mLocalizedMessage = localizedMessage;
		mMessage = message;
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}

	public String getLocalizedMessage() {
		return mLocalizedMessage;
	}

	public String getMessage() {
		return mMessage;
	}


}
