/*
 * Turns connectivity broadcasts into NetworkStateChangedEvent posts on the default EventBus,
 * carrying true when the active network is connected and false otherwise. The static helpers can
 * also be called directly to query connectivity without a broadcast.
 */
package com.k2.mobile.presentation.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.k2.mobile.domain.common.NetworkStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A broadcast without extras is ignored, so no event is posted for it.
        if (intent.getExtras() != null) {
            if (isNetworkConnected(context)) {
                notifyOnline();
            } else {
                notifyOffline();
            }
        }
    }

    private void notifyOffline() {
        Log.d("NetworkStateReceiver","Offline");
        postConnectionState(false);
    }

    private void notifyOnline() {
        Log.d("NetworkStateReceiver","Online");
        postConnectionState(true);
    }

    private void postConnectionState(boolean isConnected) {
        EventBus.getDefault().post(new NetworkStateChangedEvent(isConnected));
    }

    /**
     * Returns true when no ConnectivityManager can be obtained, for example with a null context,
     * so callers assume they are online in that case. It returns false only when the manager
     * reports no active or no connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = true;
        ConnectivityManager cm = getConnectivityManager(context);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            result = networkInfo != null && networkInfo.isConnected();
        }

        return result;
    }

    /**
     * Unlike isNetworkConnected, this defaults to false; it is true only when the active network
     * is Wi-Fi and connected.
     */
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = getConnectivityManager(context);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            result = (networkInfo != null
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                    && networkInfo.isConnected();
        }

        return result;
    }

    /**
     * Returns null for a null context, a missing service, or any exception thrown during the
     * lookup.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        ConnectivityManager cm = null;
        try {
            if (context != null) {
                Object tmpManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (tmpManager != null) {
                    cm = (ConnectivityManager) tmpManager;
                }
            }
        } catch(Exception ex) {
            // Treated as no connectivity manager available.
        }

        return cm;
    }

}
