/*
 * Holds one comment: its author, creation date string, id and message text, all plain strings with
 * getters and setters.
 */
package com.k2.mobile.domain.common.dto;

public class CommentsDTO {

	@SuppressWarnings("unused")
	private String CreatedBy;
	@SuppressWarnings("unused")
	private String CreatedDate;
	@SuppressWarnings("unused")
	private String Id;
	@SuppressWarnings("unused")
	private String Message;
	
	public CommentsDTO() {}
	
	/**
	 * Sets only the message; author, date and id stay null until their setters run.
	 */
	public CommentsDTO(String message) {
		this.Message = message;
	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getId() {
		return Id;
	}

	public String getMessage() {
		return Message;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setMessage(String message) {
		Message = message;
	}

}
