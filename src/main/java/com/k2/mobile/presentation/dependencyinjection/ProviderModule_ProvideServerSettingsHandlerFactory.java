/*
 * Supplies the ServerSettingsHandler binding. get() asks its provider for a
 * DefaultServerSettingsHandler, passes it to ProviderModule.provideServerSettingsHandler and
 * returns what comes back unless it is null. The module and the provider are fixed at construction
 * and reused on every call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.server_settings.DefaultServerSettingsHandler;
import com.k2.mobile.domain.server_settings.ServerSettingsHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideServerSettingsHandlerFactory
    implements Factory<ServerSettingsHandler> {
  private final ProviderModule module;

  private final Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider;

  public ProviderModule_ProvideServerSettingsHandlerFactory(
      ProviderModule module,
      Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider) {
    assert module != null;
    this.module = module;
    assert defaultServerSettingsHandlerProvider != null;
    this.defaultServerSettingsHandlerProvider = defaultServerSettingsHandlerProvider;
  }

  @Override
  public ServerSettingsHandler get() {
    // A null from the module method throws NullPointerException with the message below. This
    // factory keeps no instance of its own, so every call goes back to the provider.
    return Preconditions.checkNotNull(
        module.provideServerSettingsHandler(defaultServerSettingsHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as Factory<ServerSettingsHandler> so callers need
   * only that interface.
   */
  public static Factory<ServerSettingsHandler> create(
      ProviderModule module,
      Provider<DefaultServerSettingsHandler> defaultServerSettingsHandlerProvider) {
    return new ProviderModule_ProvideServerSettingsHandlerFactory(
        module, defaultServerSettingsHandlerProvider);
  }
}
