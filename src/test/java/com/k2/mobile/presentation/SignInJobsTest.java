/*
 * Exercises the start, server connect and sign-in screens under Robolectric against a StubServer
 * started before and stopped after each test. LoginActivity is driven in two steps. connect types
 * a server URL and taps the connect button; once the credential fields show, signIn fills user
 * name and password and taps the final button. Messages are read from the text views inside the
 * two buttons. The stored session is checked through a DefaultLoginService built on the app's own
 * key-value store. Server behaviour such as OAuth or a response delay is switched on per test
 * before connecting.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.idleFor;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.text;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.k2.mobile.domain.auth.services.DefaultLoginService;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.launcher.LaunchActivity;
import com.k2.mobile.presentation.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Start, connect to a server, sign in, licence check, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private LoginService loginService() {
        // Built on the same key-value store the app writes to, so it reads back the session the
        // sign-in stored; the other three dependencies are passed as null.
        return new DefaultLoginService(((K2MobileApplication) app()).getComponent().keyValueStore(), null, null, null);
    }

    private LoginActivity connect(String url) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.server_URL_Text, url);
        tap(login, R.id.login_url_button);
        return login;
    }

    private LoginActivity connected() {
        LoginActivity login = connect(server.url());
        // Waits until the server step has passed and the user name field is shown.
        waitUntil("the credential fields", () -> login.findViewById(R.id.login_username_et).isShown());
        return login;
    }

    private void signIn(LoginActivity login, String user, String password) {
        type(login, R.id.login_username_et, user);
        type(login, R.id.login_password_et, password);
        tap(login, R.id.loginFinalButton);
    }

    private static String serverMessage(LoginActivity login) {
        // A "DISABLED" tag on the connect button marks that a message has replaced its label; only
        // then is the label text read.
        waitUntil("a message on the connect button", () -> "DISABLED".equals(login.findViewById(R.id.login_url_button).getTag()));
        return text(login, R.id.login_url_button_tv);
    }

    @Test
    public void startShowsSplashThenSignInOnAFreshInstall() {
        launch(SplashActivity.class);
        // Splash starts nothing at once. After one second of idle time it starts LaunchActivity,
        // which with no stored session starts LoginActivity.
        assertNull(nextStarted());
        idleFor(1000);
        Intent launcher = nextStarted();
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        follow(launcher);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInStoresTheSessionChecksTheLicenceAndOpensHomeWhichTheNextStartReopens() {
        LoginActivity login = connected();
        signIn(login, "ann", "ann-pass");
        Intent[] home = new Intent[1];
        waitUntil("the home screen", () -> (home[0] = nextStarted()) != null);
        assertEquals(RootAppContentActivity.class.getName(), home[0].getComponent().getClassName());

        LoginService session = loginService();
        assertTrue(session.isLoggedIn());
        assertEquals("ann", session.getUsername());
        assertEquals("Ann Lee", session.getDisplayName());
        assertEquals(server.url(), session.getServer());
        assertTrue(session.hasValidLicense());

        // A new LaunchActivity with the stored session goes straight to the home screen instead of
        // sign-in.
        launch(LaunchActivity.class);
        assertEquals(RootAppContentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldShowsTheAppsMessage() {
        LoginActivity login = connected();
        signIn(login, "ann", "");
        // The empty password is reported at once, without a wait, so the check happens in the app
        // before any request completes.
        assertEquals(login.getString(R.string.error_validation_empty_password), text(login, R.id.login_final_button_tv));

        signIn(login, "ann", "wrong");
        // The server's own refusal is shown on the button.
        waitUntil("the failure message", () -> text(login, R.id.login_final_button_tv).startsWith("Authorization has been denied"));
        assertFalse(loginService().isLoggedIn());
    }

    @Test
    public void anOAuthServerStartsTheOAuthFlowWithItsAuthority() throws Exception {
        server.setOAuth(true);
        connect(server.url());
        Intent[] oauth = new Intent[1];
        waitUntil("the OAuth sign-in", () -> (oauth[0] = nextStarted()) != null);
        // The OAuth sign-in goes to ADAL's AuthenticationActivity, with the request carried in a
        // serializable extra.
        assertEquals("com.microsoft.aad.adal.AuthenticationActivity", oauth[0].getComponent().getClassName());
        Object request = oauth[0].getSerializableExtra("com.microsoft.aad.adal:BrowserRequestMessage");
        // Read by reflection, so the test needs no compile-time type for the request object.
        java.lang.reflect.Method authority = request.getClass().getMethod("getAuthority");
        authority.setAccessible(true);
        // ADAL keeps the authority without its last path segment.
        assertEquals(server.url() + "oauth2", authority.invoke(request));
    }

    @Test
    public void aBadAddressShowsTheAppsMessageOnTheButton() throws Exception {
        // Drops the trailing slash from the server URL and appends "/k2"; the app reports that
        // address with its unresolvable host message.
        String noSlash = server.url().substring(0, server.url().length() - 1) + "/k2";
        assertEquals(app().getString(R.string.error_unable_to_resolve_host), serverMessage(connect(noSlash)));
        assertEquals(app().getString(R.string.login_server_blank), serverMessage(connect("")));

        // A server started and stopped at once gives an address nothing answers on; only a
        // non-empty message is required there.
        StubServer gone = StubServer.start(0, null);
        gone.stop();
        String unreachable = serverMessage(connect(gone.url()));
        assertTrue(unreachable, unreachable.length() > 0);
        assertFalse(loginService().isLoggedIn());
    }

    @Test
    public void cancellingWhileConnectingStaysOnTheServerStep() {
        // A 1.5 second delay keeps the connect request in flight, so the second tap lands while
        // the progress bar shows.
        server.setDelayMillis(1500);
        LoginActivity login = connect(server.url());
        assertTrue(login.findViewById(R.id.server_login_progressbar).isShown());
        tap(login, R.id.login_url_button);
        waitUntil("the server step to settle", () -> !login.findViewById(R.id.server_login_progressbar).isShown());
        // Pausing 2.5 seconds outlasts the delay, so a late reply would have shown the credential
        // fields by now.
        AppDriver.pause(2500);
        assertFalse(login.findViewById(R.id.login_username_et).isShown());
        assertEquals(login.getString(R.string.login_next), text(login, R.id.login_url_button_tv));
    }
}
