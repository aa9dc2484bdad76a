/*
 * Carries either a local error with a text description or a remote error with a Throwable; the
 * constructor used chooses the kind.
 */
package com.k2.mobile.domain.forms.models;

public class FormErrorDTO
{

    private boolean isLocalError;
    private String mLocalErrorDescription;
    private boolean isRemoteError;
    private Throwable mRemoteErrorDescription;

    /**
     * Sets only the local fields; isRemoteError stays false and the Throwable stays null.
     */
    public FormErrorDTO(boolean isLocalError, String mLocalErrorDescription)
    {
        this.isLocalError = isLocalError;
        this.mLocalErrorDescription = mLocalErrorDescription;
    }

    /**
     * Sets only the remote fields; a bare null literal as the second argument would not compile,
     * since both constructors match it.
     */
    public FormErrorDTO(boolean isRemoteError, Throwable mRemoteErrorDescription)
    {
        this.isRemoteError = isRemoteError;
        this.mRemoteErrorDescription = mRemoteErrorDescription;
    }

    public String getLocalErrorDescription()
    {
        return mLocalErrorDescription;
    }

    public Throwable getRemoteErrorDescription()
    {
        return mRemoteErrorDescription;
    }

    public boolean isLocalError()
    {
        return isLocalError;
    }

    public boolean isRemoteError()
    {
        return isRemoteError;
    }

    public void setLocalErrorDescription(String mLocalErrorDescription)
    {
        this.mLocalErrorDescription = mLocalErrorDescription;
    }

    public void setRemoteErrorDescription(Throwable mRemoteErrorDescription)
    {
        this.mRemoteErrorDescription = mRemoteErrorDescription;
    }
}
