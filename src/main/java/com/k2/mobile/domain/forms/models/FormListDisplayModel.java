/*
 * One row of the forms list: a header, a spacer, or a form entry that may point at a child
 * category to open. All three flags default to false.
 */
package com.k2.mobile.domain.forms.models;

public class FormListDisplayModel
{
    private boolean mIsHeader;
    private boolean mHasChildren;
    private boolean mIsSpacer;
    private String mFormName;
    private FormDTO mFormDTO;
    /**
     * Holds one child category object, not a list; isHasChildren is set separately and is not
     * derived from it.
     */
    private CategoryFormDTO mChildren;

    public CategoryFormDTO getChildren()
    {
        return mChildren;
    }

    public FormDTO getFormDTO()
    {
        return mFormDTO;
    }

    public String getFormName()
    {
        return mFormName;
    }

    public boolean isHasChildren()
    {
        return mHasChildren;
    }

    public boolean isHeader()
    {
        return mIsHeader;
    }

    public boolean isSpacer()
    {
        return mIsSpacer;
    }

    public void setChildren(CategoryFormDTO mChildren)
    {
        this.mChildren = mChildren;
    }

    public void setFormDTO(FormDTO mFormDTO)
    {
        this.mFormDTO = mFormDTO;
    }

    public void setFormName(String displayName)
    {
        this.mFormName = displayName;
    }

    public void setHasChildren(boolean mHasChildren)
    {
        this.mHasChildren = mHasChildren;
    }

    /**
     * Also overwrites mFormName, so it shares one name field with setFormName, and whichever runs
     * last wins.
     */
    public void setIsHeader(boolean mIsHeader, String displayName)
    {
        this.mIsHeader = mIsHeader;
        this.mFormName = displayName;
    }

    public void setIsSpacer(boolean mIsSpacer)
    {
        this.mIsSpacer = mIsSpacer;
    }
}
