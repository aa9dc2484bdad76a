/*
 * Holds the display name, icon name, style, url and visibility of one workspace menu item as plain
 * mutable fields, each read and written through its own getter and setter with no checks.
 */
package com.k2.mobile.domain.common.dto;

/**
 * DTO for a workspace menu item.
 */
public class WorkspaceMenuItemDTO {
    private String DisplayName;

    private String IconName;
    public String getDisplayName(){ return this.DisplayName; }

    public void setDisplayName(String value){ this.DisplayName = value; }

    public String getIconName() {
        return this.IconName;
    }

    public void setIconName(String value) {
        this.IconName= value;
    }

    private String Style;
    public String getStyle() {
        return this.Style;
    }

    public void setStyle(String value) {
        this.Style = value;
    }

    private String Url;
    public String getUrl() {
        return this.Url;
    }

    public void setUrl(String value) {
        this.Url = value;
    }

    /**
     * A primitive, so an item starts hidden (false) until setIsVisible(true) is called.
     */
    private boolean IsVisible;
    public boolean isVisible() {
        return this.IsVisible;
    }

    public void setIsVisible(boolean value) {
        this.IsVisible = value;
    }
}
