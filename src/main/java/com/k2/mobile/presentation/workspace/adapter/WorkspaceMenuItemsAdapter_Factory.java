/*
 * Dagger factory for WorkspaceMenuItemsAdapter. Each get() call builds a new adapter from the
 * current values of the typeface and feature-manager providers. It then passes the adapter through
 * the members injector before returning it.
 */
package com.k2.mobile.presentation.workspace.adapter;

import com.k2.mobile.domain.server.features.ServerFeaturesManager;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WorkspaceMenuItemsAdapter_Factory implements Factory<WorkspaceMenuItemsAdapter> {
    private final MembersInjector<WorkspaceMenuItemsAdapter> membersInjector;
    private final Provider<TypefaceBuilder> typefaceBuilderProvider;
    private final Provider<ServerFeaturesManager> serverFeaturesManagerProvider;

    public WorkspaceMenuItemsAdapter_Factory(
            MembersInjector<WorkspaceMenuItemsAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<ServerFeaturesManager> serverFeaturesManagerProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise the fields are
        // stored unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert typefaceBuilderProvider != null;
        this.typefaceBuilderProvider = typefaceBuilderProvider;
        assert serverFeaturesManagerProvider != null;
        this.serverFeaturesManagerProvider = serverFeaturesManagerProvider;
    }

    @Override
    public WorkspaceMenuItemsAdapter get() {
        // The constructor arguments come from the providers on every call, so each adapter gets
        // whatever instances the providers return at that moment.
        return MembersInjectors.injectMembers(
                membersInjector,
                new WorkspaceMenuItemsAdapter(
                        typefaceBuilderProvider.get(), serverFeaturesManagerProvider.get()));
    }

    /**
     * Static entry point that wraps the three dependencies in a new factory.
     */
    public static Factory<WorkspaceMenuItemsAdapter> create(
            MembersInjector<WorkspaceMenuItemsAdapter> membersInjector,
            Provider<TypefaceBuilder> typefaceBuilderProvider,
            Provider<ServerFeaturesManager> serverFeaturesManagerProvider) {
        return new WorkspaceMenuItemsAdapter_Factory(
                membersInjector, typefaceBuilderProvider, serverFeaturesManagerProvider);
    }
}
