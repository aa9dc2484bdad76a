/*
 * Dagger module holding the application-wide bindings. Most methods bind a domain interface to a
 * concrete implementation that the graph supplies, while a few build their objects directly. Every
 * binding is Singleton-scoped, so the owning ApplicationComponent hands out one instance of each.
 * The application passed to the constructor is the one Context for the whole graph and is also
 * used to open the database.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.content.Context;
import android.support.annotation.Nullable;

import com.k2.mobile.datastore.SecurePreferencesStore;
import com.k2.mobile.datastore.SnappyDBDataStoreManager;
import com.k2.mobile.domain.auth.timeout.TimeOutHandler;
import com.k2.mobile.domain.common.DataStoreManager;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.KeyValueStore;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.services.observers.ErrorStateHandler;
import com.k2.mobile.domain.services.observers.StateHandler;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.threading.BackgroundExecutor;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.StringResourceBank;
import com.k2.mobile.presentation.UIThread;
import com.k2.mobile.presentation.services.DefaultNetworkAvailability;
import com.k2.mobile.presentation.services.DeviceDetailsManagerImpl;
import com.k2.mobile.presentation.settings.PreferencesBank;
import com.snappydb.DB;

import dagger.Provides;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    /**
     * The application, returned as Context and passed to the database manager; it is set once in
     * the constructor and never replaced.
     */
    private final K2MobileApplication application;

    public ApplicationModule(K2MobileApplication application) {

        this.application = application;

    }

    @Provides
    @Singleton
    Context provideApplicationContext() {

        // Returns the application itself rather than an activity, so holders of this Context are
        // not tied to the lifetime of a single screen.
        return application;
    }

    @Provides
    @Singleton
    DeviceDetailsManager provideDeviceTypeManager(DeviceDetailsManagerImpl deviceTypeManager) {
        return deviceTypeManager;
    }

    @Provides
    @Singleton
    KeyValueStore provideKeyValueStore(SecurePreferencesStore securePreferences) {
        return securePreferences;
    }

    @Provides
    @Singleton
    public NetworkAvailability provideNetworkAvailability(DefaultNetworkAvailability networkAvailability) {
        return networkAvailability;
    }

    @Provides
    @Singleton
    public StringResourceAtm provideStringResourceBank(StringResourceBank stringResourceBank) {
        return stringResourceBank;
    }

    @Provides
    @Singleton
    public ApplicationLifecycleManager applicationLifecycleManager(TimeOutHandler timeOutHandler) {
        // Built here with the injected TimeOutHandler rather than taken from the graph; Singleton
        // scope keeps it to one manager per component.
        return new ApplicationLifecycleManager(timeOutHandler);
    }

    @Provides
    @Singleton
    public StateHandler provideErrorStateHandler(ErrorStateHandler stateHandler){
        return stateHandler;
    }

    @Provides
    @Singleton
    public PreferencesAtm providePreferencesBank(PreferencesBank preferencesBank) {
        return  preferencesBank;
    }


    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Singleton
    @Nullable
    DB provideDatabaseInstance(SnappyDBDataStoreManager db) {
        return db.getDb(application);
    }

    @Provides
    @Singleton
    Executor provideThreadExecutor(BackgroundExecutor backgroundExecutor) {
        return backgroundExecutor;
    }


    @Provides
    @Singleton
    DataStoreManager provideDataStoreManager(SnappyDBDataStoreManager dataStoreManager) {
        return dataStoreManager;
    }



    @Provides
    @Singleton
    public EventBusProvider eventBusProvider(){
        // Created directly with no arguments; the scope makes this the single event bus instance
        // shared by all injection points.
        return new EventBusProvider();
    }


}
