/*
 * Drives the app under Robolectric against a stub server to check offline work: actions taken
 * without a network wait in the outbox and are sent once it returns, retry and discard behave, and
 * forms cached on wifi open and submit offline. Each test starts its own server, signs in, and
 * switches the network at both the server and the system connectivity state. Robolectric only
 * records service start requests, so the test keeps its own list of service controllers;
 * runStartedServices must be called after any step that may start the sync or caching service.
 * Outbox progress is read from the drawer's count badge.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.idleFor;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.webform.caching.OfflineCachingService;
import com.k2.mobile.presentation.webform.caching.PostInterceptJavascriptInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stub.server.StubServer;

/** Offline forms, outbox list and detail, retry or discard, sync when back online. */
@RunWith(RobolectricTestRunner.class)
public class OutboxJobsTest {

    /**
     * Started fresh in startServer for every test, so requests and completions recorded by one
     * test never show up in another.
     */
    private StubServer server;
    /**
     * Service controllers the test created in place of the system; runStartedServices reuses them,
     * so a running service gets more start commands instead of a second instance.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        // The process ends: its services go, with the state they hold for the whole process.
        for (ServiceController<?> running : services) running.destroy();
        // Stopped only after the services above are destroyed.
        server.stop();
    }

    /**
     * Signs in, follows the resulting intent to the home activity and waits for the first task's
     * folio; it then runs the services started during sign-in, which is how the caching service
     * gets going in the form tests.
     */
    private Activity signedInHome() throws Exception {
        Intent home = AppDriver.signIn(server, "ann", "ann-pass");
        Activity root = follow(home);
        waitUntil("the task list", () -> visibleTexts(root).contains("EXP-0101"));
        runStartedServices();
        return root;
    }

    /** Switches the device's network off or on, and lets the app hear of it as the system tells it. */
    private void network(boolean on) {
        // The server and the system's active network are switched together, so what the app is
        // told matches what it can reach.
        server.setUnreachable(!on);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A wifi network info whose connected flag and states all follow the switch; this is what
        // the app gets when it asks for the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // Registered receivers learn of the change from this broadcast, with the no-connectivity
        // extra set only when switching off.
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        change.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on);
        app().sendBroadcast(change);
        // The condition holds at once; the call is made for the waiting step itself, giving the
        // broadcast its turn to be handled.
        waitUntil("the broadcast", () -> true);
    }

    /** Runs the services the app asked to start, and ends those that stopped themselves, as the system would. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() throws Exception {
        // Walks a copy because stopped services are removed inside the loop; destroy returns the
        // controller itself, so remove takes it out, and a later start builds a new instance that
        // goes through create again.
        for (ServiceController<?> running : new ArrayList<>(services)) {
            if (shadowOf(running.get()).isStoppedBySelf()) services.remove(running.destroy());
        }
        Intent intent;
        // Drains every start request recorded since the last call; a request with no component
        // names no class, so it is skipped.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent() == null) continue;
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // A live instance of the same class gets the command, as a service the system keeps
            // running gets a new start without a second create.
            ServiceController<?> running = services.stream().filter(c -> c.get().getClass() == type).findFirst().orElse(null);
            if (running == null) services.add(running = Robolectric.buildService(type, intent).create());
            // Every command goes out with flags 0 and start id 1.
            running.startCommand(0, 1);
        }
    }

    /**
     * True when every DefaultSyncListener controller has stopped itself; other services are
     * ignored, and with no sync service in the list the result is true.
     */
    private boolean syncPassEnded() {
        return services.stream().allMatch(c -> !(c.get() instanceof DefaultSyncListener) || shadowOf(c.get()).isStoppedBySelf());
    }

    /**
     * Depth-first search that returns the first shown RecyclerView, passing over hidden lists;
     * null when none is shown.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row of the shown list that holds this text, where the row takes taps. */
    private static void tapRow(View screen, String text) {
        // Only rows the list has laid out are searched, so the row must be on screen; every row
        // holding the text is clicked, not just the first.
        RecyclerView rows = list(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) clickable(rows.getChildAt(i)).performClick();
        }
        waitUntil("the tap", () -> true);
    }

    /**
     * Depth-first, the view itself before its children, so a row with its own listener is returned
     * rather than an inner view; null when none has one.
     */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the task in the home list that shows this folio and actions it from the detail's menu. */
    private Activity action(Activity home, String folio, String action) {
        // The tap starts the task detail, which follow then brings up as the current activity.
        tapRow(home.getWindow().getDecorView(), folio);
        Activity detail = follow(nextStarted());
        // The menu item brings up the actions dialog, whose rows are found by their text like any
        // other list.
        shadowOf(detail).clickMenuItem(R.id.action_task_action);
        waitUntil("the actions", () -> ShadowDialog.getLatestDialog() != null);
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action);
        return detail;
    }

    /**
     * Gathers the text of every TextView in the subtree in depth-first order, shown or hidden.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static String text(Activity activity, int id) {
        return AppDriver.text(activity, id);
    }

    /** Opens the outbox from the drawer menu, then the detail of the item that shows this folio. */
    private static Activity openOutboxItem(Activity home, String folio) {
        // The outbox opens inside the home activity, so its rows are searched in the home window
        // rather than a new activity.
        tap(home, R.id.menu_outbox_holder_standard);
        waitUntil("the outbox", () -> visibleTexts(home).contains(folio));
        tapRow(home.getWindow().getDecorView(), folio);
        // Unlike the outbox list, the item's detail is its own activity.
        Activity detail = follow(nextStarted());
        waitUntil("the item's detail", () -> visibleTexts(detail).contains(folio));
        return detail;
    }

    /** Taps the settings button of the item's latest command and picks Retry or Discard. */
    private void settings(Activity detail, int choice) throws Exception {
        // Services are run first so a sync pass that has stopped itself is destroyed before
        // waiting on the button.
        runStartedServices();
        View button = detail.findViewById(R.id.outbox_detail_iv_action_settings_image);
        waitUntil("the settings button, enabled when no sync runs", button::isEnabled);
        button.performClick();
        waitUntil("the retry or discard choice", () -> ShadowDialog.getLatestDialog() != null);
        // The choice is the view id of the Retry or Discard entry inside that dialog.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitUntil("the choice", () -> true);
    }

    @Test
    public void anActionTakenOfflineWaitsInTheOutboxWhichShowsItsDetail() throws Exception {
        Activity home = signedInHome();
        network(false);
        // With the network off, the Approve goes to the outbox instead of to the server.
        action(home, "EXP-0101", "Approve");
        runStartedServices();
        waitUntil("the outbox count", () -> "1".equals(text(home, R.id.menu_outbox_notification_textview)));

        Activity detail = openOutboxItem(home, "EXP-0101");
        assertTrue(visibleTexts(home).contains(home.getString(R.string.outbox_header)));
        List<String> shown = visibleTexts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Manager Approval", "Expense Claim", "EXP-0101", "Action")));
        assertTrue(shown.toString(), shown.contains(detail.getString(R.string.outbox_detail_sync_pending)));
        // 101_11 is the work item behind EXP-0101; nothing has been completed on the server yet.
        assertNull(server.completion("101_11"));
    }

    @Test
    public void backOnlineTheQueuedActionsAreSentOneAfterAnotherAndLeaveTheOutbox() throws Exception {
        Activity home = signedInHome();
        network(false);
        action(home, "EXP-0101", "Approve");
        action(home, "LEAVE-0102", "Accept");
        runStartedServices();
        waitUntil("two queued items", () -> "2".equals(text(home, R.id.menu_outbox_notification_textview)));
        // The pass that found no network has ended; an item it had not reached yet would go first.
        waitUntil("the offline pass to end", this::syncPassEnded);

        network(true);
        runStartedServices();
        waitUntil("the outbox to empty", () -> "0".equals(text(home, R.id.menu_outbox_notification_textview)));
        assertEquals("Approve", server.completion("101_11").action);
        assertEquals("Accept", server.completion("102_12").action);
        // distinct collapses repeated identical PUTs, so the check is the order of first sends:
        // 101_11 then 102_12, the order the actions were taken.
        List<String> puts = server.requests().stream().filter(r -> r.startsWith("PUT")).distinct().collect(Collectors.toList());
        assertEquals(Arrays.asList("PUT k2api/api/worklistitem/101_11", "PUT k2api/api/worklistitem/102_12"), puts);
    }

    @Test
    public void aFailedItemStaysWithTheServersMessageAndRetrySendsItAgain() throws Exception {
        Activity home = signedInHome();
        // Holds the task as served now, so putTask can bring it back later.
        JsonObject task = server.task("101_11");
        network(false);
        action(home, "EXP-0101", "Approve");
        // Another user completes the task on the server, so the queued Approve no longer finds it
        // when sent.
        server.completeTask("101_11", "bob");
        network(true);
        runStartedServices();
        Activity detail = openOutboxItem(home, "EXP-0101");
        String message = "The worklist item 101_11 is not available.";
        waitUntil("the server's message", () -> visibleTexts(detail).contains(message));

        // A retry that finds no network keeps the server's reason rather than the offline one.
        network(false);
        settings(detail, R.id.tv_retry);
        runStartedServices();
        // The retry's pass must stop itself before the next runStartedServices destroys it and the
        // detail can show the outcome.
        waitUntil("the offline attempt to end", this::syncPassEnded);
        runStartedServices();
        waitUntil("the kept message", () -> visibleTexts(detail).contains(message));
        network(true);
        runStartedServices();
        // Waiting for this pass to end leaves no sync running, which the next settings call needs
        // to find the button enabled.
        waitUntil("the pass back online to end", this::syncPassEnded);

        // With the task back, the next retry can succeed.
        server.putTask(task);
        settings(detail, R.id.tv_retry);
        runStartedServices();
        // The user name tells the app's send apart from the earlier completion made as bob.
        waitUntil("the item to be sent", () -> server.completion("101_11") != null && "ann".equals(server.completion("101_11").userName));
        waitUntil("the outbox to empty", () -> "0".equals(text(home, R.id.menu_outbox_notification_textview)));
        assertEquals("Approve", server.completion("101_11").action);
    }

    @Test
    public void discardRemovesTheItemAndNothingReachesTheServer() throws Exception {
        Activity home = signedInHome();
        network(false);
        action(home, "EXP-0101", "Approve");
        runStartedServices();
        Activity detail = openOutboxItem(home, "EXP-0101");
        // Discarding closes the detail screen.
        settings(detail, R.id.tv_discard);
        waitUntil("the detail to close", detail::isFinishing);
        // The closed detail uncovers the home screen again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        waitUntil("the empty outbox", () -> visibleTexts(home).contains(home.getString(R.string.outbox_empty)));

        network(true);
        runStartedServices();
        // There is nothing to wait for when checking that no request arrives, so a fixed pause
        // gives a sync pass its chance first.
        AppDriver.pause(500);
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("PUT")));
        assertNull(server.completion("101_11"));
    }

    /** The page loader the caching service put in its window, or null. */
    private static WebView cachingWebView() {
        WindowManager windows = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // The window manager's shadow lists the views added to windows; the first WebView among
        // them is taken.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof WebView) return (WebView) view;
        }
        return null;
    }

    /**
     * The page engine's form session, as after the user opened a form online: it meets the Basic
     * challenge with the app's answer and keeps the session cookie.
     */
    private void engineSignsIn(WebView view) {
        // The auth handler fills this array, since the anonymous class cannot assign local
        // variables.
        String[] answer = new String[2];
        // Asks the app's client to answer a Basic challenge for this host and realm; the handler
        // only records the answer instead of proceeding with a connection.
        shadowOf(view).getWebViewClient().onReceivedHttpAuthRequest(view, new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                answer[0] = user;
                answer[1] = password;
            }
        }, "127.0.0.1", "DEMO");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "Runtime/Login.aspx").openConnection();
            // Redirects are not followed, so the 302 and its Set-Cookie are read from the login
            // response itself.
            c.setInstanceFollowRedirects(false);
            String basic = answer[0] + ":" + answer[1];
            // Basic credentials are user:password in Base64 of the UTF-8 bytes; for example a:b
            // becomes YTpi.
            c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(basic.getBytes(StandardCharsets.UTF_8)));
            assertEquals(302, c.getResponseCode());
            // The session cookie is stored for the server URL in the platform cookie store, where
            // the app's later requests can pick it up.
            CookieManager.getInstance().setCookie(server.url(), c.getHeaderField("Set-Cookie"));
        } catch (java.io.IOException e) {
            // I/O failures become assertion errors, failing the test instead of being declared.
            throw new AssertionError(e);
        }
    }

    /** Acts as the page engine: each page the caching service loads is requested through its client, then goes idle. */
    private List<String> cachePages() {
        List<String> loaded = new ArrayList<>();
        // At most 20 rounds, ending early once the service reports it is no longer running.
        for (int i = 0; i < 20 && OfflineCachingService.isRunning; i++) {
            // Waits until the service reports a URL other than "none" or ends.
            waitUntil("a page to cache or the end", () -> !OfflineCachingService.isRunning || !"none".equals(OfflineCachingService.currentUrl));
            WebView web = cachingWebView();
            if (web == null || !OfflineCachingService.isRunning) break;
            String url = shadowOf(web).getLastLoadedUrl();
            // The form session is opened once, before the first page is requested.
            if (loaded.isEmpty()) engineSignsIn(web);
            // A URL already handled is not requested again, so a round that finds the loader still
            // on the last page adds nothing.
            if (!loaded.contains(url)) shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url);
            if (!loaded.contains(url)) loaded.add(url);
            // Idles for 8000 before the next round, giving the service time to move to the next
            // page.
            idleFor(8000);
        }
        return loaded;
    }

    /** Taps the task detail's form button (the floating menu's own button); the app starts the form screen. */
    private static Activity openTaskForm(Activity detail) throws Exception {
        // The menu's own button is a private library field, so reflection is the way to reach and
        // click it.
        Field button = FloatingActionMenu.class.getDeclaredField("mMenuButton");
        button.setAccessible(true);
        waitUntil("the form button", () -> detail.findViewById(R.id.task_detail_form_btn) != null);
        ((View) button.get(detail.findViewById(R.id.task_detail_form_btn))).performClick();
        Intent[] started = new Intent[1];
        // The lambda stores the started intent in the array, so the loop can both test it and hand
        // it to follow.
        waitUntil("the form screen", () -> (started[0] = nextStarted()) != null);
        return follow(started[0]);
    }

    /** A request of the page, as the web engine hands it to the app's client on its own thread. */
    private static String intercept(WebView view, String url, String method) throws Exception {
        // A main-frame request with no headers, no gesture and no redirect; only the URL and
        // method vary.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        WebResourceResponse[] answer = new WebResourceResponse[1];
        // The client is called on its own thread and joined, as the web engine calls it off the
        // main thread.
        Thread engine = new Thread(() -> answer[0] = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request));
        engine.start();
        engine.join();
        // Null means the client let the request through; otherwise its response body is read as
        // UTF-8 text.
        return answer[0] == null ? null : new String(answer[0].getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void formsCachedOnWifiOpenOfflineAndTheirSubmissionIsQueuedThenSent() throws Exception {
        // The network is on before sign-in, so the caching service starts on wifi.
        network(true);
        Activity home = signedInHome();
        String forms = server.url() + "Runtime/Runtime/Form/";
        // Task forms first, then application forms; forms the server does not mark offline are skipped.
        assertEquals(Arrays.asList(forms + "Expense+Claim/?SerialNo=101_11&_mode=offline", forms + "Leave+Application/?_mode=offline",
                forms + "Equipment+Order/?_mode=offline"), cachePages());
        // Caching has ended once all three pages are handled.
        assertFalse(OfflineCachingService.isRunning);

        network(false);
        tapRow(home.getWindow().getDecorView(), "EXP-0101");
        // The tap starts the task detail; its form button then starts the form screen.
        Activity form = openTaskForm(follow(nextStarted()));
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        String url = shadowOf(view).getLastLoadedUrl();
        // The client sees the page start before its request, as in a real load.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        // Offline, the page is served from the cache, marked with the offline mode.
        String page = intercept(view, url, "GET");
        assertTrue(page, page.contains("EXP-0101 - Manager Approval") && page.contains("data-mode=\"offline\""));

        // The page's script (the app's injected header) reports the form and then its submission.
        PostInterceptJavascriptInterface script = (PostInterceptJavascriptInterface) shadowOf(view).getJavascriptInterface("interception");
        script.customFormInitialized(url, 1);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        waitUntil("the page to settle", () -> true);
        String ajax = server.url() + "Runtime/Runtime/AjaxCall.ashx";
        // The form's own AJAX post, with its fields form-encoded in the body.
        script.customAjax("POST", "_form=Expense+Claim&SerialNo=101_11&Action=Approve&Amount=42", ajax);
        // Offline, the client lets the post through with no answer and asks instead whether to
        // queue it in the outbox.
        assertNull(intercept(view, ajax, "POST"));
        waitUntil("the outbox prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runStartedServices();
        waitUntil("the queued submission", () -> "1".equals(text(home, R.id.menu_outbox_notification_textview)));
        // Nothing has reached the server while offline.
        assertTrue(server.submissions().isEmpty());

        network(true);
        runStartedServices();
        waitUntil("the outbox to empty", () -> "0".equals(text(home, R.id.menu_outbox_notification_textview)));
        // The queued body arrives intact, Amount 42 included, and the task is completed with the
        // Approve it carried.
        assertEquals("42", server.submissions().get(0).fields.get("Amount"));
        assertEquals("Approve", server.completion("101_11").action);
    }

    @Test
    public void cachingStopsWhenTheNetworkDropsMidForm() throws Exception {
        network(true);
        signedInHome();
        // Waits for caching to reach its first form before anything is loaded.
        waitUntil("the first form", () -> cachingWebView() != null && !"none".equals(OfflineCachingService.currentUrl));
        WebView web = cachingWebView();
        engineSignsIn(web);
        // The network drops after the form session opens but before the page request.
        network(false);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, shadowOf(web).getLastLoadedUrl());
        waitUntil("caching to stop", () -> !OfflineCachingService.isRunning);
        idleFor(8000);
        // Once stopped, the caching loader is left on about:blank.
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
    }
}
