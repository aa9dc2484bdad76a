/*
 * Fills the ten @Inject fields of OutboxDetailFragment, each from its own provider, held since
 * construction. Once injectMembers returns, the presenter, adapter, data store, formatters and
 * event bus the fragment reads later are all set. Every injection calls get() on each provider
 * again.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.date_services.DateConverter;
import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.presentation.outbox.adapter.OutboxDetailActionsAdapter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.inbox.services.UserFriendlyDateBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxDetailFragment_MembersInjector implements MembersInjector<OutboxDetailFragment> {
  /**
   * One provider per injected field, in the order injectMembers writes them.
   */
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider;

  private final Provider<DateConverter> dateConverterProvider;

  /**
   * Supplies the presenter that the fragment attaches to in onResume.
   */
  private final Provider<OutboxDetailContract.Presenter> presenterProvider;

  private final Provider<OutboxDetailActionsAdapter> actionsAdapterProvider;

  private final Provider<SyncItemDataStore> syncItemDataStoreProvider;

  private final Provider<DeviceDetailsManager> deviceDetailsManagerProvider;

  /**
   * Fills the stringResourceAtm field despite its shorter name.
   */
  private final Provider<StringResourceAtm> stringResourceProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  /**
   * A provider of the EventBusProvider object, hence the doubled name.
   */
  private final Provider<EventBusProvider> eventBusProviderProvider;

  public OutboxDetailFragment_MembersInjector(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<DateConverter> dateConverterProvider,
      Provider<OutboxDetailContract.Presenter> presenterProvider,
      Provider<OutboxDetailActionsAdapter> actionsAdapterProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    // Every provider is asserted non-null, but only with Java assertions on; without them a null
    // provider fails later, when injectMembers calls get().
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert userFriendlyDateBuilderProvider != null;
    this.userFriendlyDateBuilderProvider = userFriendlyDateBuilderProvider;
    assert dateConverterProvider != null;
    this.dateConverterProvider = dateConverterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert actionsAdapterProvider != null;
    this.actionsAdapterProvider = actionsAdapterProvider;
    assert syncItemDataStoreProvider != null;
    this.syncItemDataStoreProvider = syncItemDataStoreProvider;
    assert deviceDetailsManagerProvider != null;
    this.deviceDetailsManagerProvider = deviceDetailsManagerProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert eventBusProviderProvider != null;
    this.eventBusProviderProvider = eventBusProviderProvider;
  }

  @Override
  public void injectMembers(OutboxDetailFragment instance) {
    // A null fragment is rejected before any field is written, so no fragment is ever left partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call; whether two fragments share an object depends on each
    // provider.
    instance.typefaceBuilder = typefaceBuilderProvider.get();
    instance.dateBuilder = userFriendlyDateBuilderProvider.get();
    instance.dateConverter = dateConverterProvider.get();
    // Must be set before onResume, which calls attachView and loadSyncItem on it.
    instance.presenter = presenterProvider.get();
    // The adapter instance that showCommands and setActionsDisabled both use.
    instance.actionsAdapter = actionsAdapterProvider.get();
    // Must be set before loadSyncItem reads from it in onCreateView.
    instance.syncItemDataStore = syncItemDataStoreProvider.get();
    instance.deviceDetailsManager = deviceDetailsManagerProvider.get();
    instance.stringResourceAtm = stringResourceProvider.get();
    instance.networkAvailability = networkAvailabilityProvider.get();
    // The fragment registers and unregisters itself with this object in onResume and onPause.
    instance.eventBusProvider = eventBusProviderProvider.get();
  }

  /**
   * Static entry point taking the same ten providers in the same order as the constructor.
   */
  public static MembersInjector<OutboxDetailFragment> create(
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<UserFriendlyDateBuilder> userFriendlyDateBuilderProvider,
      Provider<DateConverter> dateConverterProvider,
      Provider<OutboxDetailContract.Presenter> presenterProvider,
      Provider<OutboxDetailActionsAdapter> actionsAdapterProvider,
      Provider<SyncItemDataStore> syncItemDataStoreProvider,
      Provider<DeviceDetailsManager> deviceDetailsManagerProvider,
      Provider<StringResourceAtm> stringResourceProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<EventBusProvider> eventBusProviderProvider) {
    return new OutboxDetailFragment_MembersInjector(typefaceBuilderProvider, userFriendlyDateBuilderProvider, dateConverterProvider, presenterProvider, actionsAdapterProvider, syncItemDataStoreProvider, deviceDetailsManagerProvider, stringResourceProvider, networkAvailabilityProvider, eventBusProviderProvider);
  }
}
