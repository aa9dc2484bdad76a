/*
 * Root Dagger component for the app, built from ApplicationModule and kept under Singleton scope,
 * so each scoped binding has one instance per component. Its provision methods are the only
 * application bindings that dependent components such as AppFormsComponent, AppFormsListComponent
 * and BackgroundFetchComponent can see.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.LogDataStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.snappydb.DB;

import dagger.Component;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

@Singleton
@Component( modules = ApplicationModule.class )
public interface ApplicationComponent {

    Context context();

    Executor executor();

    PostExecutionThread postExecutionThread();

    DeviceDetailsManager deviceDetailsManager();

    KeyValueStore keyValueStore();

    /**
     * May be null, because the module passes on whatever getDb returns; any injection point for DB
     * must accept null.
     */
    @Nullable
    DB database();

    DataStoreManager dataStoreManager();

    NetworkAvailability networkAvailability();

    StringResourceAtm stringResourceAtm();

    Logger logger();

    LogDataStore logDataStore();

    StateHandler stateHandler();

    EventBusProvider eventBusProvider();

    ApplicationLifecycleManager applicationLifecycleManager();
}
