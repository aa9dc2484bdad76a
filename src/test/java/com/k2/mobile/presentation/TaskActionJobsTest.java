/*
 * Covers the task detail screen and its actions: details and tabs, allocate and release, custom
 * actions, share, redirect, sleep, wake and comments. Each test signs ann in, builds the home
 * screen with a controller and waits for a folio in her list. It then taps that row and builds
 * InboxTaskDetailActivity from the intent the app started. Action screens are followed from the
 * menu, and their results are handed back to the detail by hand. Actions reach the server only
 * through sync, which waits for an outbox item and runs DefaultSyncListener; only then are the
 * server's task fields checked.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.text;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;
import com.k2.mobile.presentation.tasklist.inbox.activities_fragments.InboxTaskDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** Task detail and the task actions, queued by the app and sent by its sync service. */
@RunWith(RobolectricTestRunner.class)
public class TaskActionJobsTest {

    private StubServer server;
    /**
     * Kept so tests can drive the home screen's lifecycle, here pause and resume to reload the
     * list.
     */
    private org.robolectric.android.controller.ActivityController<RootAppContentActivity> rootController;
    /**
     * Reassigned by every open, so a test opening a second detail must finish with the first one's
     * controller before that call.
     */
    private org.robolectric.android.controller.ActivityController<InboxTaskDetailActivity> detailController;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs ann in and returns the home screen once her list shows the folio. */
    private Activity home(String folio) {
        Intent next = AppDriver.signIn(server, "ann", "ann-pass");
        // setup() creates, starts and resumes the home screen from the sign-in intent.
        rootController = Robolectric.buildActivity(RootAppContentActivity.class, next).setup();
        Activity root = rootController.get();
        waitUntil("the task list", () -> visibleTexts(root).contains(folio));
        return root;
    }

    /** Taps the row showing the folio and opens the detail screen the app asks for. */
    private InboxTaskDetailActivity open(Activity root, String folio) {
        View row = find(root.getWindow().getDecorView(), folio);
        while (row.getId() != R.id.tasklist_item_holder_view) row = (View) row.getParent();
        // The climb above went from the matched text up to the row holder view, so the click hits
        // the whole row as a user's tap does.
        row.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The detail is built from the intent the row click started, so it gets the same extras as
        // on a device.
        detailController = Robolectric.buildActivity(InboxTaskDetailActivity.class, nextStarted()).setup();
        return detailController.get();
    }

    /** Runs the sync service the app started, as the system would, until it stops itself; then the system ends it. */
    private void sync() {
        // The app stores the queued action on a background thread; the sync sends what is stored.
        com.k2.mobile.presentation.dependencyinjection.ApplicationComponent app = ((K2MobileApplication) AppDriver.app()).getComponent();
        com.k2.mobile.datastore.SnappyDbSyncItemDataStore outbox = new com.k2.mobile.datastore.SnappyDbSyncItemDataStore(app.database(), app.logger());
        waitUntil("the action to be queued", () -> outbox.count() > 0);
        Intent[] started = new Intent[1];
        // Started-service intents are consumed while scanning, and any that are not the sync
        // service are dropped; the array keeps the match across polls.
        waitUntil("the app to start its sync service", () -> {
            Intent next = shadowOf(AppDriver.app()).getNextStartedService();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(DefaultSyncListener.class.getName())) started[0] = next;
            return started[0] != null;
        });
        org.robolectric.android.controller.ServiceController<DefaultSyncListener> service =
                Robolectric.buildService(DefaultSyncListener.class, started[0]).create().startCommand(0, 1);
        // The service stops itself once the outbox is sent; destroying it then does what the
        // system would, and afterwards no sync may still be running.
        waitUntil("the sync to finish", () -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(!DefaultSyncListener.isSyncRunning());
    }

    /** Picks an action in the detail's menu; returns the screen it starts, if any. */
    private Activity menu(Activity detail, int item) {
        shadowOf(detail).clickMenuItem(item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        // Menu items that start no screen, such as those acting at once or through a dialog,
        // return null and leave the detail resumed.
        if (next == null) return null;
        // The detail is paused and stopped, as it would be behind the new screen, before that
        // screen is followed.
        detailController.pause().stop();
        return follow(next);
    }

    /** Hands the finished action screen's result back to the detail, as the system does. */
    private void returnResult(Activity detail, Activity action) {
        assertTrue(action.isFinishing());
        // Delivers the action screen's result code and intent to the detail as an activity result.
        shadowOf(detail).receiveResult(action.getIntent(), shadowOf(action).getResultCode(), shadowOf(action).getResultIntent());
        // Only a detail still open after the result is brought back to the front; one that
        // finished on the result stays finished.
        if (!detail.isFinishing()) detailController.restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        // The loop climbed from the text to its nearest clickable ancestor, so the tap reaches the
        // view that handles it.
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list or grid that shows the text. */
    private static void pick(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        // Clicking through the AdapterView fires its item click listener with the row's position,
        // as a tap in the list would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first search of the view tree for a TextView whose text equals the given text
        // exactly. The first match in child order wins, and null means no match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tappingATaskShowsItsDetailTabsAndOpensItsFormInTheBrowser() {
        InboxTaskDetailActivity detail = open(home("CON-0105"), "CON-0105");
        assertEquals("Legal Review", text(detail, R.id.task_detail_event_name_text));
        assertEquals("Contract", text(detail, R.id.task_detail_process_name_text));
        assertEquals("Review the contract on behalf of Carol.", text(detail, R.id.task_detail_tab_primary_info_textview));
        // The time card tab puts the due line in place of the primary info, here "Due: " with
        // nothing after it.
        tap(detail, R.id.task_detail_time_card_imageBtn);
        assertEquals("Due: ", text(detail, R.id.task_detail_tab_primary_info_textview));
        tap(detail, R.id.task_detail_assigned_imageBtn);
        // Assignees load after the tap, so the test waits; the redirect list then shows the same
        // name.
        waitUntil("the assignees", () -> text(detail, R.id.task_detail_assigned_list_text).equals("Carol O'Neil"));
        assertEquals("Carol O'Neil", text(detail, R.id.task_detail_redirect_list_text));

        tap(detail, R.id.task_detail_open_browser_btn);
        // Opening in the browser starts a view intent for the form's URL carrying the task's
        // serial number.
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "Runtime/Runtime/Form/Contract__Review/?SerialNo=105_15", browser.getDataString());
    }

    @Test
    public void refreshingATaskGoneFromTheServerSaysSoAndClosesAfterAnotherTaskRefreshed() {
        Activity root = home("EXP-0101");
        InboxTaskDetailActivity first = open(root, "CON-0105");
        tap(first, R.id.task_detail_assigned_imageBtn);
        waitUntil("the first task's assignees", () -> text(first, R.id.task_detail_assigned_list_text).equals("Carol O'Neil"));
        // The first detail is destroyed before the next open, since open replaces
        // detailController.
        detailController.pause().stop().destroy();

        InboxTaskDetailActivity detail = open(root, "EXP-0101");
        // Completing the task on the server for bob makes the next refresh find it gone. The
        // detail then toasts the removed message and finishes with result code 1.
        server.completeTask("101_11", "bob");
        tap(detail, R.id.task_detail_assigned_imageBtn);
        waitUntil("the screen to close", detail::isFinishing);
        assertEquals(detail.getString(R.string.error_task_removed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(detail).getResultCode());
    }

    @Test
    public void allocateThenReleaseIsSentByTheSyncService() {
        InboxTaskDetailActivity detail = open(home("LEAVE-0102"), "LEAVE-0102");
        assertEquals("Available", text(detail, R.id.task_detail_allocate_release_header_text));
        tap(detail, R.id.task_detail_assigned_imageBtn);
        waitUntil("the assignees", () -> text(detail, R.id.task_detail_assigned_list_text).equals("Finance"));
        tap(detail, R.id.allocate_release_holder);
        // The header changes at once, before any sync; the server sees the allocation only after
        // sync runs.
        assertEquals("Allocated", text(detail, R.id.task_detail_allocate_release_header_text));
        sync();
        assertEquals("ann", server.allocatedTo("102_12"));
        assertEquals("Open", server.task("102_12").get("Status").getAsString());

        tap(detail, R.id.allocate_release_holder);
        assertEquals("Available", text(detail, R.id.task_detail_allocate_release_header_text));
        // Release queues another item, and this second sync sends it and clears the allocation on
        // the server.
        sync();
        assertEquals(null, server.allocatedTo("102_12"));
        assertEquals("Available", server.task("102_12").get("Status").getAsString());
    }

    @Test
    public void choosingACustomActionCompletesTheTask() {
        Activity root = home("EXP-0101");
        InboxTaskDetailActivity detail = open(root, "EXP-0101");
        // The custom action menu opens a dialog, not a screen, so menu returns null here.
        menu(detail, R.id.action_task_action);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "Select an action") != null);
        // Only batchable actions are offered here; "Reject" needs the form.
        assertEquals(null, find(dialog, "Reject"));
        click(dialog, "Approve");
        // Choosing the action finishes the detail right away; the completion reaches the server
        // only with the sync, and the task is then gone there.
        assertTrue(detail.isFinishing());
        sync();
        assertEquals("Approve", server.completion("101_11").action);
        assertEquals(null, server.task("101_11"));
        // Pausing and resuming the home screen gets the list shown again without EXP-0101 while
        // CON-0105 stays.
        rootController.pause().resume();
        waitUntil("the list without the task", () -> visibleTexts(root).contains("CON-0105") && !visibleTexts(root).contains("EXP-0101"));
    }

    @Test
    public void shareWithASearchedUserButNotWithOneAlreadyAssigned() {
        InboxTaskDetailActivity detail = open(home("CON-0105"), "CON-0105");
        Activity share = menu(detail, R.id.action_share);
        type(share, R.id.searchUser, "carol");
        waitUntil("the search results", () -> visibleTexts(share).contains("Carol O'Neil"));
        pick(share.getWindow().getDecorView(), "Carol O'Neil");
        // Carol is already assigned to CON-0105, so picking her only toasts and the share screen
        // stays open.
        assertEquals("Carol O'Neil is already assigned to this task", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!share.isFinishing());

        type(share, R.id.searchUser, "bob");
        waitUntil("the search results", () -> visibleTexts(share).contains("Bob Smith"));
        pick(share.getWindow().getDecorView(), "Bob Smith");
        assertEquals("Task shared with Bob Smith", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Picking Bob shared the task and finished the share screen; its result makes the detail
        // list him before sync, and sync puts his address on the server.
        returnResult(detail, share);
        tap(detail, R.id.task_detail_assigned_imageBtn);
        waitUntil("the new assignee", () -> text(detail, R.id.task_detail_assigned_list_text).contains("Bob Smith"));
        sync();
        assertTrue(server.task("105_15").get("AssignedToCollection").toString().contains("bob@demo.example"));
    }

    @Test
    public void redirectToASearchedUser() {
        InboxTaskDetailActivity detail = open(home("EXP-0101"), "EXP-0101");
        Activity redirect = menu(detail, R.id.action_redirect);
        type(redirect, R.id.searchUser, "carol");
        waitUntil("the search results", () -> visibleTexts(redirect).contains("Carol O'Neil"));
        pick(redirect.getWindow().getDecorView(), "Carol O'Neil");
        // The redirect result finishes the detail; after sync, carol's address is in the task's
        // assignees.
        returnResult(detail, redirect);
        assertTrue(detail.isFinishing());
        sync();
        assertTrue(server.task("101_11").get("AssignedToCollection").toString().contains("carol@demo.example"));
    }

    /** Picks a date and a time in the pickers the custom sleep dialog opens, and confirms each with OK. */
    private static void choose(Activity screen, View dialog, java.time.LocalDate date, int hour, int minute) {
        dialog.findViewById(R.id.sleep_custom_datepicker_section_holder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each picker is found by its tag in the screen's fragment manager after the section tap
        // has been idled through.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dates = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                screen.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // The picker's month is 0-based, hence getMonthValue() - 1; a March date passes 3 - 1 = 2.
        dates.onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dates.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        dialog.findViewById(R.id.sleep_custom_timepicker_section_holder).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog times = (com.wdullaer.materialdatetimepicker.time.TimePickerDialog)
                screen.getFragmentManager().findFragmentByTag("TimePickerDialog");
        ((com.wdullaer.materialdatetimepicker.time.RadialPickerLayout) times.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new com.wdullaer.materialdatetimepicker.time.Timepoint(hour, minute));
        // The time is set on the radial picker view directly and then confirmed with OK, like the
        // date.
        times.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void sleepUntilADateAndTimeChosenInThePickersButNotInThePast() {
        InboxTaskDetailActivity detail = open(home("EXP-0101"), "EXP-0101");
        Activity sleep = menu(detail, R.id.action_sleep);
        pick(sleep.getWindow().getDecorView(), "Pick a date");
        android.app.Dialog custom = ShadowDialog.getLatestDialog();
        View dialog = custom.getWindow().getDecorView();
        java.time.LocalDate today = java.time.LocalDate.now();
        // Midnight today is already past, so the error shows and Sleep keeps the custom dialog
        // open.
        choose(sleep, dialog, today, 0, 0);
        assertTrue(dialog.findViewById(R.id.custom_sleep_error_textview).isShown());
        click(dialog, "Sleep");
        assertTrue(custom.isShowing());

        choose(sleep, dialog, today.plusDays(2), 9, 30);
        // Two days ahead at 9:30 is in the future, so Sleep is accepted, the sleep screen
        // finishes, and its result finishes the detail.
        click(dialog, "Sleep");
        returnResult(detail, sleep);
        assertTrue(detail.isFinishing());
        sync();
        assertEquals("Sleep", server.task("101_11").get("Status").getAsString());
        // The chosen local time is sent in UTC (seconds are those of the moment the dialog opened).
        String until = today.plusDays(2).atTime(9, 30).atZone(java.time.ZoneId.systemDefault())
                .withZoneSameInstant(java.time.ZoneOffset.UTC).toLocalDateTime().toString();
        // For example, 9:30 local in a zone at UTC+2 becomes 07:30, and the server's value must
        // start with that date-time followed by ":" and the seconds.
        assertTrue(server.task("101_11").get("SleepUntil").getAsString().startsWith(until + ":"));
    }

    @Test
    public void wakeASleepingTaskFoundWithTheSleepingFilter() {
        Activity root = home("EXP-0101");
        tap(root, R.id.toolbar_title_contentHolder);
        // Tapping the toolbar title opens a popup of filters; picking "Sleeping" lists the
        // sleeping task PO-0103.
        pick(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "Sleeping");
        waitUntil("the sleeping task", () -> visibleTexts(root).contains("PO-0103"));
        InboxTaskDetailActivity detail = open(root, "PO-0103");
        assertTrue(visibleTexts(detail).contains("Wake"));
        // This task allows no comments, so no field to add one is offered.
        assertTrue(!detail.findViewById(R.id.task_detail_comment_holder).isShown());
        // Wake acts straight from the menu without a screen and finishes the detail; after sync
        // the task's status is Open again.
        menu(detail, R.id.action_wake_task);
        assertTrue(detail.isFinishing());
        sync();
        assertEquals("Open", server.task("103_13").get("Status").getAsString());
    }

    @Test
    public void readTheCommentsAndAddOne() {
        InboxTaskDetailActivity detail = open(home("EXP-0101"), "EXP-0101");
        assertEquals("Comments\nBob Smith: Taxi receipts attached.", text(detail, R.id.task_detail_comments_text));
        type(detail, R.id.task_detail_comment_edit, "Approved up to the limit.");
        // Leaving the screen and coming back keeps what was typed.
        detailController.pause().stop().restart().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Approved up to the limit.", text(detail, R.id.task_detail_comment_edit));
        // Sending appends the comment to the shown list at once and empties the field. The server
        // gets it only on sync, as the second entry, credited to Ann Lee.
        tap(detail, R.id.task_detail_comment_send_button);
        assertEquals("Comments\nBob Smith: Taxi receipts attached.\nApproved up to the limit.", text(detail, R.id.task_detail_comments_text));
        assertEquals("", text(detail, R.id.task_detail_comment_edit));
        sync();
        com.google.gson.JsonArray comments = server.task("101_11").getAsJsonArray("Comments");
        assertEquals(2, comments.size());
        assertEquals("Approved up to the limit.", comments.get(1).getAsJsonObject().get("Message").getAsString());
        assertEquals("Ann Lee", comments.get(1).getAsJsonObject().get("CreatedBy").getAsString());
    }
}
