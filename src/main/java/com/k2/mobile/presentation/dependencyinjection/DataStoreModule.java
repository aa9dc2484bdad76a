/*
 * Binds eight domain-layer data-store interfaces to their SnappyDB-backed implementations. Each
 * @Provides method receives the concrete store from the graph and returns that same object typed
 * as the interface. Consumers therefore depend only on the interface. The module holds no state.
 * The DataStoreModule_Provide*Factory classes below call these methods on an instance of it
 * whenever a store is requested.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.datastore.SnappyDBAppFormsDataStore;
import com.k2.mobile.datastore.SnappyDBDraftsDataStore;
import com.k2.mobile.datastore.SnappyDBHighPriorityCachingDataStore;
import com.k2.mobile.datastore.SnappyDBOfflineFormsDataStore;
import com.k2.mobile.datastore.SnappyDBTaskDataStoreService;
import com.k2.mobile.datastore.SnappyDBUserDataStoreService;
import com.k2.mobile.datastore.SnappyDBWorkspaceDataStore;
import com.k2.mobile.datastore.SnappyDbSyncItemDataStore;
import com.k2.mobile.domain.common.DraftsDataStore;
import com.k2.mobile.domain.common.HighPriorityUrlDataStore;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.common.TaskDataStore;
import com.k2.mobile.domain.common.UserDataStore;
import com.k2.mobile.domain.common.WorkspaceDataStore;
import com.k2.mobile.domain.forms.AppFormsDataStore;

import dagger.Provides;

/**
 * With no fields and no constructor arguments, the module can be created with its default
 * constructor by a component that needs it.
 */
@dagger.Module
public class DataStoreModule {

    @Provides
    public DraftsDataStore provideDraftsDataStore(SnappyDBDraftsDataStore dataStore) {
        // Returns the argument unchanged. Switching the drafts backing store means changing only
        // this parameter type, as long as the new class implements DraftsDataStore.
        return dataStore;
    }

    @Provides
    public HighPriorityUrlDataStore provideHighPriorityUrlDataStore(SnappyDBHighPriorityCachingDataStore dataStore) {
        return dataStore;
    }

    @Provides
    public OfflineFormsDataStore provideOfflineFormsDataStore(SnappyDBOfflineFormsDataStore dataStore) {
        return dataStore;
    }

    /**
     * The parameter type is spelled SnappyDbSyncItemDataStore, unlike the SnappyDB prefix of the
     * other implementations, and must match that class exactly.
     */
    @Provides
    public SyncItemDataStore provideSyncItemDataStore(SnappyDbSyncItemDataStore dataStore) {
        return dataStore;
    }

    @Provides
    public TaskDataStore provideTaskDataStore(SnappyDBTaskDataStoreService dataStore) {
        return dataStore;
    }

    @Provides
    public UserDataStore provideUserDataStore(SnappyDBUserDataStoreService dataStore) {
        return dataStore;
    }

    @Provides
    public WorkspaceDataStore provideWorkspaceDataStore(SnappyDBWorkspaceDataStore dataStore) {
        return dataStore;
    }

    @Provides
    public AppFormsDataStore provideAppFormsDataStore(SnappyDBAppFormsDataStore dataStore) {
        return dataStore;
    }

}
