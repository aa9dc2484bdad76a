/*
 * Injects the outbox list fragment's fields. The constructor keeps one provider for each of the
 * eight dependencies, and injectMembers asks each provider for an instance and writes it into the
 * matching package-visible field. create() is a static factory that takes the same parameters.
 * Each provider is checked with an assert, which runs only when assertions are enabled, so without
 * them a null provider goes unnoticed until injectMembers calls it.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.presentation.outbox.adapter.OutboxTaskListAdapter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxListFragment_MembersInjector implements MembersInjector<OutboxListFragment> {
  /**
   * Each provider is called once per injectMembers call; whether it returns a shared or a new
   * instance depends on how it is bound.
   */
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

  private final Provider<OutboxTaskListAdapter> outboxTaskListAdapterProvider;

  private final Provider<OutboxListContract.Presenter> presenterProvider;

  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  private final Provider<StringResourceAtm> stringResourceAtmProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<EventBusProvider> eventBusProviderProvider;

  /**
   * Providers are only stored here, not called, so no dependency is built until injectMembers
   * runs.
   */
  public OutboxListFragment_MembersInjector(Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<OutboxTaskListAdapter> outboxTaskListAdapterProvider,
      Provider<OutboxListContract.Presenter> presenterProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert userFriendlyDateBuilderProvider != null;
    this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
    assert outboxTaskListAdapterProvider != null;
    this.outboxTaskListAdapterProvider = outboxTaskListAdapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert stringResourceAtmProvider != null;
    this.stringResourceAtmProvider = stringResourceAtmProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface, so callers never depend on this
   * concrete class.
   */
  public static MembersInjector<OutboxListFragment> create(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<OutboxTaskListAdapter> outboxTaskListAdapterProvider,
      Provider<OutboxListContract.Presenter> presenterProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    return new OutboxListFragment_MembersInjector(
        typefaceBuilderProvider,
        userFriendlyDateBuilderProvider,
        outboxTaskListAdapterProvider,
        presenterProvider,
        deviceDetailsManagerProvider,
        stringResourceAtmProvider,
        networkAvailabilityProvider,
        eventBusProviderProvider);
  }

  @Override
  public void injectMembers(OutboxListFragment instance) {
    // Rejects a null fragment with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order; the adapter set here is later replaced by the
    // fragment's setupRecyclerView.
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.userFriendlyDateBuilder = userFriendlyDateBuilderProvider.get();
    instance.adapter = outboxTaskListAdapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.deviceDetailsManager = deviceDetailsManagerProvider.get();
    instance.stringResourceAtm = stringResourceAtmProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
    instance.eventBusProvider = eventBusProviderProvider.get();
  }
}
