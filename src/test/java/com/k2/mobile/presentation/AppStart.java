package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.idleFor;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/**
 * The start (README: mvn -B -ntp test -Dtest=AppStart): runs the stand-in server, opens the app
 * from its launcher activity as a user would, lets the splash delay pass, and prints each screen
 * it reaches. On a fresh install that is the sign-in screen; then it connects to the server and
 * signs in as a seeded user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ": " + visibleTexts(activity));
    }

    @Test
    public void openTheApp() {
        Activity splash = launch(SplashActivity.class);
        print(splash);
        idleFor(1000);
        Activity launcher = follow(nextStarted());
        Intent toLogin = nextStarted();
        System.out.println("LAUNCH " + launcher.getClass().getSimpleName() + " -> " + toLogin.getComponent().getShortClassName());
        Activity login = follow(toLogin);
        assertEquals(LoginActivity.class, login.getClass());
        print(login);

        type(login, R.id.server_URL_Text, server.url());
        tap(login, R.id.login_url_button);
        waitUntil("the credential fields", () -> login.findViewById(R.id.login_username_et).isShown());
        print(login);

        type(login, R.id.login_username_et, "ann");
        type(login, R.id.login_password_et, "ann-pass");
        tap(login, R.id.loginFinalButton);
        Intent[] home = new Intent[1];
        waitUntil("the home screen", () -> (home[0] = nextStarted()) != null);
        Activity root = follow(home[0]);
        print(root);
    }
}
