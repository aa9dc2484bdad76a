/*
 * Keeps the signed-in user's server, credentials or OAuth marker, profile, license result and
 * token-valid flag in a key-value store. Every method locks on the store, so reads and multi-key
 * writes from different threads don't interleave. Nested calls such as isOAuth inside logout
 * re-enter the same monitor. isLoggedIn first moves values from legacy keys to the current ones.
 * logout and discardCredentials clear different subsets of keys, and both keep the server.
 */
package com.k2.mobile.domain.auth.services;

import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.TokenFetcher;

import javax.inject.Inject;

public class DefaultLoginService implements LoginService {

    private final KeyValueStore store;
    private final TokenFetcher tokenFetcher;
    private final WebFormAuthenticator webFormAuthenticator;
    private final DataStoreManager dataStoreManager;

    /**
     * Filled lazily by getServer and overwritten by setServer; no method here clears it, so after
     * logout getServer still returns the last server.
     */
    private String cachedServer;

    @Inject
    public DefaultLoginService(final KeyValueStore store,
                               final TokenFetcher tokenFetcher,
                               final WebFormAuthenticator webFormAuthenticator,
                               final DataStoreManager dataStoreManager) {
        this.store = store;
        this.tokenFetcher = tokenFetcher;
        this.webFormAuthenticator = webFormAuthenticator;
        this.dataStoreManager = dataStoreManager;
    }

    /**
     * Runs only while the legacy servertype key is present, and it deletes that key at the end, so
     * a second call does nothing. Example: servertype "ordinary" gives AUTH_TYPE CREDENTIALS, and
     * any other value gives OAUTH.
     */
    private void migrateLegacyPreferences() {
        synchronized (store) {
            final String servertype = store.get("servertype");

            if (servertype != null) {
                Boolean savePassword = servertype.equals("ordinary");

                store.put("SERVER", store.get("current_url"));
                store.put("USERNAME", store.get("current_username"));
                store.put("DISP_NAME", store.get("current_display_name"));
                store.put("PASSWORD", store.get("current_password"));
                store.put("EMAIL", store.get("displayemail"));
                store.put("FQN", store.get("current_fqn"));

                store.put("AUTH_TYPE", savePassword ? "CREDENTIALS" : "OAUTH");

                // Legacy keys are cleared only after every copy is made, so no copy reads a key
                // that has already been cleared.
                store.put("servertype", null);
                store.put("current_url", null);
                store.put("current_username", null);
                store.put("current_display_name", null);
                store.put("current_password", null);
                store.put("current_email", null);
                store.put("current_fqn", null);
                store.put("displayemail", null);
                store.put("displayname", null);
            }
        }
    }

    @Override
    public void setAuthTokenValid(final Boolean valid) {
        synchronized (store) {
            store.put("AUTH_TOKEN_VALID", valid.toString());
        }
    }

    @Override
    public void setServer(final String server) {
        synchronized (store) {
            this.cachedServer = server;
            this.store.put("SERVER", cachedServer);
        }
    }

    @Override
    public void saveLicense(final String valid, final long atTime) {
        synchronized (store) {
            store.put("VALID_LICENSE", valid);
            store.put("VALID_LICENSE_STORE_KEY_TIMESTAMP", String.valueOf(atTime));
        }
    }

    @Override
    public void saveUserDetails(final String name, final String email) {
        synchronized (store) {
            store.put("DISP_NAME", name);
            store.put("EMAIL", email);
        }
    }

    @Override
    public boolean isLoggedIn() {
        synchronized (store) {
            migrateLegacyPreferences();

            // Any AUTH_TYPE value counts as logged in; credential and OAuth logins each set one.
            return store.get("AUTH_TYPE") != null;
        }
    }

    @Override
    public String getBearerUrl() {
        synchronized (store) {
            return store.get("BEARER_URL");
        }
    }
    @Override
    public void setBearerUrl(String url) {
        synchronized (store) {
            store.put("BEARER_URL", url);
        }
    }

    @Override
    public void saveCredentials(final String username, final String password) {
        synchronized (store) {
            store.put("USERNAME", username);
            store.put("PASSWORD", password);
            store.put("AUTH_TYPE", "CREDENTIALS");
        }
    }

    @Override
    public String getServer() {
        synchronized (store) {
            if (cachedServer == null) {
                this.cachedServer = store.get("SERVER");
            }
            return cachedServer;
        }
    }

    @Override
    public void setFqn(final String fqn) {
        synchronized (store) {
            store.put("FQN", fqn);
        }
    }

    @Override
    public String getUsername() {
        synchronized (store) {
            return store.get("USERNAME");
        }
    }

    @Override
    public String getPassword() {
        synchronized (store) {
            return store.get("PASSWORD");
        }
    }

    @Override
    public String getDisplayName() {
        synchronized (store) {
            return store.get("DISP_NAME");
        }
    }

    @Override
    public String getEmail() {
        synchronized (store) {
            return store.get("EMAIL");
        }
    }

    @Override
    public String getFqn() {
        synchronized (store) {
            return store.get("FQN");
        }

    }

    @Override
    public String getSanitizedFqn() {
        synchronized (store) {
            // Keeps only ASCII letters and digits; for example, "a.b-c_1" becomes "abc1".
            return store.get("FQN").replaceAll("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890]", "");
        }
    }

    @Override
    public String getSanitizedEmail() {
        synchronized (store) {
            return store.get("EMAIL").replaceAll("[^abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890]", "");
        }
    }

    @Override
    public long getLicenseTimestamp() {
        synchronized (store) {
            long lastLicenseCheck;

            try {
                // A null or non-numeric stored value yields 0, since Long.valueOf throws
                // NumberFormatException for both.
                lastLicenseCheck = Long.valueOf(store.get("VALID_LICENSE_STORE_KEY_TIMESTAMP"));
            } catch (NumberFormatException nfe) {
                lastLicenseCheck = 0;
            }
            return lastLicenseCheck;
        }
    }

    @Override
    public boolean hasValidLicense() {
        synchronized (store) {
            final String val = store.get("VALID_LICENSE");
            // Only a stored "true", in any letter case, counts as valid; null, empty or other text
            // gives false.
            return val != null && !val.isEmpty() && Boolean.parseBoolean(val);
        }
    }

    @Override
    public boolean isOAuth() {
        synchronized (store) {
            try {
                // Compares AUTH_TYPE with OAUTH ignoring case; any exception from the store reads
                // as not OAuth.
                return store.get("AUTH_TYPE") != null &&  store.get("AUTH_TYPE").equalsIgnoreCase("OAUTH");
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void markAsOAuth() {
        synchronized (store) {
            store.put("AUTH_TYPE", "OAUTH");
        }

    }

    /**
     * Locks this instance as well as the store. For OAuth users the bearer URL is read and handed
     * to the token fetcher before its key is cleared. SERVER is kept, and AUTH_TOKEN_VALID is set
     * to "false" rather than null because isAuthTokenValid treats null as valid.
     */
    @Override
    public synchronized void logout() {
        synchronized (store) {
            if (isOAuth()) {
                tokenFetcher.storeToken(getBearerUrl());
                tokenFetcher.refreshToken();
            }

            store.put("BEARER_URL", null);
            store.put("USERNAME", null);
            store.put("AUTH_TYPE", null);
            store.put("PASSWORD", null);
            store.put("DISP_NAME", null);
            store.put("EMAIL", null);
            store.put("FQN", null);
            store.put("VALID_LICENSE", null);
            store.put("VALID_LICENSE_STORE_KEY_TIMESTAMP", null);
            store.put("AUTH_TOKEN_VALID", "false");

            // The web session reset and the data clearing run after the keys are wiped, still
            // under the store lock.
            webFormAuthenticator.authenticate();
            dataStoreManager.clearData();
        }
    }

    @Override
    public void clearWebSession() {
        synchronized (store) {
            webFormAuthenticator.authenticate();
            dataStoreManager.clearData();
        }
    }

    @Override
    public void invalidateToken() {
        synchronized (store) {
            webFormAuthenticator.authenticate();
            store.put("AUTH_TOKEN_VALID", "false");
        }
    }

    /**
     * Unlike logout, this keeps the display name, email, server and license keys, and it keeps
     * USERNAME for credential logins; only for OAuth is the username dropped along with the bearer
     * URL.
     */
    @Override
    public void discardCredentials() {
        synchronized (store) {
            if (isOAuth()) {
                tokenFetcher.storeToken(getBearerUrl());
                tokenFetcher.refreshToken();
                store.put("USERNAME", null);
            }

            setBearerUrl(null);
            store.put("AUTH_TYPE", null);
            store.put("PASSWORD", null);

            store.put("FQN", null);

            store.put("AUTH_TOKEN_VALID", "false");
        }

    }

    @Override
    public boolean isAuthTokenValid() {
        synchronized (store) {
            try {
                // A missing flag counts as valid, so a store that never had it set reports true;
                // "false" in any letter case gives false.
                return store.get("AUTH_TOKEN_VALID") == null || store.get("AUTH_TOKEN_VALID").equalsIgnoreCase("true");
            } catch (Exception e) {
                return false;
            }
        }
    }
}
