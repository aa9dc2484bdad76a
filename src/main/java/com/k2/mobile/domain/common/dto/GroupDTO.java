/*
 * Holds a group's name, which assignees use for sorting when no user is set.
 */
package com.k2.mobile.domain.common.dto;

public class GroupDTO {

	@SuppressWarnings("unused")
	private String GroupName;

	public String getGroupName() {
		return GroupName;
	}

	public void setGroupName(String groupName) {
		GroupName = groupName;
	}

}
