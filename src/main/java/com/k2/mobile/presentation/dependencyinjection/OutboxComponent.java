/*
 * An activity-scoped component on top of ApplicationComponent that fills the injected members of
 * the outbox list and detail fragments and of DefaultSyncListener. Its OutboxModule takes an
 * activity in its constructor, so an OutboxModule instance must be supplied when the component is
 * built.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.outbox.activities_fragments.OutboxDetailFragment;
import com.k2.mobile.presentation.outbox.activities_fragments.OutboxListFragment;
import com.k2.mobile.presentation.outbox.sync.DefaultSyncListener;

import dagger.Component;

@PerActivity
@Component(
        modules = {OutboxModule.class, DataStoreModule.class, NetworkModule.class, UserSessionModule.class, ProviderModule.class, PresenterModule.class, NavigationModule.class}, dependencies = ApplicationComponent.class)
public interface OutboxComponent {
    void injectOutboxDetailFragment(OutboxDetailFragment fragment);
    void injectOutboxListFragment(OutboxListFragment fragment);
    void injectDefaultSyncListener(DefaultSyncListener presenter);
}
