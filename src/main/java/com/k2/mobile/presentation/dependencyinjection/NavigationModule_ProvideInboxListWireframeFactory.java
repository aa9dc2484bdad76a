/*
 * Produces InboxListContract.Wireframe values. get fetches a DefaultInboxWireframe from the
 * provider, routes it through NavigationModule.provideInboxListWireframe and null-checks the
 * result. Construction needs both the module and the provider, and create is a static shortcut to
 * that constructor.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideInboxListWireframeFactory implements Factory<InboxListContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<DefaultInboxWireframe> provider;

  public NavigationModule_ProvideInboxListWireframeFactory(
      NavigationModule module,
      Provider<DefaultInboxWireframe> provider) {
    // With assertions disabled these lines do nothing, and a null module or provider then surfaces
    // as a NullPointerException when get first uses it.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public InboxListContract.Wireframe get() {
    return Preconditions.checkNotNull(
        module.provideInboxListWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InboxListContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultInboxWireframe> provider) {
    return new NavigationModule_ProvideInboxListWireframeFactory(module, provider);
  }

  /**
   * Repeats get exactly, including the provider call and the null check.
   */
  public InboxListContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideInboxListWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
