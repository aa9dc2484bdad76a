/*
 * Supplies the BuildServices binding. get() obtains a DefaultBuildServices from its provider and
 * passes it through UserSessionModule.provideBuildServices, which returns it unchanged typed as
 * the interface. A null result is rejected before it is returned.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.services.DefaultBuildServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserSessionModule_ProvideBuildServicesFactory
    implements Factory<BuildServices> {
  private final UserSessionModule module;

  private final Provider<DefaultBuildServices> defaultBuildServicesProvider;

  public UserSessionModule_ProvideBuildServicesFactory(
      UserSessionModule module, Provider<DefaultBuildServices> defaultBuildServicesProvider) {
    assert module != null;
    this.module = module;
    assert defaultBuildServicesProvider != null;
    this.defaultBuildServicesProvider = defaultBuildServicesProvider;
  }

  @Override
  public BuildServices get() {
    // Nothing is cached, so each call goes back to the provider. A null from the provider, passed
    // through unchanged by the module, throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideBuildServices(defaultBuildServicesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuildServices> create(
      UserSessionModule module, Provider<DefaultBuildServices> defaultBuildServicesProvider) {
    return new UserSessionModule_ProvideBuildServicesFactory(
        module, defaultBuildServicesProvider);
  }
}
