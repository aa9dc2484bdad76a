/*
 * Drives the app's forms list, draft saving and form submission under Robolectric, with a
 * StubServer created before each test and stopped after it. Each UI test signs in as ann, then
 * plays the web engine's part by hand: loadPage fires the WebViewClient's start, intercept and
 * finish callbacks, answerDraftScript hands the app the JSON the page would return from its save
 * script, and submitPage posts fields to the server using the credentials the app supplies on an
 * HTTP auth request. Assertions read the server's recorded requests and submissions, visible
 * texts, toasts and started intents. The last test calls ApplicationFormFilterService directly to
 * check how category paths become nested folders.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.idleFor;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.text;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k2.mobile.domain.forms.models.CategoryFormDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.services.ApplicationFormFilterService;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.forms.ApplicationFormActivity;
import com.k2.mobile.presentation.webform.TaskFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stub.server.StubServer;

/** Application forms and drafts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FormsAndDraftsJobsTest {

    /**
     * Replaced in startServer before every test and stopped in stopServer after it.
     */
    private StubServer server;
    /**
     * Captured when the test instance is built so stopServer can restore the default zone that the
     * drafts test changes; otherwise later tests in the same JVM would run in that zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // Restoring here rather than at the end of the test means the zone is reset even when an
        // assertion fails.
        TimeZone.setDefault(zone);
    }

    /**
     * Signs in as ann and follows the returned Intent into the home activity; callers wait for
     * whatever content they need.
     */
    private Activity home() {
        Intent home = AppDriver.signIn(server, "ann", "ann-pass");
        return follow(home);
    }

    /**
     * Exact match against the whole text of a view, so a text that only contains the wanted words
     * does not count.
     */
    private static boolean shows(Activity activity, String text) {
        return visibleTexts(activity).contains(text);
    }

    /** Taps the row (or crumb) that shows the text. */
    private static void tapText(Activity activity, String text) {
        // findViewsWithText matches case-insensitive substrings, so any view whose text contains
        // the wanted text can be found.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in traversal order and throws IndexOutOfBoundsException when
        // nothing matches.
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Runs the work the click posted to the main looper before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends DOWN for the first point, UP for the last and MOVE for any in between, 10 ms apart;
     * intercept true goes through dispatchTouchEvent so parent interception applies, while false
     * calls the view's own onTouchEvent.
     */
    private static void gesture(View view, boolean intercept, float[][] points) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // With two points the gesture is DOWN then UP with no MOVE; with a single point only
            // DOWN is sent and no UP follows.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(start, start + 10L * i, action, points[i][0], points[i][1], 0);
            if (intercept) view.dispatchTouchEvent(event); else view.onTouchEvent(event);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plays the page engine's part for the page the app asked the web view to load. */
    private static void loadPage(WebView web) {
        // Relies on the app having already loaded a URL into this WebView; the same URL is
        // reported to every callback below.
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        // The returned response is ignored; the call only lets the app's client see the request
        // for the page.
        client.shouldInterceptRequest(web, url);
        client.onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's answer to the app's save-draft script (MobileBridge saveDraft). */
    private static void answerDraftScript(WebView web, String json) {
        // Answers the callback of the most recent evaluateJavascript call, so the app must have
        // run its script first or this call fails.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(json);
        // Gives the app 400 ms of idle time to act on the answer before the caller asserts.
        idleFor(400);
    }

    /** The page posts its fields with the credentials the app gives the web view, then goes blank. */
    private static void submitPage(WebView web, String url, String body) throws Exception {
        // An array so the anonymous handler can write back the user and password it receives.
        String[] credentials = new String[2];
        // The app's client answers the auth request by calling proceed; the handler only records
        // the two values it gets.
        shadowOf(web).getWebViewClient().onReceivedHttpAuthRequest(web, new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                credentials[0] = user;
                credentials[1] = password;
            }
        }, "127.0.0.1", "DEMO");
        // A real HTTP POST to the server, made outside the app, as the page itself would send it.
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        // Basic authorization is the Base64 of "user:password"; for example user ann and password
        // ann-pass encode the string "ann:ann-pass".
        post.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((credentials[0] + ":" + credentials[1]).getBytes(StandardCharsets.UTF_8)));
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only confirms the server accepted the post; the callers check the recorded submission
        // afterwards.
        assertEquals(200, post.getResponseCode());
        // Two identical points make a DOWN and UP at (5,5), a tap dispatched into the web view
        // before it navigates away.
        gesture(web, true, new float[][]{{5, 5}, {5, 5}});
        // The page's move to about:blank after posting; the app's client decides what to do with
        // it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The forms list is shown inside the home activity, so the same activity is returned once
     * Travel Request appears.
     */
    private Activity openForms() {
        Activity root = home();
        tap(root, R.id.menu_forms_holder_standard);
        waitUntil("the forms list", () -> shows(root, "Travel Request"));
        return root;
    }

    @Test
    public void formsListShowsFoldersAndCrumbsRefreshesFromTheOldServerListAndOpensAndSubmitsAForm() throws Exception {
        Activity root = openForms();
        // At the top level both folders and the one top-level form are listed, while Leave
        // Application sits inside HR.
        assertTrue(visibleTexts(root).containsAll(Arrays.asList("HR", "Purchasing", "Travel Request")));
        assertFalse(shows(root, "Leave Application"));

        tapText(root, "HR");
        waitUntil("the HR folder", () -> shows(root, "Leave Application") && !shows(root, "Travel Request"));
        // Tapping the Application Forms crumb is what returns to the top folder here, not the back
        // key.
        tapText(root, "Application Forms");
        waitUntil("the top folder again", () -> shows(root, "Travel Request") && shows(root, "HR"));

        // With this endpoint off, the refresh must use the category request asserted below.
        server.setApplicationsEndpoint(false);
        // Calls onTouchEvent directly: DOWN at y 10, MOVE to 400 and 1200, then UP at 1200, a long
        // pull down.
        gesture(root.findViewById(R.id.forms_swipe_refresh), false, new float[][]{{50, 10}, {50, 400}, {50, 1200}, {50, 1200}});
        // The category name is URL-encoded in the path, hence %20.
        waitUntil("the old servers' list", () -> server.requests().contains("GET k2api/api/category/application%20forms"));
        waitUntil("the refreshed list", () -> shows(root, "Travel Request") && shows(root, "Purchasing"));

        tapText(root, "Travel Request");
        // follow runs the Intent that the tap on the form started.
        Activity form = follow(nextStarted());
        assertEquals(ApplicationFormActivity.class, form.getClass());
        assertEquals("Travel Request", text(form, R.id.webView_toolbar_title));
        WebView web = form.findViewById(R.id.app_form_webview);
        // The form's relative Url is joined to the server's base URL.
        assertEquals(server.url() + "Runtime/Runtime/Form/Travel+Request/", shadowOf(web).getLastLoadedUrl());
        loadPage(web);

        // The server records the posted fields and the user taken from the Basic header, as the
        // next two asserts check.
        submitPage(web, server.url() + "Runtime/Runtime/AjaxCall.ashx", "_form=Travel+Request&Destination=Oslo");
        assertEquals("Oslo", server.submissions().get(0).fields.get("Destination"));
        assertEquals("ann", server.submissions().get(0).userName);
        tap(form, R.id.webview_done_button_holder);
        assertTrue(form.isFinishing());
    }

    /** The toolbar's crumbs in order, with ">" for each separator. */
    private static List<String> crumbs(Activity root) {
        // Every child that is not a TextView counts as one ">" separator, so two levels below the
        // top gives [Application Forms, >, Workshop, >, Tools].
        ViewGroup bar = root.findViewById(R.id.toolbar_breadcrumb_content_view);
        List<String> crumbs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            crumbs.add(child instanceof TextView ? ((TextView) child).getText().toString() : ">");
        }
        return crumbs;
    }

    @Test
    public void goingBackFromTwoFoldersDownLeavesOneCrumbPerLevel() {
        // The only form under Workshop\Tools; both folders exist only because of this
        // CategoryPath.
        server.putForm(new JsonParser().parse("{\"Id\":\"f9\",\"Name\":\"Drill Order\",\"DisplayName\":\"Drill Order\","
                + "\"Url\":\"Runtime/Runtime/Form/Drill+Order/\",\"CategoryPath\":\"System\\\\Application Forms\\\\Workshop\\\\Tools\","
                + "\"IsApplication\":true,\"IsOffline\":false,\"ParentFolderName\":\"Tools\"}").getAsJsonObject());
        Activity root = openForms();
        // Round 0 goes up with the Workshop crumb and round 1 with the back key; both rounds must
        // show the same crumbs, so neither way of going up leaves extra crumbs behind.
        for (int round = 0; round < 2; round++) {
            tapText(root, "Workshop");
            waitUntil("the Workshop folder", () -> shows(root, "Tools") && !shows(root, "Travel Request"));
            tapText(root, "Tools");
            waitUntil("the Tools folder", () -> shows(root, "Drill Order"));
            assertEquals(Arrays.asList("Application Forms", ">", "Workshop", ">", "Tools"), crumbs(root));
            // First the Workshop crumb, then back.
            if (round == 0) tapText(root, "Workshop"); else root.onBackPressed();
            waitUntil("the Workshop folder again", () -> shows(root, "Tools") && !shows(root, "Drill Order"));
            assertEquals(Arrays.asList("Application Forms", ">", "Workshop"), crumbs(root));
            // Back from Workshop returns to the top folder.
            root.onBackPressed();
            waitUntil("the top folder", () -> shows(root, "Travel Request"));
        }
    }

    @Test
    public void aSavedDraftIsListedReopensWithItsDataAndIsRenamedAndDiscarded() {
        // A zone with a half-hour offset, UTC+5:30, so a wrong conversion of the saved UTC time
        // would show a different clock time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Activity root = openForms();
        tapText(root, "Travel Request");
        Activity form = follow(nextStarted());
        WebView web = form.findViewById(R.id.app_form_webview);
        loadPage(web);
        // The save panel must be visible once the page has loaded.
        assertTrue(form.findViewById(R.id.drafts_save_panel).isShown());
        // The app's first script call gets Bergen; after the tap the second gets Oslo, and the
        // reopened draft later carries Oslo, so the latest answer is what is stored.
        answerDraftScript(web, "{\"id\":\"Dr4ft\",\"data\":{\"Destination\":\"Bergen\"}}");
        tap(form, R.id.drafts_save_panel);
        answerDraftScript(web, "{\"id\":\"Dr4ft\",\"data\":{\"Destination\":\"Oslo\"}}");
        assertEquals(form.getString(R.string.draft_auto_saved), ShadowToast.getTextOfLatestToast());
        tap(form, R.id.webview_done_button_holder);
        assertTrue(form.isFinishing());

        tap(root, R.id.menu_draft_forms_holder_standard);
        waitUntil("the drafts list", () -> shows(root, "Travel Request"));
        // Saved in UTC, shown in the device's time zone.
        java.text.DateFormat local = android.text.format.DateFormat.getTimeFormat(root);
        // The shown time may be this minute or the one before, in case a minute boundary passed
        // between saving and this check.
        long now = System.currentTimeMillis();
        String time = text(root, R.id.draft_form_modified_date_text_view);
        assertTrue(time, time.equals(local.format(new Date(now))) || time.equals(local.format(new Date(now - 60000))));

        tapText(root, "Travel Request");
        Intent reopen = nextStarted();
        // The drafts list reopens the draft by passing its id as the draft_id extra.
        assertEquals("Dr4ft", reopen.getStringExtra("draft_id"));
        Activity draft = follow(reopen);
        WebView draftWeb = draft.findViewById(R.id.drafts_web_view);
        assertEquals("Travel Request", text(draft, R.id.drafts_web_view_toolbar_title));
        // The draft view loads the form URL with the draft id in its _draftId query.
        assertEquals(server.url() + "Runtime/Runtime/Form/Travel+Request/?_draftId=Dr4ft", shadowOf(draftWeb).getLastLoadedUrl());
        loadPage(draftWeb);
        // The page asks for the draft through an intercepted request; the app replies with
        // runtimeLoadDraft, echoing correlationId c7 and the stored draft.
        shadowOf(draftWeb).getWebViewClient().shouldInterceptRequest(draftWeb, "http://device.loaddraft/?correlationId=c7&draftId=Dr4ft");
        waitUntil("the draft's data sent to the page", () -> String.valueOf(shadowOf(draftWeb).getLastEvaluatedJavascript())
                .equals("runtimeLoadDraft({\"correlationId\":\"c7\",\"data\":{\"id\":\"Dr4ft\",\"data\":{\"Destination\":\"Oslo\"}}});"));
        // Clears earlier toasts so the next assertion can only see the one this save shows.
        ShadowToast.reset();
        tap(draft, R.id.drafts_save_panel);
        answerDraftScript(draftWeb, "{\"id\":\"Dr4ft\",\"data\":{\"Destination\":\"Oslo\",\"Date\":\"1 May\"}}");
        idleFor(400);
        assertEquals(form.getString(R.string.draft_auto_saved), ShadowToast.getTextOfLatestToast());
        // Saving from the draft view also closes it.
        assertTrue(draft.isFinishing());

        // A long click on the row opens the rename dialog.
        View row = root.findViewById(R.id.draft_list_item_holder_view);
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_text)).setText("  Trip to Oslo ");
        ((AlertDialog) rename).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(500);
        // The name was typed with surrounding spaces and shows is an exact match, so this proves
        // the name is trimmed.
        waitUntil("the new name", () -> shows(root, "Trip to Oslo"));

        View swipe = root.findViewById(R.id.discard_draft_swipe_layout);
        // The row's laid-out width; the swipe runs from near its right edge to x 10 at a fixed y.
        float w = swipe.getWidth();
        gesture(swipe, true, new float[][]{{w - 10, 20}, {w - 60, 20}, {w * 0.5f, 20}, {10, 20}, {10, 20}});
        idleFor(1000);
        // Swiping the only draft away leaves the list's empty text.
        waitUntil("the empty list", () -> shows(root, root.getString(R.string.drafts_empty_text)));
    }

    @Test
    public void aDraftStaysClosedOfflineWithoutALicenceClosesOnALoadErrorAndLeavesTheListWhenSubmitted() throws Exception {
        Activity root = openForms();
        tapText(root, "Travel Request");
        Activity form = follow(nextStarted());
        WebView web = form.findViewById(R.id.app_form_webview);
        loadPage(web);
        // The first answer has empty data; the saved draft gets Oslo from the answer after the
        // tap.
        answerDraftScript(web, "{\"id\":\"Dr4ft\",\"data\":{}}");
        tap(form, R.id.drafts_save_panel);
        answerDraftScript(web, "{\"id\":\"Dr4ft\",\"data\":{\"Destination\":\"Oslo\"}}");
        tap(root, R.id.menu_draft_forms_holder_standard);
        waitUntil("the drafts list", () -> shows(root, "Travel Request"));

        // Offline, with no licence stored (the stand-in server holds none), the draft stays closed.
        ConnectivityManager network = root.getSystemService(ConnectivityManager.class);
        // Kept so the connection can be restored after the offline check.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // Drains already started intents so the assertNull below proves the tap started nothing
        // new.
        while (nextStarted() != null) { }
        tapText(root, "Travel Request");
        assertEquals(root.getString(R.string.drafts_web_view_draft_not_available_offline), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        shadowOf(network).setActiveNetworkInfo(online);

        // Online, a page that fails to load closes the draft with the app's message.
        tapText(root, "Travel Request");
        Activity failed = follow(nextStarted());
        WebView failedWeb = failed.findViewById(R.id.drafts_web_view);
        // The page starts and then fails; the draft view shows the load error toast and finishes.
        shadowOf(failedWeb).getWebViewClient().onPageStarted(failedWeb, shadowOf(failedWeb).getLastLoadedUrl(), null);
        shadowOf(failedWeb).getWebViewClient().onReceivedError(failedWeb, -6, "net::ERR_CONNECTION_REFUSED", shadowOf(failedWeb).getLastLoadedUrl());
        assertEquals(root.getString(R.string.drafts_web_view_online_load_error), ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        tapText(root, "Travel Request");
        Intent reopen = nextStarted();
        Activity draft = follow(reopen);
        WebView draftWeb = draft.findViewById(R.id.drafts_web_view);
        loadPage(draftWeb);
        // The server must record exactly one submission, this one.
        submitPage(draftWeb, server.url() + "Runtime/Runtime/AjaxCall.ashx", "_form=Travel+Request&Destination=Oslo");
        assertEquals(1, server.submissions().size());
        assertTrue(draft.isFinishing());
        // Robolectric does not pass the finished activity's result back by itself, so it is
        // delivered to root by hand.
        shadowOf(root).receiveResult(reopen, shadowOf(draft).getResultCode(), shadowOf(draft).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After the result, root shows the submitted-and-deleted message with its undo action.
        assertTrue(visibleTexts(root).containsAll(Arrays.asList(
                root.getString(R.string.drafts_form_submitted_and_draft_deleted_text), root.getString(R.string.drafts_undo_delete_text))));
        // Idles 5000 ms past the undo offer before checking that the draft is gone.
        idleFor(5000);
        // Switching to the inbox and back makes the drafts list load again.
        tap(root, R.id.menu_inbox_holder_standard);
        tap(root, R.id.menu_draft_forms_holder_standard);
        waitUntil("the empty drafts list", () -> shows(root, root.getString(R.string.drafts_empty_text)));
    }

    @Test
    public void aTaskFormDraftIsListedUnderItsTaskAndDeletedWhenTheTaskIsCompleted() {
        Activity root = home();
        JsonObject task = server.task("101_11");
        // Makes the task's relative FormUrl absolute by prefixing the server's base URL.
        task.addProperty("FormUrl", server.url() + task.get("FormUrl").getAsString());
        // As the task detail's "open form" starts it (DefaultInboxWireframe.openAttachments).
        Activity form = launch(TaskFormActivity.class, new Intent(root, TaskFormActivity.class).putExtra("taskObj", task.toString()));
        WebView web = form.findViewById(R.id.tasklist_form_webview);
        loadPage(web);
        answerDraftScript(web, "{\"id\":\"T4sk\",\"data\":{\"Amount\":\"12\"}}");
        tap(form, R.id.drafts_save_panel);
        answerDraftScript(web, "{\"id\":\"T4sk\",\"data\":{\"Amount\":\"13\"}}");
        tap(form, R.id.webview_done_button_holder);
        tap(root, R.id.menu_draft_forms_holder_standard);
        // A task form's draft is listed under its task's activity name.
        waitUntil("the task's draft", () -> shows(root, "Task: Manager Approval"));

        // Completing the task on the server, then refreshing the inbox, is what removes the task's
        // draft.
        server.completeTask("101_11", "ann");
        tap(root, R.id.menu_inbox_holder_standard);
        waitUntil("the refreshed inbox", () -> !shows(root, "EXP-0101"));
        tap(root, R.id.menu_draft_forms_holder_standard);
        waitUntil("the empty drafts list", () -> shows(root, root.getString(R.string.drafts_empty_text)));
    }

    @Test
    public void formPathsBuildOneFolderPerSegmentKeepingApplicationFormsOnly() {
        // Path segments are separated by one backslash (written \\ in Java); the first argument is
        // the root path the folders start below.
        CategoryFormDTO root = new ApplicationFormFilterService().buildCategory("System\\Application Forms", Arrays.asList(
                form("Travel", "System\\Application Forms", true), form("Task form", "System\\Application Forms", false),
                form("Leave", "System\\Application Forms\\HR", true), form("Sick note", "System\\Application Forms\\HR\\Absence", true)));
        // Task form has IsApplication false and is left out, so the root keeps only Travel.
        assertEquals(1, root.getForms().size());
        assertEquals("Travel", root.getForms().get(0).getName());
        CategoryFormDTO hr = root.getChildren().get(0);
        assertEquals("HR", hr.getName());
        assertEquals("Leave", hr.getForms().get(0).getName());
        // Each further segment becomes a nested child, so HR\Absence is a folder inside HR.
        assertEquals("Absence", hr.getChildren().get(0).getName());
        assertEquals("Sick note", hr.getChildren().get(0).getForms().get(0).getName());
    }

    /**
     * Sets only name, category path and the application flag, the fields buildCategory is tested
     * on here.
     */
    private static FormDTO form(String name, String path, boolean application) {
        FormDTO form = new FormDTO();
        form.setName(name);
        form.setCategoryPath(path);
        form.setIsApplication(application);
        return form;
    }
}
