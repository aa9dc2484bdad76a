/*
 * Mutable record for one form, exposed to draft handling through DraftableObject by mapping its
 * display name and URL onto that interface.
 */
package com.k2.mobile.domain.forms.models;

import com.k2.mobile.domain.common.DraftableObject;

public class FormDTO implements DraftableObject
{
    private String CategoryPath;
    /**
     * Typed Object, so callers must check or cast before treating the description as text.
     */
    private Object Description;
    private String DisplayName;
    private String Id;
    /**
     * The Boolean wrapper stays null until set; unboxing it in a condition then throws
     * NullPointerException.
     */
    private Boolean IsApplication;
    /**
     * Same null-until-set rule as IsApplication.
     */
    private Boolean IsOffline;
    private String Name;
    private String ParentFolderName;
    private String Url;

    public String getCategoryPath()
    {
        return CategoryPath;
    }

    public Object getDescription()
    {
        return Description;
    }

    public String getDisplayName()
    {
        return DisplayName;
    }

    /**
     * Draft views see exactly the value of getDisplayName.
     */
    @Override
    public String getDraftDisplayName()
    {
        return getDisplayName();
    }

    /**
     * Forwards to getUrl, so both getters always return the same value.
     */
    @Override
    public String getFormUrl()
    {
        return getUrl();
    }

    public String getId()
    {
        return Id;
    }

    public Boolean getIsApplication()
    {
        return IsApplication;
    }

    public Boolean getIsOffline()
    {
        return IsOffline;
    }

    public String getName()
    {
        return Name;
    }

    public String getParentFolderName()
    {
        return ParentFolderName;
    }

    public String getUrl()
    {
        return Url;
    }

    public void setCategoryPath(String CategoryPath)
    {
        this.CategoryPath = CategoryPath;
    }

    public void setDescription(Object Description)
    {
        this.Description = Description;
    }

    public void setDisplayName(String DisplayName)
    {
        this.DisplayName = DisplayName;
    }

    public void setId(String Id)
    {
        this.Id = Id;
    }

    public void setIsApplication(Boolean IsApplication)
    {
        this.IsApplication = IsApplication;
    }

    public void setIsOffline(Boolean IsOffline)
    {
        this.IsOffline = IsOffline;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public void setParentFolderName(String ParentFolderName)
    {
        this.ParentFolderName = ParentFolderName;
    }

    public void setUrl(String Url)
    {
        this.Url = Url;
    }
}
