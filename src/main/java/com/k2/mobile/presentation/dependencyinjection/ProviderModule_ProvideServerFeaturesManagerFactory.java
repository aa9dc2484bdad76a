/*
 * Supplies the ServerFeaturesManager binding. get() takes a DefaultServerFeaturesManager from the
 * injected provider, routes it through ProviderModule.provideServerFeaturesManager and returns the
 * result after checking it is not null. The module and the provider are fixed when the object is
 * built by the constructor or create().
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.server.features.DefaultServerFeaturesManager;
import com.k2.mobile.domain.server.features.ServerFeaturesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideServerFeaturesManagerFactory
    implements Factory<ServerFeaturesManager> {
  private final ProviderModule module;

  private final Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider;

  public ProviderModule_ProvideServerFeaturesManagerFactory(
      ProviderModule module,
      Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider) {
    // Asserts are skipped unless assertions are enabled. A null argument then only fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert defaultServerFeaturesManagerProvider != null;
    this.defaultServerFeaturesManagerProvider = defaultServerFeaturesManagerProvider;
  }

  @Override
  public ServerFeaturesManager get() {
    // The provider runs first and its result feeds the module method. A null from the module
    // method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideServerFeaturesManager(defaultServerFeaturesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerFeaturesManager> create(
      ProviderModule module,
      Provider<DefaultServerFeaturesManager> defaultServerFeaturesManagerProvider) {
    return new ProviderModule_ProvideServerFeaturesManagerFactory(
        module, defaultServerFeaturesManagerProvider);
  }
}
