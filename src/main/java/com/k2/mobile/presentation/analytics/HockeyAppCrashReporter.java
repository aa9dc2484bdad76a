package com.k2.mobile.presentation.analytics;

import android.content.Context;
import android.util.Log;

import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.logging.LogLevel;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

public class HockeyAppCrashReporter {
    public static void register(final Context context, final LogDataStore logStore) {
        CrashManagerListener listener = new CrashManagerListener() {
            private boolean launchFailed = false;

            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }

            // Collects all stored log lines into one text
            @Override
            public String getDescription() {
                StringBuilder sb = new StringBuilder();

                // Only these four levels are gathered. The newline after each entry keeps the
                // start and load markers searchable as whole entries.
                for (String log : logStore.getLogs(LogLevel.ERROR, LogLevel.DEBUG, LogLevel.INFO, LogLevel.ANALYTIC)) {
                    sb.append(log);
                    sb.append("\n");
                }

                // Depends on the main activity logging that it has started and loaded
                if (isLaunchFailed(sb.toString())) {
                    // Set here so that onCrashesSent() clears the auth type, which only takes effect if
                    // getDescription() ran first on this listener.
                    launchFailed = true;
                    sb.append("\n").append("Application reset due to failed launch");
                }

                return sb.toString();
            }

            // Clears the stored auth type after a failed launch
            @Override
            public void onCrashesSent() {
                if (launchFailed)
                    new SecurePreferencesStore(context).put("AUTH_TYPE", null);
            }
        };

        // An invalid app id throws IllegalArgumentException. Crash reporting is then skipped with
        // a warning and the app keeps running.
        try {
            CrashManager.register(context, new HockeyAppManager(context).getAppId(), listener);
        } catch (IllegalArgumentException ex) {
            Log.w("K2MobileApplication", "HockeyApp app id is invalid - crash reporting has been disabled.");
        }
    }

    /**
     * A launch counts as failed when the log has no "Application Loaded" entry after the last "Application Starting".
     * The log store hands entries back newest first, so the first match of each marker is its latest entry.
     */
    private static boolean isLaunchFailed(String log) {
        // Example: Starting, Loaded, Starting, as logged, reads Starting, Loaded, Starting here and counts as
        // failed because the latest Starting comes before the latest Loaded. A lone Loaded with no Starting
        // passes, since indexOf returns -1.
        int starting = log.indexOf("Application Starting");
        return !log.contains("Application Loaded") || (starting >= 0 && starting < log.indexOf("Application Loaded"));
    }
}
