// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common): the real
// one asks the Google Play services app. The stand-ins this app uses (push token, barcode detector)
// work on the device itself, so they are always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
