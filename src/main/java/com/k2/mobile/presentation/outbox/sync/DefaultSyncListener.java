/*
 * Runs one outbox synchronisation as an Android service whose lifetime brackets the sync. On
 * creation it injects its SyncManager and EventBusProvider through a Dagger outbox component,
 * registers itself as the manager's listener, starts the manager, raises the static running flag
 * and posts a started event. When the manager reports completion the service stops itself, and
 * destruction clears the flag and posts a stopped event. The outbox view holders read the static
 * flag to lock their discard and settings controls while a sync is active.
 */
package com.k2.mobile.presentation.outbox.sync;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.synchronisation.SyncListener;
import com.k2.mobile.domain.synchronisation.SyncManager;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerOutboxComponent;
import com.k2.mobile.presentation.dependencyinjection.OutboxModule;

import javax.inject.Inject;

public class DefaultSyncListener extends Service implements SyncListener {

    /**
     * Static so callers can query it without a service reference. It is raised in onCreate and
     * cleared in onDestroy, and it only reflects this process.
     */
    private static boolean syncRunning = false;

    @Inject
    SyncManager syncManager;

    @Inject
    EventBusProvider eventBusProvider;

    public static Intent newIntent(Context context) {
        return new Intent(context, DefaultSyncListener.class);
    }

    public static boolean isSyncRunning() {
        return syncRunning;
    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    /**
     * Must run first in onCreate, because syncManager and eventBusProvider stay null until this
     * injection fills them.
     */
    private void injectDependencies() {
        DaggerOutboxComponent.builder()
                .applicationComponent(getApplicationComponent())
                .outboxModule(new OutboxModule(null))
                .build()
                .injectDefaultSyncListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it can only be used through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        injectDependencies();
        // Setting the listener before start means a completion reported while start is still
        // running can still reach onSyncCompleted.
        syncManager.setListener(this);
        syncManager.start();
        syncRunning = true;
        eventBusProvider.post(new OutboxSyncServiceStartedEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared before the stopped event is posted, so subscribers that call
        // isSyncRunning see false.
        syncRunning = false;
        eventBusProvider.post(new OutboxSyncServiceStoppedEvent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The sync begins in onCreate, not here, so further startService calls while the service
        // is alive start no second sync. START_NOT_STICKY keeps the system from recreating the
        // service after it is killed.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onSyncCompleted() {
        // stopSelf leads to onDestroy, which resets the running flag and announces the stop.
        stopSelf();
    }
}
