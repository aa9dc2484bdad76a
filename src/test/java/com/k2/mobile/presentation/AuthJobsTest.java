/*
 * Drives the app's sign-in, time-out lock and re-authentication screens under Robolectric, against
 * a StubServer started before each test and stopped after it. Tests build activities with
 * ActivityController and move them through lifecycle steps by hand. Robolectric launches nothing
 * by itself, so tests follow the intents the app starts, taken one at a time from nextStarted.
 * signedInHome and locked build the shared starting states: a signed-in home screen whose server
 * settings have arrived, then a lock screen reached by leaving past a zero-second time-out.
 * Results are read from the app's KeyValueStore and from a DefaultLoginService built over it.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.pause;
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
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.microsoft.aad.adal.AuthenticationActivity;
import com.microsoft.aad.adal.AuthenticationSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/** OAuth sign-in, lock after time-out and unlock, re-authenticate a rejected session. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Tests change its settings, passwords, sessions and OAuth mode while the app is running
     * against it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
        // The next test is a fresh process with a bus of its own: a delivery to the main thread that the
        // looper's reset drops would otherwise leave this bus's main-thread poster waiting for good.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Reached through the application's component, so reads see what the app itself wrote, such as
     * fetched settings and the lock flag.
     */
    private static KeyValueStore store() {
        return ((K2MobileApplication) app()).getComponent().keyValueStore();
    }

    private static LoginService loginService() {
        // Its other three collaborators are null; the tests only read sign-in state from it:
        // isLoggedIn, getPassword, isOAuth and getDisplayName.
        return new DefaultLoginService(store(), null, null, null);
    }

    /** Signs ann in through the sign-in screen and opens the home screen it leads to. */
    private ActivityController<RootAppContentActivity> signedInHome() {
        ActivityController<LoginActivity> signIn = Robolectric.buildActivity(LoginActivity.class).setup();
        // Returns the intent the sign-in screen started; the next line fails the test unless that
        // intent targets the home screen.
        Intent home = AppDriver.signIn(signIn.get(), server, "ann", "ann-pass");
        assertEquals(RootAppContentActivity.class.getName(), home.getComponent().getClassName());
        // Built from that intent, so the home screen gets whatever extras the sign-in screen put
        // on it.
        ActivityController<RootAppContentActivity> screen = Robolectric.buildActivity(RootAppContentActivity.class, home).setup();
        // The sign-in screen finished itself after starting home; finished checks that and then
        // runs the lifecycle steps it has left.
        finished(signIn);
        // Half a second after it shows, home registers for push, which fetches the server's settings.
        AppDriver.idleFor(600);
        // Waiting for this key keeps a test from leaving the app before the server's settings,
        // such as a time-out set beforehand, have reached the store.
        waitUntil("the server's settings", () -> store().get("SignOutOnTimeOut") != null);
        return screen;
    }

    /** What the system does with an activity that finished itself. */
    private static void finished(ActivityController<?> screen) {
        // The test fails here if the activity did not finish itself; only after that are the
        // system's remaining steps run.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The user leaves the app, waits, and comes back to it. */
    private static void leaveAndReturn(ActivityController<?> screen, long awayMillis) {
        // Leaving is pause then stop; returning is restart, start and resume, with the time away
        // passing in between.
        screen.pause().stop();
        pause(awayMillis);
        screen.restart().start().resume();
    }

    private static Intent next(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        // Waits for the app to start any activity; the first one started must be of the expected
        // type, so an unexpected screen in between fails the test rather than being skipped.
        waitUntil(type.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Leaves the app past a time-out of 0 seconds, and opens the lock screen it asks for. */
    private TimeOutAuthenticationActivity locked() {
        // With a time-out of 0 seconds, any time away is too long, so returning after 2.5 seconds
        // makes the app start the lock screen.
        server.setSetting("ApplicationTimeout", "0");
        leaveAndReturn(signedInHome(), 2500);
        // The lock intent is only recorded, so the lock screen is built from it here and brought
        // to its resumed state.
        return Robolectric.buildActivity(TimeOutAuthenticationActivity.class, next(TimeOutAuthenticationActivity.class)).setup().get();
    }

    private static void unlockWith(TimeOutAuthenticationActivity lock, String password) {
        type(lock, R.id.auth_view_password, password);
        tap(lock, R.id.auth_view_login_button);
    }

    @Test
    public void comingBackAfterTheTimeOutLocksTheAppAndThePasswordUnlocksIt() {
        // With a 2-second time-out, 2000 ms away must not lock, while 5000 ms away must.
        server.setSetting("ApplicationTimeout", "2");
        ActivityController<RootAppContentActivity> home = signedInHome();
        leaveAndReturn(home, 2000);
        pause(500);
        // A null from nextStarted means that no activity was started since the previous call.
        assertNull("no lock within the time-out", nextStarted());

        leaveAndReturn(home, 5000);
        TimeOutAuthenticationActivity lock = Robolectric.buildActivity(TimeOutAuthenticationActivity.class,
                next(TimeOutAuthenticationActivity.class)).setup().get();
        // The lock shows its title and the signed-in user line, the same line the
        // re-authentication dialog shows.
        assertTrue(visibleTexts(lock).containsAll(List.of(lock.getString(R.string.timeout_auth_title), "Signed in as ann")));
        unlockWith(lock, "ann-pass");
        waitUntil("the lock to go", lock::isFinishing);
        assertNull(store().get("APP_LOCKED_STATE_KEY"));
    }

    @Test
    public void offlineTheLockChecksTheStoredPassword() {
        TimeOutAuthenticationActivity lock = locked();
        // With no active network, the lock has to check the typed password without the server: the
        // wrong one is refused, and the right one unlocks.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Only the requests made after this count are checked at the end.
        int requests = server.requests().size();
        unlockWith(lock, "ann");
        // The refusal appears as the text of the progress button, not as a dialog.
        waitUntil("the refusal", () -> text(lock, R.id.login_progress_button_tv).equals(lock.getString(R.string.error_authentication_failed)));
        unlockWith(lock, "ann-pass");
        waitUntil("the lock to go", lock::isFinishing);
        // None of the requests made after the count may contain user/current.
        assertFalse("no sign-in went to the server", server.requests().subList(requests, server.requests().size()).toString().contains("user/current"));
    }

    @Test
    public void theDeviceCredentialUnlocksToo() {
        // On a secured device the lock also starts the system's confirm-credential prompt.
        shadowOf((android.app.KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE)).setIsDeviceSecure(true);
        TimeOutAuthenticationActivity lock = locked();
        Intent prompt = nextStarted();
        assertEquals(android.app.KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, prompt.getAction());
        // The prompt's OK result goes straight back to the lock, which finishes and clears the
        // lock flag at once, with no wait.
        shadowOf(lock).receiveResult(prompt, Activity.RESULT_OK, null);
        assertTrue(lock.isFinishing());
        assertNull(store().get("APP_LOCKED_STATE_KEY"));
    }

    @Test
    public void loggingOutFromTheLockLeadsToTheSignInScreen() {
        TimeOutAuthenticationActivity lock = locked();
        tap(lock, R.id.timeout_auth_logout_text);
        next(LoginActivity.class);
        assertFalse(loginService().isLoggedIn());
    }

    @Test
    public void loggingOutWithUnsentDataAsksFirst() throws Exception {
        TimeOutAuthenticationActivity lock = locked();
        com.k2.mobile.domain.common.dto.DraftDTO draft = new com.k2.mobile.domain.common.dto.DraftDTO();
        draft.setId("expense-draft");
        new com.k2.mobile.datastore.SnappyDBDraftsDataStore(((K2MobileApplication) app()).getComponent().database(), null).saveDraft(draft);

        tap(lock, R.id.timeout_auth_logout_text);
        // The warning is an AppCompat AlertDialog, taken as the latest dialog shown.
        waitUntil("the warning", () -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog warning = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the logout question and the unsaved-data notice, joined by a blank line.
        assertTrue(dialogTexts(warning).toString(), dialogTexts(warning).contains(
                lock.getString(R.string.logout_are_you_sure) + "\n\n" + lock.getString(R.string.logout_unsaved_data)));
        // The negative button cancels the logout, so the user stays signed in.
        warning.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(loginService().isLoggedIn());

        tap(lock, R.id.timeout_auth_logout_text);
        // A second tap shows a new dialog; waiting for one other than the first keeps the click
        // off the dismissed one.
        waitUntil("the warning again", () -> ShadowDialog.getLatestDialog() != warning);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        assertFalse(loginService().isLoggedIn());
    }

    @Test
    public void signOutOnTimeOutSignsTheUserOutInsteadOfLocking() {
        // With SignOutOnTimeOut on, the lock screen is still started, but it finishes at once and
        // hands off to sign-in.
        server.setSetting("SignOutOnTimeOut", "true");
        TimeOutAuthenticationActivity lock = locked();
        assertTrue(lock.isFinishing());
        next(LoginActivity.class);
        assertFalse(loginService().isLoggedIn());
    }

    @Test
    public void aRejectedSessionOffersReAuthenticationThatLetsTheUserGoOn() {
        RootAppContentActivity home = signedInHome().get();
        // Changing the password on the server gets the next request with the stored password
        // rejected, which home shows as the auth_error banner.
        server.setPassword("ann", "new-pass");
        pullToRefresh(home);
        String expired = home.getString(R.string.auth_error);
        waitUntil("the error banner", () -> visibleTexts(home).contains(expired));

        // The banner is a Snackbar, and its action opens the re-authentication dialog.
        tap(home, android.support.design.R.id.snackbar_action);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(dialog).contains("Signed in as ann"));
        // An empty password is refused at once with a validation message; the old password goes to
        // the server, and the server's denial text shows in the dialog.
        reAuthenticate(dialog, "");
        assertTrue(dialogTexts(dialog).contains(home.getString(R.string.error_validation_empty_password)));
        reAuthenticate(dialog, "ann-pass");
        waitUntil("the refusal", () -> dialogTexts(dialog).contains("Authorization has been denied for this request."));

        reAuthenticate(dialog, "new-pass");
        waitUntil("the dialog to close", () -> !dialog.isShowing());
        // A successful re-authentication stores the new password, so the next refresh no longer
        // shows the banner.
        assertEquals("new-pass", loginService().getPassword());
        pullToRefresh(home);
        waitUntil("the banner to go", () -> !visibleTexts(home).contains(expired));
    }

    /** The user pulls the task list down to refresh it. */
    private static void pullToRefresh(Activity screen) {
        View list = screen.findViewById(R.id.inbox_list_pull_refresh);
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 100, 400, 900};
        // Five events 20 ms apart: i=0 is DOWN at y=10, i=1 to 3 are MOVEs to 100, 400 and 900,
        // and i=4 is UP, reusing y=900 through Math.min, for an 890-pixel drag at x=50.
        for (int i = 0; i <= ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[Math.min(i, ys.length - 1)], 0));
        }
        // Lets the refresh's posted work run before the caller starts waiting.
        AppDriver.idleFor(1000);
    }

    private static List<String> dialogTexts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything below them are skipped, so a message counts only once it is
        // shown.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Types a password into the re-authentication view of a dialog and taps its button. */
    private static void reAuthenticate(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.auth_view_password)).setText(password);
        dialog.findViewById(R.id.auth_view_login_button).performClick();
        // Runs the click's immediate work; server replies still need a waitUntil.
        AppDriver.idleFor(10);
    }

    /** Connects to the OAuth server and starts ADAL's sign-in screen from the intent the app fired. */
    private ActivityController<AuthenticationActivity> oauthSignIn(LoginActivity login) {
        // Host set-up: ADAL keeps its tokens encrypted with a key from Android's key store, which
        // the JVM lacks; its settings take a key instead.
        AuthenticationSettings.INSTANCE.setSecretKey(new byte[32]);
        // In OAuth mode, connecting makes the sign-in screen start ADAL's AuthenticationActivity
        // instead of showing credential fields.
        server.setOAuth(true);
        type(login, R.id.server_URL_Text, server.url());
        tap(login, R.id.login_url_button);
        return Robolectric.buildActivity(AuthenticationActivity.class, next(AuthenticationActivity.class)).setup();
    }

    /** Hands the result of ADAL's screen back to the sign-in screen, as the system does. */
    private static void returnResult(Activity from, LoginActivity to) {
        ShadowActivity shadow = shadowOf(from);
        assertTrue(from.isFinishing());
        // Hands ADAL's result code and data to the sign-in screen, matched to the intent that
        // started ADAL.
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** The user signs in on the authority's page that ADAL shows, which sends the browser back to the app with a code. */
    private Activity signInAtADAL(AuthenticationActivity adal, String user) throws Exception {
        // Robolectric loads no page, so only the URL that ADAL last asked its WebView to load is
        // read.
        WebView page = findWebView(adal.getWindow().getDecorView());
        waitUntil("the authority's page", () -> shadowOf(page).getLastLoadedUrl() != null);
        // The form post returns the redirect that carries the code; giving it to ADAL's
        // WebViewClient is how ADAL sees the browser reach the app again.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, signInAtAuthority(shadowOf(page).getLastLoadedUrl(), user, user + "-pass"));
        return adal;
    }

    @Test
    public void anOAuthServerSignsTheUserInThroughADALAgainstItsAuthority() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        returnResult(signInAtADAL(oauthSignIn(login).get(), "bob"), login);
        next(RootAppContentActivity.class);
        assertTrue(loginService().isOAuth());
        // The display name comes from the authority's account, not from the user name.
        assertEquals("Bob Smith", loginService().getDisplayName());
    }

    @Test
    public void aRejectedOAuthSessionSignsInAgainThroughADAL() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        returnResult(signInAtADAL(oauthSignIn(login).get(), "bob"), login);
        RootAppContentActivity home = Robolectric.buildActivity(RootAppContentActivity.class, next(RootAppContentActivity.class)).setup().get();
        // Ending every session on the server gets the next refresh rejected; for an OAuth user the
        // app then starts the lock and ADAL, checked in that order.
        server.endSessions();
        pullToRefresh(home);

        TimeOutAuthenticationActivity lock = Robolectric.buildActivity(TimeOutAuthenticationActivity.class, next(TimeOutAuthenticationActivity.class)).setup().get();
        Intent again = next(AuthenticationActivity.class);
        Activity adal = signInAtADAL(Robolectric.buildActivity(AuthenticationActivity.class, again).setup().get(), "bob");
        // The lock started ADAL, so ADAL's result goes back to the lock.
        shadowOf(lock).receiveResult(again, shadowOf(adal).getResultCode(), shadowOf(adal).getResultIntent());
        waitUntil("the lock to go", lock::isFinishing);
    }

    @Test
    public void cancellingTheOAuthSignInReturnsToTheSignInScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<AuthenticationActivity> adal = oauthSignIn(login);
        // Pressing back cancels ADAL; once that result comes back, the sign-in screen shows its
        // address step with its Next button.
        adal.get().onBackPressed();
        returnResult(adal.get(), login);
        waitUntil("the sign-in screen", () -> login.findViewById(R.id.server_URL_Text).isShown());
        assertEquals(login.getString(R.string.login_next), text(login, R.id.login_url_button_tv));
        assertFalse(loginService().isLoggedIn());
    }

    private static WebView findWebView(View view) {
        // Returns the first WebView found depth-first, or null if there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the browser does when the user fills in the authority's sign-in form: posts it, and stops at the redirect. */
    private static String signInAtAuthority(String page, String user, String password) throws Exception {
        // A browser drops the line breaks ADAL's Base64 puts into the state parameter.
        HttpURLConnection http = (HttpURLConnection) new URL(page.replaceAll("[\r\n]", "")).openConnection();
        // The 302 is not followed, so its Location header, the redirect back to the app, can be
        // returned.
        http.setInstanceFollowRedirects(false);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(("username=" + user + "&password=" + password).getBytes("UTF-8"));
        // Any status other than a redirect fails the test.
        assertEquals(302, http.getResponseCode());
        return http.getHeaderField("Location");
    }
}
