/*
 * Holds a version id and a version number, both as strings, with getters and setters.
 */
package com.k2.mobile.domain.common.dto;

public class LicenseDTO {

	@SuppressWarnings("unused")
	private String VersionId;
	@SuppressWarnings("unused")
	private String VersionNumber;

	public String getVersionId() {
		return VersionId;
	}

	public String getVersionNumber() {
		return VersionNumber;
	}

	public void setVersionId(String versionId) {
		VersionId = versionId;
	}

	public void setVersionNumber(String versionNumber) {
		VersionNumber = versionNumber;
	}

}
