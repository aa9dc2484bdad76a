/*
 * Implements the domain ServiceProvider by starting DefaultSyncListener through the injected
 * Android Context. This lets domain code trigger an outbox sync without handling Android intents.
 */
package com.k2.mobile.presentation.outbox.sync;

import android.content.Context;

import com.k2.mobile.domain.synchronisation.ServiceProvider;

import javax.inject.Inject;

public class SyncServiceProvider implements ServiceProvider {

    private final Context context;

    @Inject
    public SyncServiceProvider(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        // Each call sends a start request, but a service that is already alive only receives
        // onStartCommand and begins no new sync.
        context.startService(DefaultSyncListener.newIntent(context));
    }
}
