/*
 * Describes one workspace: display name, id, default and visible flags, and its navigation menu
 * items.
 */
package com.k2.mobile.domain.common.dto;

import java.util.List;

public class WorkspaceDTO {

	@SuppressWarnings("unused")
	private String DisplayName;
	@SuppressWarnings("unused")
	private List<WorkspaceMenuItemDTO> NavigationLinks;
	@SuppressWarnings("unused")
	private boolean IsDefault;
	@SuppressWarnings("unused")
	private boolean IsVisible;
	private String Id;

	public String getDisplayName() {
		return DisplayName;
	}

	public String getId() {
		return Id;
	}

	/**
	 * Returns the stored list itself, which is null until set.
	 */
	public List<WorkspaceMenuItemDTO> getNavigationLinks() {
		return NavigationLinks;
	}

	/**
	 * The getters use the is prefix, while the matching setters are setIsDefault and setIsVisible.
	 */
	public boolean isDefault() {
		return IsDefault;
	}

	public boolean isVisible() {
		return IsVisible;
	}

	public void setDisplayName(String displayName) {
		DisplayName = displayName;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public void setIsVisible(boolean isVisible) {
		IsVisible = isVisible;
	}

	public void setNavigationLinks(List<WorkspaceMenuItemDTO> navigationLinks) {
		NavigationLinks = navigationLinks;
	}

}
