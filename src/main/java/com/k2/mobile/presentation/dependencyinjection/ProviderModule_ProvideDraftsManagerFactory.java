/*
 * Supplies the DraftsManager binding. get() takes a DefaultDraftsManager from the injected
 * provider, passes it through ProviderModule.provideDraftsManager and returns the result only if
 * it is not null. The module and the provider are fixed at construction, either through the
 * constructor or through the static create(). Both are read again on every get() call, and nothing
 * is cached here.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.drafts.DefaultDraftsManager;
import com.k2.mobile.domain.drafts.DraftsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideDraftsManagerFactory implements Factory<DraftsManager> {
  private final ProviderModule module;

  private final Provider<DefaultDraftsManager> draftsManagerProvider;

  public ProviderModule_ProvideDraftsManagerFactory(
      ProviderModule module, Provider<DefaultDraftsManager> draftsManagerProvider) {
    assert module != null;
    this.module = module;
    assert draftsManagerProvider != null;
    this.draftsManagerProvider = draftsManagerProvider;
  }

  @Override
  public DraftsManager get() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDraftsManager(draftsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DraftsManager> create(
      ProviderModule module, Provider<DefaultDraftsManager> draftsManagerProvider) {
    return new ProviderModule_ProvideDraftsManagerFactory(module, draftsManagerProvider);
  }
}
