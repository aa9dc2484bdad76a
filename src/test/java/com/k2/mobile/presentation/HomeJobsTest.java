/*
 * Exercises the home screen under Robolectric: the drawer with its counts, feedback, settings and
 * workspace items, the inbox task list with date headers, pull refresh, filters, search and log
 * out, with a StubServer per test. Helpers read the task list by walking the view tree for visible
 * texts, drive the toolbar's filter popup and the SearchView, and trap System.exit with a
 * temporary SecurityManager so log out can be observed without ending the JVM. Tests change server
 * state with putTask and completeTask, then trigger a refresh and wait until the list and counts
 * match.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.text;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.launcher.LaunchActivity;
import com.k2.mobile.presentation.settings.SettingsActivity;
import com.snappydb.DB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stub.server.StubServer;

/** Home screen and drawer menu, task list (filter, search, refresh), log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Replaced in startServer before every test and stopped in stopServer after it.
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

    /** Signs in as ann through the sign-in screen and opens home with her task list shown. */
    private Activity home() {
        Intent intent = AppDriver.signIn(server, "ann", "ann-pass");
        Activity home = follow(intent);
        // Waiting for CON-0105 means every test starts with the task list already loaded.
        waitUntil("ann's tasks", () -> rows(home).contains("CON-0105"));
        return home;
    }

    /** The texts of the task list, in order. */
    private static List<String> rows(Activity home) {
        View list = home.findViewById(R.id.inbox_recycler_view);
        // The list is absent when another section replaces the inbox, so an empty list is returned
        // instead of failing.
        return list == null ? Collections.emptyList() : textsIn(list);
    }

    private static List<String> textsIn(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // Empty TextViews are dropped so only readable texts are compared.
        texts.removeIf(String::isEmpty);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Subtrees that are INVISIBLE or GONE are skipped whole; texts are gathered depth-first in
        // child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), texts);
        }
    }

    private static void openDrawer(Activity home) {
        DrawerLayout drawer = home.findViewById(R.id.base_drawer_layout);
        // false opens the drawer without animation; the wait still confirms it is open.
        drawer.openDrawer(Gravity.START, false);
        waitUntil("the drawer", () -> drawer.isDrawerOpen(Gravity.START));
    }

    /** A pull-down gesture on the list. */
    private static void pull(Activity home) {
        View layout = home.findViewById(R.id.inbox_list_pull_refresh);
        long t = SystemClock.uptimeMillis();
        // All events share timestamp t; moves go from y 60 to 1160 in steps of 100, twelve in all,
        // then UP at 1200, dispatched so the refresh layout can intercept.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 100) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    /** Taps the title and picks a filter from its drop-down. */
    private static void pickFilter(Activity home, int item) {
        tap(home, R.id.toolbar_title_contentHolder);
        // Tapping the title opened this popup, the most recent one the application knows of.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Clicks every entry with the wanted id; when none matches nothing is clicked and the
            // caller's wait times out.
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == item) list.performItemClick(null, i, i);
        }
    }

    /**
     * Depth-first, checking the view itself first; returns the first match or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void search(Activity home, String query) {
        SearchView searchView = home.findViewById(R.id.task_list_searchView);
        // Expands the search view before setting text; submit false means only the query-change
        // listener runs, not a submit.
        searchView.setIconified(false);
        searchView.setQuery(query, false);
    }

    @Test
    public void homeShowsTheInboxAndTheDrawerWithCountsFeedbackAndSettings() {
        Activity home = home();
        assertEquals("Inbox", text(home, R.id.toolbar_title_textView));
        // Half a second after home opens the app fetches the server's settings (feedback URL).
        AppDriver.idleFor(600);
        waitUntil("the server settings", () -> server.requests().stream().anyMatch(r -> r.contains("api/setting")));
        AppDriver.pause(300);
        openDrawer(home);
        List<String> menu = visibleTexts(home);
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList("ann", "ann@demo.example",
                home.getString(R.string.nav_item_inbox), home.getString(R.string.nav_item_feedback), home.getString(R.string.menu_logout))));
        // The drawer's inbox count matches ann's three open tasks.
        waitUntil("the inbox count", () -> "3".equals(text(home, R.id.menu_inbox_notification_text)));

        tap(home, R.id.menu_feedback_holder);
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("https://feedback.example.com/mobile", feedback.getDataString());

        // With no browser to open it, the app says so.
        shadowOf(app()).checkActivities(true);
        openDrawer(home);
        tap(home, R.id.menu_feedback_holder);
        android.app.AlertDialog noBrowser = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(noBrowser.isShowing());
        assertEquals(home.getString(R.string.feedback_uri_invalid), shadowOf(noBrowser).getMessage().toString());
        noBrowser.dismiss();
        // Turned off again so the settings tap below can start its activity normally.
        shadowOf(app()).checkActivities(false);

        openDrawer(home);
        tap(home, R.id.menu_settings_holder);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Turns the workspace menu on, opens home and its drawer, and taps the workspace item with the label. */
    private Activity tapWorkspaceItem(int label) {
        // Committed before home is created so the new workspace menu is already on when home
        // builds its drawer.
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putBoolean(app().getString(R.string.settings_key_new_workspace_menu), true).commit();
        Activity home = home();
        openDrawer(home);
        RecyclerView list = home.findViewById(R.id.workspace_menu_items_recycler_view);
        waitUntil("the workspace items", () -> textsIn(list).containsAll(Arrays.asList(home.getString(R.string.nav_item_inbox), home.getString(R.string.nav_item_forms))));
        // The user scrolls the drawer's list to its last rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the item", () -> textsIn(list).contains(home.getString(label)));
        // Only rows laid out as children can be clicked, which is why the list is scrolled to the
        // end first.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (textsIn(row).contains(home.getString(label))) row.findViewById(R.id.workspace_menu_item_holder).performClick();
        }
        return home;
    }

    @Test
    public void theWorkspaceMenuListsItsItemsAndBackLeadsToTheInboxThenOut() {
        Activity home = tapWorkspaceItem(R.string.nav_item_outbox);
        // The inbox list is either removed or hidden once another section is shown.
        waitUntil("the outbox", () -> home.findViewById(R.id.inbox_recycler_view) == null || !home.findViewById(R.id.inbox_recycler_view).isShown());
        assertEquals(home.getString(R.string.nav_item_outbox), text(home, R.id.toolbar_title_textView));

        // Back goes from another section to the inbox, and from the inbox out of the app.
        home.onBackPressed();
        waitUntil("the inbox again", () -> rows(home).contains("CON-0105"));
        assertEquals(home.getString(R.string.nav_item_inbox), text(home, R.id.toolbar_title_textView));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // From the inbox, back finishes home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void theWorkspaceMenusDraftsOpensTheDraftsList() {
        Activity home = tapWorkspaceItem(R.string.nav_item_drafts);
        waitUntil("the drafts list", () -> visibleTexts(home).contains(home.getString(R.string.drafts_empty_text)));
        assertEquals(home.getString(R.string.nav_item_drafts), text(home, R.id.toolbar_title_textView));
    }

    @Test
    public void theListShowsAnnsTasksUnderDateHeadersAndRefreshFetchesNewOnes() {
        Activity home = home();
        waitUntil("all of ann's tasks", () -> rows(home).containsAll(Arrays.asList("Legal Review", "Contract", "CON-0105", "LEAVE-0102", "EXP-0101")));
        List<String> rows = rows(home);
        // PO-0103 appears only under the sleep filter, so the default list leaves sleeping tasks
        // out.
        assertFalse(rows.contains("EXP-0104"));
        assertFalse(rows.contains("PO-0103"));

        // Started now, with the seven fraction digits some servers send.
        String now = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now());
        // Assigned to ann through the Fqn in AssignedToCollection, so it joins her list.
        JsonObject fresh = new JsonParser().parse("{\"SerialNumber\":\"106_16\",\"StartDate\":\"" + now + "\",\"ProcessName\":\"Travel\",\"ActivityName\":\"Book Travel\","
                + "\"ProcessFolio\":\"TRV-0106\",\"Status\":\"Open\",\"Priority\":0,\"AssignedToCollection\":[{\"User\":{\"DisplayName\":\"Ann Lee\","
                + "\"Fqn\":\"WF:DEMO\\\\ann\",\"Email\":\"ann@demo.example\"}}]}").getAsJsonObject();
        server.putTask(fresh);
        // Completing a task as bob still removes it from ann's list.
        server.completeTask("101_11", "bob");
        pull(home);
        waitUntil("the refreshed list", () -> rows(home).contains("TRV-0106"));
        rows = rows(home);
        // The new task started now, so the first row is the today header.
        assertEquals(home.getString(R.string.timebracket_today), rows.get(0));
        assertFalse(rows.contains("EXP-0101"));
        // The count stays 3: three tasks, plus 106_16, minus 101_11.
        waitUntil("the inbox count", () -> "3".equals(text(home, R.id.menu_inbox_notification_text)));

        // Completing the remaining three, 102_12, 105_15 and 106_16, leaves ann no tasks, so the
        // count falls to 0.
        for (String sn : new String[]{"102_12", "105_15", "106_16"}) server.completeTask(sn, "bob");
        pull(home);
        waitUntil("the empty inbox", () -> home.getString(R.string.error_empty_tasklist).equals(text(home, R.id.inbox_empty_textview))
                && home.findViewById(R.id.inbox_empty_textview).isShown());
        waitUntil("the inbox count", () -> "0".equals(text(home, R.id.menu_inbox_notification_text)));
    }

    @Test
    public void filterAndSearchNarrowTheListAndShowTheEmptyTexts() {
        Activity home = home();
        pickFilter(home, R.id.inbox_filter_high_priority);
        waitUntil("high-priority tasks", () -> !rows(home).contains("LEAVE-0102"));
        assertTrue(rows(home).containsAll(Arrays.asList("EXP-0101", "CON-0105")));
        assertEquals(home.getString(R.string.filter_menu_item_high_priority), text(home, R.id.toolbar_title_textView));

        pickFilter(home, R.id.inbox_filter_sleep);
        waitUntil("sleeping tasks", () -> rows(home).contains("PO-0103"));
        // Only one folio is listed under the sleep filter, PO-0103.
        assertEquals(1, rows(home).stream().filter(s -> s.contains("-01")).count());

        pickFilter(home, R.id.inbox_filter_open);
        waitUntil("open tasks", () -> !rows(home).contains("PO-0103"));
        // Sorted, so the check does not depend on the list's order.
        assertEquals(Arrays.asList("CON-0105", "EXP-0101"), rows(home).stream().filter(s -> s.contains("-01")).sorted().collect(Collectors.toList()));

        // Back to all tasks before searching, so the search is not narrowed by the open filter.
        pickFilter(home, R.id.inbox_filter_all_tasks);
        search(home, "leave");
        waitUntil("the search result", () -> !rows(home).contains("CON-0105"));
        assertTrue(rows(home).contains("LEAVE-0102"));

        search(home, "nothing like this");
        waitUntil("the empty search text", () -> home.getString(R.string.error_empty_search_results).equals(text(home, R.id.inbox_empty_textview)));

        // An empty query restores the whole list and hides the empty text.
        search(home, "");
        waitUntil("the whole list again", () -> rows(home).containsAll(Arrays.asList("EXP-0101", "LEAVE-0102", "CON-0105")));
        assertFalse(home.findViewById(R.id.inbox_empty_textview).isShown());
    }

    /** Taps the view and lets the app run until it calls System.exit, which is trapped. */
    private static void tapUntilExit(Activity home, int id, boolean dialogButton) {
        // Kept so the JVM's previous manager comes back in finally.
        SecurityManager previous = System.getSecurityManager();
        boolean[] exited = new boolean[1];
        // checkPermission does nothing, so other checks pass; checkExit records the call and
        // throws so the JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            // When dialogButton is true, id is a dialog button constant such as BUTTON_POSITIVE
            // rather than a view id.
            if (dialogButton) latestDialog().getButton(id).performClick();
            else tap(home, id);
            waitUntil("the app to end", () -> exited[0]);
        } catch (SecurityException trapped) {
            // System.exit(0) ends the app after it starts the sign-in screen.
        } finally {
            // Runs even when an assertion fails, so later tests are not left with this manager.
            System.setSecurityManager(previous);
        }
        assertTrue(exited[0]);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean loggedIn() {
        // Builds the service with only the key-value store; the test only reads isLoggedIn from
        // it.
        return new DefaultLoginService(((K2MobileApplication) app()).getComponent().keyValueStore(), null, null, null).isLoggedIn();
    }

    @Test
    public void logOutReturnsToSignInWithTheSessionGone() throws Exception {
        Activity home = home();
        DB db = ((K2MobileApplication) app()).getComponent().database();
        // SnappyDB's findKeys returns every key with the given prefix; loaded tasks must have left
        // SN keys before log out.
        assertTrue(db.findKeys("SN").length > 0);
        openDrawer(home);
        tapUntilExit(home, R.id.menu_logout_holder, false);
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(loggedIn());
        // Log out must leave no SN keys behind.
        assertEquals(0, db.findKeys("SN").length);
        // A new launch after log out goes to the sign-in screen, so no session is left.
        launch(LaunchActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logOutWithADraftOnTheDeviceAsksFirst() throws Exception {
        Activity home = home();
        DraftDTO draft = new DraftDTO();
        draft.setId("d1");
        draft.setUrl(server.url() + "Runtime/Runtime/Form/Expense+Claim/");
        draft.setModifiedDate("2024-03-05T10:00:00.000Z");
        ApplicationComponent component = ((K2MobileApplication) app()).getComponent();
        // The draft is saved straight into the drafts store, so log out finds a draft on the
        // device.
        new SnappyDBDraftsDataStore(component.database(), component.logger()).saveDraft(draft);

        openDrawer(home);
        tap(home, R.id.menu_logout_holder);
        waitUntil("the log out question", () -> ShadowDialog.getLatestDialog() != null && latestDialog().isShowing());
        String question = ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
        // startsWith, since the message may go on after the question.
        assertTrue(question, question.startsWith(home.getString(R.string.logout_are_you_sure)));
        // The negative button keeps the session and the home screen.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the question to close", () -> !latestDialog().isShowing());
        assertTrue(loggedIn());
        assertFalse(home.isFinishing());

        openDrawer(home);
        tap(home, R.id.menu_logout_holder);
        waitUntil("the log out question again", () -> latestDialog().isShowing());
        // The positive button goes ahead with log out, which ends in System.exit.
        tapUntilExit(home, DialogInterface.BUTTON_POSITIVE, true);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(loggedIn());
    }
}
