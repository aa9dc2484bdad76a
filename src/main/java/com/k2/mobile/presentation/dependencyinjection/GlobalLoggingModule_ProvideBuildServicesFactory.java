/*
 * Exposes GlobalLoggingModule.provideBuildServices as a Factory. Each request obtains a
 * DefaultBuildServices from the provider and returns it as BuildServices, checking on the way that
 * the module did not return null.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.presentation.services.DefaultBuildServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideBuildServicesFactory implements Factory<BuildServices> {
  private final GlobalLoggingModule module;
  private final Provider<DefaultBuildServices> provider;

  public GlobalLoggingModule_ProvideBuildServicesFactory(GlobalLoggingModule module, Provider<DefaultBuildServices> provider) {
    // Asserts are checked only with assertions enabled; when they are disabled, null arguments are
    // accepted silently here.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public BuildServices get() {
    return newInstance();
  }

  public static Factory<BuildServices> create(GlobalLoggingModule module, Provider<DefaultBuildServices> provider) {
    return new GlobalLoggingModule_ProvideBuildServicesFactory(module, provider);
  }

  /**
   * provider.get() runs on every call. Whether repeated calls yield one DefaultBuildServices or
   * several depends on that provider, because this class caches nothing.
   */
  public BuildServices newInstance() {
    return Preconditions.checkNotNull(module.provideBuildServices(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
