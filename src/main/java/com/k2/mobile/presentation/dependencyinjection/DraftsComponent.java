/*
 * Declares the drafts screen's graph. It combines DraftsModule with the data-store, navigation,
 * network, session, presenter and provider modules, takes ApplicationComponent as a dependency,
 * and exposes one injection method each for the drafts list fragment and the drafts web-view
 * activity.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.drafts.activities_fragments.DraftsListFragment;
import com.k2.mobile.presentation.drafts.activities_fragments.DraftsWebViewActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {DraftsModule.class, DataStoreModule.class, NavigationModule.class, NetworkModule.class, UserSessionModule.class, PresenterModule.class, ProviderModule.class}, dependencies = ApplicationComponent.class)
public interface DraftsComponent {

    void injectDraftsListFragment(DraftsListFragment draftsListFragment);

    void injectDraftsWebViewActivity(DraftsWebViewActivity draftsWebViewActivity);
}
