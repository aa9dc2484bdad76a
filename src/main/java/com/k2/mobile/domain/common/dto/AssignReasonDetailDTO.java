/*
 * Holds one display name string for an assignment reason, with plain accessors.
 */
package com.k2.mobile.domain.common.dto;

public class AssignReasonDetailDTO {

	@SuppressWarnings("unused")
	private String DisplayName;

	public String getDisplayName() {
		return DisplayName;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

}
