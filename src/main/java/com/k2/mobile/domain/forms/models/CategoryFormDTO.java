/*
 * Mutable node of a category tree: each category carries child categories and its own forms, plus
 * name, system name, id and description text.
 */
package com.k2.mobile.domain.forms.models;

import java.util.ArrayList;
import java.util.List;

public class CategoryFormDTO
{
    private List<CategoryFormDTO> Children;
    private String Description;
    private List<FormDTO> Forms;
    private String Id;
    private String Name;
    private String SystemName;

    /**
     * Both lists start empty, so the getters return null only if a setter was given null.
     */
    public CategoryFormDTO()
    {
        Children = new ArrayList<>();
        Forms = new ArrayList<>();
    }

    public List<CategoryFormDTO> getChildren()
    {
        return Children;
    }

    public String getDescription()
    {
        return Description;
    }

    public List<FormDTO> getForms()
    {
        return Forms;
    }

    public String getId()
    {
        return Id;
    }

    public String getName()
    {
        return Name;
    }

    public String getSystemName()
    {
        return SystemName;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * object.
     */
    public void setChildren(List<CategoryFormDTO> Children)
    {
        this.Children = Children;
    }

    public void setDescription(String Description)
    {
        this.Description = Description;
    }

    /**
     * The same reference rule as setChildren applies to the forms list.
     */
    public void setForms(List<FormDTO> Forms)
    {
        this.Forms = Forms;
    }

    public void setId(String Id)
    {
        this.Id = Id;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public void setSystemName(String SystemName)
    {
        this.SystemName = SystemName;
    }
}
