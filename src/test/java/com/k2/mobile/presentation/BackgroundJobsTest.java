/*
 * Exercises the app's work outside the foreground under Robolectric: the periodic android-job
 * fetch that notifies and badges, push-hub registration and delivery, crash reports saved for
 * HockeyApp, and the metrics queue. Each test starts a StubServer and clears android-job's
 * singleton before asking the application to set up its job manager again. Screens are opened
 * through open, which records their controllers so that leaveApp can pause and stop all of them,
 * putting the app in the background. Results are read from Robolectric's shadows of notifications
 * and broadcasts, from the app's preferences and store, and from crash files under the files
 * directory.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonParser;
import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.presentation.analytics.HockeyAppCrashReporter;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.background_notifications.BackgroundFetchingJob;
import com.k2.mobile.presentation.launcher.LaunchActivity;
import com.k2.mobile.presentation.splash.SplashActivity;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.metrics.MetricsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stub.server.StubServer;

/** Background fetch, push, crash reports and metrics, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private StubServer server;
    /**
     * Controllers of the screens opened since the last leaveApp; leaveApp empties it, so each
     * screen is sent to the background only once.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, null);
        // Robolectric keeps library singletons between tests; a process starts with none.
        ReflectionHelpers.setStaticField(JobManager.class, "instance", null);
        // initJobManager is called by reflection once the instance has been cleared, so the app
        // builds its manager anew.
        ReflectionHelpers.callInstanceMethod(app(), "initJobManager");
    }

    @After
    public void stop() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Signs ann in from the sign-in screen and opens her home list. */
    private void signInAndOpenHome() {
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        Activity root = open(RootAppContentActivity.class, AppDriver.signIn(login, server, "ann", "ann-pass"));
        // EXP-0101 is one of the user's tasks on the server, so seeing it means the home list has
        // loaded; the half second after lets the work that follows run.
        waitUntil("ann's tasks", () -> visibleTexts(root).contains("EXP-0101"));
        AppDriver.idleFor(500);
    }

    /** The user leaves the app: every screen goes to the background. */
    private void leaveApp() {
        // Only pause and stop: the screens stay alive, as when the user goes to the home screen.
        for (ActivityController<?> c : screens) c.pause().stop();
        screens.clear();
    }

    /** A home screen whose launcher shows badges from the badge broadcast. */
    private static void installBadgingLauncher() {
        // One entry answers the home-intent query, so this package is the launcher; the other
        // makes it the receiver of the badge-count broadcast.
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = "com.example.launcher";
        home.activityInfo.name = "com.example.launcher.Home";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = "com.example.launcher";
        receiver.activityInfo.name = "com.example.launcher.BadgeReceiver";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent("android.intent.action.BADGE_COUNT_UPDATE"), receiver);
    }

    private void newTaskForAnn(String serial) {
        // Adds an open Travel task assigned to the seeded user, with the serial put into the
        // folio, so 201_21 gives TRV-201_21.
        server.putTask(new JsonParser().parse("{\"SerialNumber\":\"" + serial + "\",\"ProcessName\":\"Travel\","
                + "\"ActivityName\":\"Approve Trip\",\"ProcessFolio\":\"TRV-" + serial + "\",\"Status\":\"Open\",\"Priority\":0,"
                + "\"AssignedToCollection\":[{\"User\":{\"DisplayName\":\"Ann Lee\",\"Fqn\":\"WF:DEMO\\\\ann\",\"Email\":\"ann@demo.example\"}}]}")
                .getAsJsonObject());
    }

    /** Runs the app's scheduled request the way android-job's job service runs it. */
    private JobRequest runScheduledJob() {
        // The request scheduled under the fetching job's tag; iterator().next() throws if none was
        // scheduled.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(BackgroundFetchingJob.getJobTag()).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("BackgroundJobsTest"), request.getJobId());
        // android-job holds back a periodic job for two seconds after its last run.
        JobRequest[] due = new JobRequest[1];
        // getPendingRequest gives null until the request is due, so polling waits out the
        // hold-back.
        waitUntil("the job to be due", () -> (due[0] = common.getPendingRequest(true, true)) != null);
        // Runs the job on this service; the tests then wait for the notifications and badges it
        // leads to.
        common.executeJobRequest(due[0]);
        return request;
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Integer lastBadge() {
        Integer count = null;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            // Keeps the count of the latest badge broadcast, -1 if that broadcast had no count,
            // and null if none was sent.
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) count = i.getIntExtra("badge_count", -1);
        }
        return count;
    }

    private static SharedPreferences hub() {
        return app().getSharedPreferences("NotificationHub_workflow-mobile", Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    private static String notificationText(int index) {
        return notifications().get(index).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Runs work on a thread of its own, whose uncaught exception goes to the app's handler. */
    private static void crashOnAThread(RuntimeException failure) throws InterruptedException {
        // With no handler of its own, the thread's exception reaches the default handler; join
        // returns only once that handler has finished.
        Thread thread = new Thread(() -> { throw failure; });
        thread.start();
        thread.join();
    }

    /** The crash reports saved for the next start, files with the given suffix joined. */
    private static String savedCrashReports(String suffix) {
        return savedCrashReports(suffix, "");
    }

    /**
     * The saved crash reports that hold the given text. Earlier tests' apps leave their crash handlers chained
     * in this JVM, each saving a report with its own app's log; a test's own report names its server.
     */
    private static String savedCrashReports(String suffix, String holding) {
        StringBuilder all = new StringBuilder();
        // A file counts if its name ends with suffix and its text contains holding; a file with
        // another suffix gives empty text, which adds nothing even when holding is empty.
        try (Stream<Path> files = Files.walk(app().getFilesDir().toPath())) {
            for (Path f : (Iterable<Path>) files::iterator) {
                String text = f.toString().endsWith(suffix) ? new String(Files.readAllBytes(f)) : "";
                if (text.contains(holding)) all.append(text);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return all.toString();
    }

    /** Whether the crash reporter found a crash saved by the last session. */
    private static boolean crashedLastSession() {
        try {
            // didCrashInLastSession returns a future, and any failure getting its value becomes an
            // assertion error.
            return CrashManager.didCrashInLastSession().get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The analytics events queued for the crash reporter's metrics service (never sent from a test). */
    private static String queuedMetrics() {
        try {
            // getChannel is private, so it is opened by reflection, and the queue is read while
            // holding the queue's own monitor.
            Method channel = MetricsManager.class.getDeclaredMethod("getChannel");
            channel.setAccessible(true);
            Object queue = ReflectionHelpers.getField(channel.invoke(null), "mQueue");
            synchronized (queue) {
                return queue.toString();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setUsageStats(boolean on) {
        // commit writes before returning, so the launch that follows reads the new value.
        preferences().edit().putBoolean(app().getString(R.string.settings_key_usage_stats), on).commit();
    }

    @Test
    public void theScheduledFetchFindsNewTasksThenNotifiesAndBadgesTheLauncher() {
        installBadgingLauncher();
        signInAndOpenHome();
        leaveApp();
        newTaskForAnn("201_21");
        newTaskForAnn("202_22");

        JobRequest request = runScheduledJob();
        assertTrue(request.isPeriodic());
        // The fetch repeats every 15 minutes: 15 * 60_000 = 900000 ms.
        assertEquals(15 * 60_000L, request.getIntervalMs());
        waitUntil("the notification", () -> notifications().size() == 1);
        assertEquals("You have 2 new tasks.", notificationText(0));
        // Six tasks on the server for ann, one of them sleeping.
        assertEquals(Integer.valueOf(5), lastBadge());

        // Tapping the notification opens LaunchActivity, which sends a signed-in user on to home.
        Intent tapped = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tapped.getComponent().getClassName());
        open(LaunchActivity.class, tapped);
        assertEquals(RootAppContentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unseenTasksAddUpWhileAwayAndResetWhenTheAppOpensAndNoBadgeLauncherTurnsBadgesOff() {
        signInAndOpenHome();
        leaveApp();
        newTaskForAnn("201_21");
        runScheduledJob();
        waitUntil("the first notification", () -> notifications().size() == 1);
        assertEquals("You have a new task.", notificationText(0));
        // This home screen shows no badges, so the app stops trying.
        assertNull(lastBadge());
        // The app stored that badges are unsupported; a default of true is passed here, so false
        // can only come from that stored value.
        assertFalse(preferences().getBoolean(app().getString(R.string.key_app_badge_supported), true));

        newTaskForAnn("202_22");
        runScheduledJob();
        // A second task found while still away updates the single notification to two, so unseen
        // tasks add up.
        waitUntil("the updated notification", () -> notificationText(0).equals("You have 2 new tasks."));

        open(LaunchActivity.class, new Intent(app(), LaunchActivity.class));
        open(RootAppContentActivity.class, nextStarted());
        newTaskForAnn("203_23");
        runScheduledJob();
        AppDriver.pause(1500);
        // Opening the app reset the count, and a task found while the app is open leaves the
        // notification alone, checked after 1.5 s.
        assertEquals("While the app is open nothing is notified", "You have 2 new tasks.", notificationText(0));
        leaveApp();
        newTaskForAnn("204_24");
        runScheduledJob();
        // After leaving again, only the task found since the open is counted: one, not three.
        waitUntil("a notification counted from the open", () -> notificationText(0).equals("You have a new task."));
    }

    @Test
    public void signingInRegistersWithThePushHubAndADeliveredPushFetches() {
        signInAndOpenHome();
        KeyValueStore store = ((K2MobileApplication) app()).getComponent().keyValueStore();
        waitUntil("the hub registration", () -> store.get("AzureRegID") != null);
        // The hub's handle is the Firebase token, and its registration id is the one the app
        // stored.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), hub().getString("template:K2AndroidTemplate:handle", null));
        assertEquals(store.get("AzureRegID"), hub().getString("template:K2AndroidTemplate", null));
        // The user's FQN and e-mail, letters and digits only, the first two behind the environment id.
        assertEquals("demoWFDEMOann,demoanndemoexample,anndemoexample", hub().getString("template:K2AndroidTemplate:tags", null));
        leaveApp();
        newTaskForAnn("201_21");

        // A push broadcast for the app's package, with a message parameter; receiving it makes the
        // app fetch and notify.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app().getPackageName());
        app().sendBroadcast(push.putExtra("messageParam", "New task"));
        AppDriver.idleFor(1000);
        waitUntil("the notification", () -> notifications().size() == 1);
        assertEquals("You have a new task.", notificationText(0));

        // The server turns push off: the next time the app opens it leaves the hub.
        server.setSetting("SendPushNotifications", "false");
        // Reopening home makes the app see push turned off and leave the hub, removing both the
        // registration and the stored hub name.
        open(RootAppContentActivity.class, new Intent(app(), RootAppContentActivity.class));
        AppDriver.idleFor(500);
        waitUntil("the registration and the hub settings to go",
                () -> hub().getString("template:K2AndroidTemplate", null) == null && store.get("HubName") == null);
    }

    @Test
    public void aCrashIsSavedForTheCrashReporterWithTheAppsLogLines() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        type(login, R.id.server_URL_Text, server.url());
        tap(login, R.id.login_url_button);
        waitUntil("the credential fields", () -> login.findViewById(R.id.login_username_et).isShown());

        // This crash comes before home loads, so the description records the reset for a failed
        // launch.
        crashOnAThread(new IllegalStateException("broken"));
        assertTrue(savedCrashReports(".stacktrace").contains("java.lang.IllegalStateException: broken"));
        // Reports from earlier tests' handlers are written too, so only those naming this test's
        // server URL are read.
        String description = savedCrashReports(".description", server.url());
        assertTrue(description, description.contains("ANALYTIC, Login, Connect To Server Tapped]"));
        assertTrue(description, description.contains("INFO, Network Requests, Login Request To URL Succeeded"));
        assertTrue(description, description.contains("Application reset due to failed launch"));
    }

    @Test
    public void aCrashAfterTheHomeScreenLoadedKeepsTheSignInAndTheNextStartDeletesItsStackTraces() throws Exception {
        signInAndOpenHome();
        crashOnAThread(new IllegalStateException("late"));
        String description = savedCrashReports(".description", server.url());
        assertTrue(description, description.contains("Application Loaded"));
        assertFalse(description, description.contains("Application reset due to failed launch"));
        // The report service can't be reached from a test: the listener that described the crash hears it was sent.
        ((CrashManagerListener) ReflectionHelpers.getField(Thread.getDefaultUncaughtExceptionHandler(), "mCrashManagerListener")).onCrashesSent();
        // AUTH_TYPE is still stored, so the sign-in survived a crash that came after home had
        // loaded.
        assertNotNull("still signed in", new SecurePreferencesStore(app()).get("AUTH_TYPE"));

        // The next start registers the reporter again, which finds the saved crash; the home screen's check deletes it.
        HockeyAppCrashReporter.register(app(), ((K2MobileApplication) app()).getComponent().logDataStore());
        waitUntil("the saved crash to be found", () -> savedCrashReports(".stacktrace").contains("late") && crashedLastSession());
        open(RootAppContentActivity.class, new Intent(app(), RootAppContentActivity.class));
        // Opening home, once the reporter has found the crash, removes every saved stack trace.
        waitUntil("the stack traces to go", () -> savedCrashReports(".stacktrace").isEmpty());
    }

    @Test
    public void anOutOfMemoryCrashRestartsTheAppWithANotice() throws Exception {
        SecurityManager before = System.getSecurityManager();
        // System.exit checks a permission whose name starts with exitVM; refusing it keeps the JVM
        // running, so the test can see what the handler started. The previous manager is put back
        // in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) throw new SecurityException("the process would end here");
            }
        });
        try {
            // The OutOfMemoryError is only the cause of the RuntimeException, yet it still counts
            // as running out of memory.
            crashOnAThread(new RuntimeException(new OutOfMemoryError("no room")));
        } finally {
            System.setSecurityManager(before);
        }
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the splash screen is the only one left.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        open(SplashActivity.class, restart);
        assertEquals("Workflow ran out of memory and was restarted.", ShadowToast.getTextOfLatestToast());
        // No stack trace is saved for this crash.
        assertEquals("", savedCrashReports(".stacktrace"));
    }

    @Test
    public void metricsStartWithTheLaunchWhenUsageStatsAreOnAndTrackTheAppsEvents() {
        // Clearing the metrics singleton makes session tracking start off in this test.
        ReflectionHelpers.setStaticField(MetricsManager.class, "instance", null);
        setUsageStats(false);
        open(LaunchActivity.class, new Intent(app(), LaunchActivity.class));
        assertFalse(MetricsManager.sessionTrackingEnabled());

        setUsageStats(true);
        open(LaunchActivity.class, new Intent(app(), LaunchActivity.class));
        // Launching turns tracking on only once usage stats are on.
        assertTrue(MetricsManager.sessionTrackingEnabled());
        LoginActivity login = open(LoginActivity.class, nextStarted());
        type(login, R.id.server_URL_Text, server.url());
        tap(login, R.id.login_url_button);
        // The connect tap is queued as an analytics event in the Login category.
        waitUntil("the connect event", () -> queuedMetrics().contains("Category: Login || Action : Connect To Server Tapped"));
    }
}
