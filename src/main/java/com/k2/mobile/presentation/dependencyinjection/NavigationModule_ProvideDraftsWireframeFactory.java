/*
 * Serves DraftsListContract.Wireframe by passing the provider's DefaultDraftsWireframe through
 * NavigationModule.provideDraftsWireframe. The returned value is checked before it is handed out.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.presentation.drafts.DefaultDraftsWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideDraftsWireframeFactory implements Factory<DraftsListContract.Wireframe> {
  private final NavigationModule module;
  private final Provider<DefaultDraftsWireframe> provider;

  public NavigationModule_ProvideDraftsWireframeFactory(NavigationModule module, Provider<DefaultDraftsWireframe> provider) {
    // Effective only under enabled assertions; otherwise null arguments are stored without
    // complaint.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public DraftsListContract.Wireframe get() {
    return newInstance();
  }

  public static Factory<DraftsListContract.Wireframe> create(NavigationModule module, Provider<DefaultDraftsWireframe> provider) {
    return new NavigationModule_ProvideDraftsWireframeFactory(module, provider);
  }

  /**
   * Each call fetches a fresh value from the provider and runs the module method. No result is
   * cached, and a null return becomes a NullPointerException carrying the given message.
   */
  public DraftsListContract.Wireframe newInstance() {
    return Preconditions.checkNotNull(module.provideDraftsWireframe(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
