/*
 * Adapts NetworkChangeReceiver's static connection checks to the NetworkAvailability interface,
 * passing them the context given at construction; no result is cached between calls.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.presentation.receivers.NetworkChangeReceiver;

import javax.inject.Inject;

/**
 * Asks the connectivity manager on every call, through the same checks as NetworkChangeReceiver.
 */
public class DefaultNetworkAvailability implements NetworkAvailability {

    private final Context context;

    @Inject
    public DefaultNetworkAvailability(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        return NetworkChangeReceiver.isNetworkConnected(context);
    }

    @Override
    public boolean isWifiConnected() {
        return NetworkChangeReceiver.isWifiConnected(context);
    }
}
