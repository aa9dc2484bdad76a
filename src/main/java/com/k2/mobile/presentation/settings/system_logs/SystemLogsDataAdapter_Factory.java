/*
 * Builds a new system logs adapter on each get call: the constructor receives a typeface builder
 * from the provider, and the members injector then runs on the result. Both collaborators are
 * checked in the constructor.
 */
package com.k2.mobile.presentation.settings.system_logs;

import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

//NO_UCD
public final class SystemLogsDataAdapter_Factory implements Factory<SystemLogsDataAdapter> {
  private final MembersInjector<SystemLogsDataAdapter> membersInjector;

  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  public SystemLogsDataAdapter_Factory(
      MembersInjector<SystemLogsDataAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    // These asserts only run when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
  }

  @Override
  public SystemLogsDataAdapter get() {
    // The members injector runs after construction; the adapter has no injected fields, so the
    // constructor argument does the real work.
    return MembersInjectors.injectMembers(
        membersInjector, new SystemLogsDataAdapter(typefaceBuilderProvider.get()));
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static Factory<SystemLogsDataAdapter> create(
      MembersInjector<SystemLogsDataAdapter> membersInjector,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    return new SystemLogsDataAdapter_Factory(membersInjector, typefaceBuilderProvider);
  }
}
