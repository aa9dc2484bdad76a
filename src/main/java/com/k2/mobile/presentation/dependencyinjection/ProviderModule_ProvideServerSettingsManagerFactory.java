/*
 * Supplies the ServerSettingsManager binding. get() draws a DefaultServerSettingsManager from the
 * injected provider, passes it through ProviderModule.provideServerSettingsManager and returns the
 * result only when it is not null. The module and the provider are stored once, through the
 * constructor or create(), and never replaced.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.server_settings.DefaultServerSettingsManager;
import com.k2.mobile.domain.server_settings.ServerSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideServerSettingsManagerFactory
    implements Factory<ServerSettingsManager> {
  private final ProviderModule module;

  private final Provider<DefaultServerSettingsManager> defaultServerSettingsManagerProvider;

  public ProviderModule_ProvideServerSettingsManagerFactory(
      ProviderModule module,
      Provider<DefaultServerSettingsManager> defaultServerSettingsManagerProvider) {
    // These null checks run only with assertions enabled. Otherwise a null is stored here and
    // get() fails on first use.
    assert module != null;
    this.module = module;
    assert defaultServerSettingsManagerProvider != null;
    this.defaultServerSettingsManagerProvider = defaultServerSettingsManagerProvider;
  }

  @Override
  public ServerSettingsManager get() {
    // The provider is consulted on every call and nothing is cached. A null from the module method
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideServerSettingsManager(defaultServerSettingsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerSettingsManager> create(
      ProviderModule module,
      Provider<DefaultServerSettingsManager> defaultServerSettingsManagerProvider) {
    return new ProviderModule_ProvideServerSettingsManagerFactory(
        module, defaultServerSettingsManagerProvider);
  }
}
