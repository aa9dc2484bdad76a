/*
 * Fills the seven injected fields of a DraftsListFragment, one from each provider passed to the
 * constructor. injectMembers writes the fields directly, so they must stay accessible from this
 * package. It must run before the fragment touches presenter, adapter or eventBusProvider; the
 * fragment triggers it through its drafts graph in injectDependencies during onCreateView.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.presentation.drafts.adapter.DraftsListAdapter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftsListFragment_MembersInjector implements MembersInjector<DraftsListFragment> {
  /**
   * One provider per injected field. Each provider is asked for a value on every injectMembers
   * call, not once at construction.
   */
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<UserFriendlyDateBuilder> dateBuilderProvider;

  private final Provider<DraftsListContract.Presenter> presenterProvider;

  private final Provider<StringResourceAtm> stringResourcesProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<DraftsListAdapter> adapterProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  public DraftsListFragment_MembersInjector(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> dateBuilderProvider,
      Provider<DraftsListContract.Presenter> presenterProvider,
      Provider<StringResourceAtm> stringResourcesProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<DraftsListAdapter> adapterProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    // Null providers are caught here only when Java assertions are enabled. Otherwise a null shows
    // up later as a NullPointerException inside injectMembers.
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert dateBuilderProvider != null;
    this.dateBuilderProvider = dateBuilderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
  }

  @Override
  public void injectMembers(DraftsListFragment instance) {
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, with one provider get() each. If a provider throws, the
    // fields set earlier keep their new values and the later ones keep their old values.
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.dateBuilder = dateBuilderProvider.get();
    instance.presenter = presenterProvider.get();
    instance.stringResources = stringResourcesProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
    // This adapter can be replaced later by the fragment's own showLoading, which builds a new
    // one.
    instance.adapter = adapterProvider.get();
    instance.eventBusProvider = eventBusProviderProvider.get();
  }

  /**
   * Takes the same seven providers in the same order as the constructor and only wraps it.
   */
  public static MembersInjector<DraftsListFragment> create(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> dateBuilderProvider,
      Provider<DraftsListContract.Presenter> presenterProvider,
      Provider<StringResourceAtm> stringResourcesProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<DraftsListAdapter> adapterProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    return new DraftsListFragment_MembersInjector(
        typefaceBuilderProvider,
        dateBuilderProvider,
        presenterProvider,
        stringResourcesProvider,
        networkAvailabilityProvider,
        adapterProvider,
        eventBusProviderProvider);
  }
}
