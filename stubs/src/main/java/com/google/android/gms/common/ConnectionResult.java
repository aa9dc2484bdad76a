// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common): the real one
// needs the Google Play services app on the device. Only the codes this app's callers read.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;

    private ConnectionResult() {
    }
}
