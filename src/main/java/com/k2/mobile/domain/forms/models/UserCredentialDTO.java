/*
 * Holds sign-in data in one of two shapes: username and password, or an OAuth flag with an access
 * token.
 */
package com.k2.mobile.domain.forms.models;

public class UserCredentialDTO
{
    private String mPassword;
    private String mUsername;
    private String mAccessToken;
    private boolean mIsOAuth;

    /**
     * Leaves the token null and isOAuth false.
     */
    public UserCredentialDTO(String username, String password)
    {
        this.mUsername = username;
        this.mPassword = password;
    }

    /**
     * Leaves username and password null; isOAuth is whatever the caller passes, not forced true.
     */
    public UserCredentialDTO(boolean isOAuth, String accessToken)
    {
        this.mAccessToken = accessToken;
        this.mIsOAuth = isOAuth;
    }

    public String getAccessToken()
    {
        return mAccessToken;
    }

    public String getPassword()
    {
        return mPassword;
    }

    public String getUsername()
    {
        return mUsername;
    }

    public boolean isOAuth()
    {
        return mIsOAuth;
    }

    public void setAccessToken(String mAccessToken)
    {
        this.mAccessToken = mAccessToken;
    }

    /**
     * The setters allow mixing both shapes; nothing here keeps them exclusive.
     */
    public void setIsOAuth(boolean isOAuth)
    {
        this.mIsOAuth = isOAuth;
    }

    public void setPassword(String password)
    {
        this.mPassword = password;
    }

    public void setUsername(String username)
    {
        this.mUsername = username;
    }
}
