/*
 * Drives the settings screens under Robolectric against a StubServer that is started before each
 * test and stopped after it. Each test signs a user in through AppDriver and follows the started
 * intents into the screen under test. It then taps preference rows, list dialogs and menu items
 * the way a user would. Results are checked on screen and in what the app stored: default shared
 * preferences, the log data store, the SnappyDB database and the files under the Logs directory.
 * The helpers idle the main looper after each click, so the app's posted work has run before the
 * next assertion.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.domain.logging.LogLevel;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.settings.SettingsActivity;
import com.k2.mobile.presentation.settings.offline_features.OfflineFeaturesActivity;
import com.k2.mobile.presentation.settings.preview_features.PreviewFeaturesActivity;
import com.k2.mobile.presentation.settings.system_logs.SystemLogsActivity;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;
import com.snappydb.DB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.server.StubServer;

/** Settings, offline features, preview features, system logs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * A new server is assigned before each test and stopped after it, so each test works against
     * its own instance.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Signs in with the password built as user + "-pass" (for "ann", "ann-pass") and follows the
     * returned intent, giving the activity it starts.
     */
    private Activity home(String user) {
        Intent home = AppDriver.signIn(server, user, user + "-pass");
        return follow(home);
    }

    /**
     * Takes the next started activity intent and fails if there is none or if it names another
     * class. It then follows the intent so the caller gets a live instance of the expected type.
     * Each call consumes one started intent, so calls must come in the order the app starts
     * screens.
     */
    private static <T extends Activity> T opened(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(follow(intent));
    }

    /** Taps the row of a preference, as a user taps it in the list. */
    private static void tapPreference(PreferenceActivity screen, int key) {
        // Clicking through the ListView, not the preference itself, runs the same path a user's
        // tap does, including the framework toggling a switch or opening a list dialog. The row is
        // matched by identity against the adapter items, so a preference not listed ends in the
        // AssertionError below.
        Preference preference = screen.findPreference(screen.getString(key));
        ListView list = screen.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == preference) {
                shadowOf(list).performItemClick(i);
                // Idling the main looper lets work posted by the click, such as change listeners
                // and dialogs, run before the caller asserts.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row for " + screen.getString(key));
    }

    private static AlertDialog dialog() {
        // Callers rely on the most recently shown dialog being the one their tap opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String stored(int key) {
        // The raw stored value goes through String.valueOf, so a switch reads "true" or "false", a
        // list preference its stored string, and a missing key "null".
        return String.valueOf(PreferenceManager.getDefaultSharedPreferences(app()).getAll().get(app().getString(key)));
    }

    /**
     * Opens a list preference's dialog by tapping its row, then clicks the choice at that index.
     * For cache mode, index 2 stores the string "2", as the offline test asserts.
     */
    private static void pick(PreferenceActivity screen, int key, int index) {
        tapPreference(screen, key);
        ListView choices = dialog().getListView();
        shadowOf(choices).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps clear cache and waits for the "cached data deleted" answer. */
    private static void clearCache(OfflineFeaturesActivity offline) {
        // The dialog shown before the tap is remembered, so the wait ends only on a newly shown
        // dialog and not on a "deleted" dialog left by an earlier call.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(offline, R.id.clear_cache_button);
        String deleted = offline.getString(R.string.settings_offline_features_cached_data_deleted);
        waitUntil("the cache to be cleared", () -> ShadowDialog.getLatestDialog() != before
                && deleted.equals(String.valueOf(shadowOf(dialog()).getMessage())));
        // Dismissed so the screen is back to its normal state for the next step.
        dialog().dismiss();
    }

    private static boolean startedCaching() {
        // Drains started-service intents one at a time and returns on the first
        // OfflineCachingService match. Every intent checked is consumed, so a later call sees only
        // services started afterwards.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(OfflineCachingService.class.getName())) return true;
        }
        return false;
    }

    private static com.k2.mobile.presentation.dependencyinjection.ApplicationComponent component() {
        // Reaches the app's dependency graph, so tests read the same log store, logger and
        // database the screens use.
        return ((K2MobileApplication) app()).getComponent();
    }

    /**
     * Signs in, taps the settings entry in the home screen's menu and returns the SettingsActivity
     * that tap starts.
     */
    private SettingsActivity settings(String user) {
        Activity root = home(user);
        tap(root, R.id.menu_settings_holder);
        return opened(SettingsActivity.class);
    }

    @Test
    public void settingsOpensFromTheMenuKeepsItsSwitchAndOpensLogsAndOfflineFeatures() {
        SettingsActivity settings = settings("ann");
        List<String> texts = visibleTexts(settings);
        for (int title : new int[] {R.string.settings_logs_title, R.string.settings_offline_text,
                R.string.settings_usage_stats_title}) {
            assertTrue(texts.toString(), texts.contains(settings.getString(title)));
        }
        // Preview features are for testers' accounts only.
        assertFalse(texts.contains(settings.getString(R.string.settings_preview_features)));

        // One tap stores false, so the switch was on before. The tap also logs an analytic event,
        // and the newest analytic entry is at index 0.
        tapPreference(settings, R.string.settings_key_usage_stats);
        assertEquals("false", stored(R.string.settings_key_usage_stats));
        List<String> analytics = component().logDataStore().getLogs(LogLevel.ANALYTIC);
        assertTrue(analytics.get(0), analytics.get(0).contains("Send Anonymous Usage Stats false Tapped"));
        // A new launch reads the switch from storage, showing that the value was persisted and not
        // only drawn on screen.
        SettingsActivity again = launch(SettingsActivity.class);
        assertFalse(((SwitchPreference) again.findPreference(again.getString(R.string.settings_key_usage_stats))).isChecked());

        tapPreference(again, R.string.settings_key_logs);
        // nextStarted consumes the intent without following it, so the test stays on this settings
        // screen for the next tap.
        assertEquals(SystemLogsActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapPreference(again, R.string.settings_key_preview_features);
        assertEquals(OfflineFeaturesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineFeaturesStartOrStopCachingAndClearTheCache() throws Exception {
        SettingsActivity settings = settings("ann");
        tapPreference(settings, R.string.settings_key_preview_features);
        OfflineFeaturesActivity offline = opened(OfflineFeaturesActivity.class);
        assertTrue(visibleTexts(offline).contains(offline.getString(R.string.settings_download_form_attachments_title)));

        // Cache mode index 2 starts OfflineCachingService and index 0 stops it; both are read from
        // Robolectric's started and stopped service queues.
        pick(offline, R.string.settings_key_cache_mode, 2);
        assertEquals("2", stored(R.string.settings_key_cache_mode));
        assertTrue(startedCaching());
        pick(offline, R.string.settings_key_cache_mode, 0);
        assertEquals("0", stored(R.string.settings_key_cache_mode));
        assertEquals(OfflineCachingService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        pick(offline, R.string.settings_key_cache_attachments_mode, 1);
        assertEquals("1", stored(R.string.settings_key_cache_attachments_mode));

        // With nothing cached the answer comes at once.
        clearCache(offline);
        DB db = component().database();
        // Saving one form through the app's own offline store writes keys under the "_CACHING:"
        // prefix, which the second clear must remove.
        new SnappyDBOfflineFormsDataStore(db, component().logger(), app())
                .saveForm(server.url() + "Runtime/Form/Leave", "", "<html/>".getBytes(), "text/html");
        assertTrue(db.countKeys("_CACHING:") > 0);
        clearCache(offline);
        assertEquals(0, db.countKeys("_CACHING:"));
        // The toolbar back button finishes the screen instead of starting another.
        tap(offline, R.id.toolbar_back_button_holder);
        assertTrue(offline.isFinishing());
    }

    @Test
    public void previewFeaturesOpenForATesterAndTheirSwitchesAreKept() {
        // Signs in as "tess", whose account sees the preview features entry that "ann" does not.
        SettingsActivity settings = settings("tess");
        tapPreference(settings, R.string.settings_key_offline_features);
        PreviewFeaturesActivity preview = opened(PreviewFeaturesActivity.class);
        int[] keys = {R.string.settings_key_new_workspace_menu, R.string.settings_key_functionality_open_in_browser,
                R.string.key_app_badge_supported, R.string.settings_key_advanced_logs};
        boolean[] before = new boolean[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // Each switch's value is captured before its tap, because the test expects every value
            // to flip from whatever it started as.
            before[i] = ((SwitchPreference) preview.findPreference(preview.getString(keys[i]))).isChecked();
            tapPreference(preview, keys[i]);
        }
        // The crash switch is for debug builds only.
        assertEquals(null, preview.findPreference(preview.getString(R.string.settings_key_crash_app)));

        // Relaunching shows that each flip was stored and is read back into the switch.
        PreviewFeaturesActivity restarted = launch(PreviewFeaturesActivity.class);
        for (int i = 0; i < keys.length; i++) {
            assertEquals(String.valueOf(!before[i]), stored(keys[i]));
            assertEquals(!before[i], ((SwitchPreference) restarted.findPreference(restarted.getString(keys[i]))).isChecked());
        }
    }

    @Test
    public void systemLogsFromTheSignInInfoLinkAreListedEmailedAndDeleted() throws Exception {
        // Lines are logged before the login screen opens so the logs screen has something to list;
        // the debug line must be left out of that list.
        Logger logger = component().logger();
        logger.logInfo("Test", "an info line");
        logger.logError("Test", "an error line");
        logger.logDebug("Test", "a debug line");
        LoginActivity login = launch(LoginActivity.class);
        // With an empty server field, the first tap puts the connect button into its "DISABLED"
        // tagged message state. The second tap in that state opens the system logs.
        tap(login, R.id.login_url_button);
        waitUntil("the blank server message", () -> "DISABLED".equals(login.findViewById(R.id.login_url_button).getTag()));
        tap(login, R.id.login_url_button);
        SystemLogsActivity logs = opened(SystemLogsActivity.class);
        waitUntil("the log lines", () -> visibleTexts(logs).stream().anyMatch(t -> t.contains("an error line")));
        List<String> lines = visibleTexts(logs);
        assertTrue(lines.toString(), lines.stream().anyMatch(t -> t.contains("INFO | Test | an info line")));
        assertFalse(lines.stream().anyMatch(t -> t.contains("a debug line")));

        shadowOf(logs).clickMenuItem(R.id.settings_logs_email_menu_item);
        Intent[] mail = new Intent[1];
        // The array lets the lambda keep the intent it consumed, since nextStarted removes it from
        // the queue.
        waitUntil("the mail composer", () -> (mail[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_SENDTO, mail[0].getAction());
        assertEquals("mailto:", mail[0].getDataString());
        Uri attached = mail[0].getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment is read back through the content resolver to check that the mailed file
        // holds the error line.
        String body = new String(readAll(app().getContentResolver().openInputStream(attached)));
        assertTrue(body, body.contains("an error line"));

        shadowOf(logs).clickMenuItem(R.id.settings_logs_delete_menu_item);
        // Confirming the delete dialog empties the store for both ERROR and INFO, which the
        // assertion after the wait checks.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the empty state without rows", () -> logs.findViewById(R.id.settings_logs_no_logs_text_view).isShown()
                && ((ViewGroup) logs.findViewById(R.id.settings_logs_recycler_view)).getChildCount() == 0);
        assertTrue(component().logDataStore().getLogs(LogLevel.ERROR, LogLevel.INFO).isEmpty());
        // With no logs left, email and delete each show a dialog with their own message instead of
        // acting.
        shadowOf(logs).clickMenuItem(R.id.settings_logs_email_menu_item);
        assertEquals(logs.getString(R.string.settings_logs_no_logs_send), shadowOf(dialog()).getMessage().toString());
        shadowOf(logs).clickMenuItem(R.id.settings_logs_delete_menu_item);
        assertEquals(logs.getString(R.string.settings_logs_no_logs_delete), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void theLogKeepsItsNewestMegabyteAndListsNewestFirst() {
        Logger logger = component().logger();
        // Each entry carries 1000 'x' characters, so 1200 entries write roughly 1.2 MB, more than
        // the log keeps.
        String padding = new String(new char[1000]).replace('\0', 'x');
        for (int i = 0; i < 1200; i++) logger.logInfo("Rotation", "entry " + i + " " + padding);
        List<String> listed = component().logDataStore().getLogs(LogLevel.INFO);
        assertTrue(listed.get(0).contains("entry 1199 "));
        assertTrue(listed.get(1).contains("entry 1198 "));
        assertFalse(listed.stream().anyMatch(line -> line.contains("entry 0 ")));
        long size = 0;
        for (java.io.File file : new java.io.File(app().getFilesDir(), "Logs").listFiles()) size += file.length();
        // The Logs directory must stay at or under 1,048,576 bytes while more than 500 entries
        // remain listed, so rotation drops the oldest entries, not all of them.
        assertTrue(String.valueOf(size), size <= 1048576L && listed.size() > 500);
    }

    @Test
    public void clearingTheCacheWhileCachingRunsStopsTheCachingFirst() {
        SettingsActivity settings = settings("ann");
        tapPreference(settings, R.string.settings_key_preview_features);
        OfflineFeaturesActivity offline = opened(OfflineFeaturesActivity.class);
        // Mode 2 asks the app to cache. Building and creating the service here sets
        // OfflineCachingService.isRunning, so the clear button takes the path that stops caching
        // first.
        pick(offline, R.string.settings_key_cache_mode, 2);
        org.robolectric.android.controller.ServiceController<OfflineCachingService> caching =
                org.robolectric.Robolectric.buildService(OfflineCachingService.class).create();
        assertTrue(OfflineCachingService.isRunning);
        tap(offline, R.id.clear_cache_button);
        assertEquals(offline.getString(R.string.settings_offline_features_stopping_cache_service),
                String.valueOf(shadowOf(dialog()).getMessage()));
        assertEquals(OfflineCachingService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        // Destroying the service ends the caching, after which the clear goes on and the deleted
        // message replaces the stopping one.
        caching.destroy();
        String deleted = offline.getString(R.string.settings_offline_features_cached_data_deleted);
        waitUntil("the cache to be cleared", () -> deleted.equals(String.valueOf(shadowOf(dialog()).getMessage())));
    }

    /**
     * Reads the stream to its end and closes it through try-with-resources, even when reading
     * fails.
     */
    private static byte[] readAll(java.io.InputStream in) throws Exception {
        try (java.io.InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
