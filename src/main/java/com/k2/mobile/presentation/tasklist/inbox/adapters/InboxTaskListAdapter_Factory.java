/*
 * Builds InboxTaskListAdapter instances for Dagger. Each get() call constructs a new adapter from
 * the typeface and build-services providers. It then passes that adapter through the members
 * injector, which fills its @Inject fields before it is returned.
 */
package com.k2.mobile.presentation.tasklist.inbox.adapters;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InboxTaskListAdapter_Factory implements Factory<InboxTaskListAdapter> {
  private final MembersInjector<InboxTaskListAdapter> membersInjector;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  private final Provider<BuildServices> buildServicesProvider;

  public InboxTaskListAdapter_Factory(
      MembersInjector<InboxTaskListAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<BuildServices> buildServicesProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null providers are
    // accepted and only fail later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
  }

  @Override
  public InboxTaskListAdapter get() {
    // Constructor injection happens first and field injection second, so the adapter's injected
    // fields are still unset while its constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new InboxTaskListAdapter(typefaceBuilderProvider.get(), buildServicesProvider.get()));
  }

  /**
   * Static entry point that wraps the three dependencies in a new factory; it adds no caching of
   * the adapter.
   */
  public static Factory<InboxTaskListAdapter> create(
      MembersInjector<InboxTaskListAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider,
      Provider<BuildServices> buildServicesProvider) {
    return new InboxTaskListAdapter_Factory(
        membersInjector, typefaceBuilderProvider, buildServicesProvider);
  }
}
