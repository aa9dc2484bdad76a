// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid): the served versions do not
// match this app's callers (no FirebaseInstanceIdService) and the real token comes from Google's
// servers. Here the token is made and kept on the device. Written from this app's callers.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Makes a random token the first time it is asked for one and keeps it in the app's
 * SharedPreferences; a new token is announced to the app's FirebaseInstanceIdService.
 */
public class FirebaseInstanceId {

    static final String TOKEN_REFRESH_ACTION = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The device's token, or null while the app has not started. */
    public synchronized String getToken() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return null;
        }
        SharedPreferences preferences = application.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).commit();
            announce(application);
        }
        return token;
    }

    private static void announce(Application application) {
        try {
            application.startService(new Intent(TOKEN_REFRESH_ACTION).setPackage(application.getPackageName()));
        } catch (RuntimeException e) {
            Log.w("FirebaseInstanceId", "Could not announce the new token", e);
        }
    }
}
