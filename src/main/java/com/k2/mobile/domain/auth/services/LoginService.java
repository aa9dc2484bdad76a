/*
 * Declares the session store the app queries for the signed-in user: server, credentials or OAuth
 * flag, user details and licence state, each with its own setters and getters. Ending a session is
 * split across several calls (logout, clearWebSession, invalidateToken, discardCredentials), so a
 * caller can choose how much state to drop.
 */
package com.k2.mobile.domain.auth.services;

/**
 * The signed-in user's session: server, credentials or OAuth authority, user details and licence state.
 */
public interface LoginService {

    /**
     * Takes a boxed Boolean, so null can be passed, while isAuthTokenValid returns a primitive
     * boolean.
     */
    public void setAuthTokenValid(Boolean valid);

    public void setServer(String server);

    /**
     * The licence state comes in as a String along with a long time; getLicenseTimestamp also
     * returns a long.
     */
    public void saveLicense(String valid, long atTime);

    public void saveUserDetails(String name, String email);

    public boolean isLoggedIn();

    public String getBearerUrl();

    public void setBearerUrl(String url);

    public void saveCredentials(String username, String password);

    public String getServer();

    public void setFqn(String fqn);

    public String getUsername();

    public String getPassword();

    public String getDisplayName();

    public String getEmail();

    public String getFqn();

    public String getSanitizedFqn();

    public String getSanitizedEmail();

    public long getLicenseTimestamp();

    public boolean hasValidLicense();

    public boolean isOAuth();

    public void markAsOAuth();

    public void logout();

    public void clearWebSession();

    public void invalidateToken();

    public void discardCredentials();

    public boolean isAuthTokenValid();
}
