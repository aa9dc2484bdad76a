/*
 * Describes one feature by internal name, display name, description and an active flag.
 */
package com.k2.mobile.domain.common.dto;

public class FeatureDTO {

	@SuppressWarnings("unused")
	private String Description;
	@SuppressWarnings("unused")
	private String DisplayName;
	@SuppressWarnings("unused")
	private String FeatureName;
	@SuppressWarnings("unused")
	private boolean IsActive;

	public String getDescription() {
		return Description;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public String getFeatureName() {
		return FeatureName;
	}

	/**
	 * Named getIsActive, paired with setIsActive, rather than using the is prefix; defaults to
	 * false.
	 */
	public boolean getIsActive() {
		return IsActive;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public void setFeatureName(String featureName) {
		FeatureName = featureName;
	}

	public void setIsActive(boolean isActive) {
		IsActive = isActive;
	}

}
