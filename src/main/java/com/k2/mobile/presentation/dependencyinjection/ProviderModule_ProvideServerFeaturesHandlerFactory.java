/*
 * Supplies the ServerFeaturesHandler binding. get() pulls a DefaultServerFeaturesHandler from its
 * provider, hands it to ProviderModule.provideServerFeaturesHandler and returns the result only if
 * it is not null. The two final fields are set once and then read on every call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.server.features.DefaultServerFeaturesHandler;
import com.k2.mobile.domain.server.features.ServerFeaturesHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideServerFeaturesHandlerFactory
    implements Factory<ServerFeaturesHandler> {
  private final ProviderModule module;

  private final Provider<DefaultServerFeaturesHandler> defaultServerFeaturesHandlerProvider;

  public ProviderModule_ProvideServerFeaturesHandlerFactory(
      ProviderModule module,
      Provider<DefaultServerFeaturesHandler> defaultServerFeaturesHandlerProvider) {
    assert module != null;
    this.module = module;
    assert defaultServerFeaturesHandlerProvider != null;
    this.defaultServerFeaturesHandlerProvider = defaultServerFeaturesHandlerProvider;
  }

  @Override
  public ServerFeaturesHandler get() {
    // Nothing is stored between calls, so two get() calls run both the provider and the module
    // method twice.
    return Preconditions.checkNotNull(
        module.provideServerFeaturesHandler(defaultServerFeaturesHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It returns the object typed as
   * Factory<ServerFeaturesHandler>, so callers depend only on that interface.
   */
  public static Factory<ServerFeaturesHandler> create(
      ProviderModule module,
      Provider<DefaultServerFeaturesHandler> defaultServerFeaturesHandlerProvider) {
    return new ProviderModule_ProvideServerFeaturesHandlerFactory(
        module, defaultServerFeaturesHandlerProvider);
  }
}
