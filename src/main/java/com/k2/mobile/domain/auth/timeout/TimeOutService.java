/*
 * Keeps session timeout and lock state as strings in a shared key-value store and turns them back
 * into typed values on read. Every method locks the store object itself, so these reads and writes
 * exclude each other and any other code that locks the same store instance. Readers give a default
 * instead of throwing: null for a missing close date, -1 for a missing timeout, and false for the
 * flags. clearSession resets all four session keys together.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.common.KeyValueStore;

import javax.inject.Inject;

public class TimeOutService {

    private final KeyValueStore store;

    @Inject
    public TimeOutService(KeyValueStore store) {
        this.store = store;
    }

    /**
     * Returns null when the stored text is missing or is not a long. setAppClosedDate(null) stores
     * the text "null", which fails to parse and so reads back as null.
     */
    public Long getAppClosedDate() {

        synchronized (store) {
            String store_date = store.get("APP_CLOSED_DATE_KEY");
            Long app_closed_date;
            try {
                app_closed_date = Long.parseLong(store_date);
            } catch (Exception ex) {
                app_closed_date = null;
            }
            return app_closed_date;
        }

    }

    public void setAppClosedDate(Long date) {
        synchronized (store) {
            String store_date = String.valueOf(date);
            store.put("APP_CLOSED_DATE_KEY", store_date);
        }
    }

    public void setApplicationTimeout(String timeout) {
        synchronized (store) {
            store.put("ApplicationTimeout", timeout);
        }
    }

    /**
     * The nested setters lock the same store again. Java monitors are reentrant, so this holds one
     * lock for the whole reset, and other lockers never see it half cleared.
     */
    public void clearSession() {
        synchronized (store) {
            setApplicationTimeout(null);
            setSignOutOnTimeOut(null);
            unlockApp();
            setAppClosedDate(null);
        }
    }

    public void setSignOutOnTimeOut(String value) {
        synchronized (store) {
            store.put("SignOutOnTimeOut", value);
        }
    }

    /**
     * Example: a stored "30" gives 30, while a missing or non-numeric value gives -1.
     */
    public int getApplicationTimeout() {
        synchronized (store) {
            String timeout = store.get("ApplicationTimeout");
            int val;
            try {
                val = Integer.parseInt(timeout);
            } catch (Exception ex) {
                val = -1;
            }
            return val;
        }

    }

    public boolean isSignOutOnTimeOut() {
        synchronized (store) {
            String data = store.get("SignOutOnTimeOut");
            return data != null && data.equalsIgnoreCase("true");
        }
    }

    /**
     * Only the exact, case-sensitive text "YES" written by lockApp counts as locked.
     */
    public boolean isAppLocked() {

        synchronized (store) {
            String state = store.get("APP_LOCKED_STATE_KEY");
            return state != null && state.equals("YES");
        }

    }

    public void lockApp() {
        synchronized (store) {
            store.put("APP_LOCKED_STATE_KEY", "YES");
        }
    }

    public void unlockApp() {
        synchronized (store) {
            store.put("APP_LOCKED_STATE_KEY", null);
        }
    }

    public boolean hasAuthType() {
        synchronized (store) {
            String type = store.get("AUTH_TYPE");
            return type != null;
        }

    }

    /**
     * Unlike hasAuthType, this catches any exception from the store and reports it as false.
     */
    public boolean isOAuthType() {
        synchronized (store) {

            try {
                String authType = store.get("AUTH_TYPE");
                return authType != null && authType
                        .equalsIgnoreCase("OAUTH");
            } catch (Exception ex) {
                return false;
            }
        }

    }
}
