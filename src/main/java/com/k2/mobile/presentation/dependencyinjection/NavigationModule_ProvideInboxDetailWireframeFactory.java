/*
 * Serves InboxDetailContract.Wireframe for injection. On each get call it asks the provider for a
 * DefaultInboxWireframe and hands it to NavigationModule.provideInboxDetailWireframe. The same
 * DefaultInboxWireframe type also feeds the inbox-list factory, so one implementation class backs
 * both contracts.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.presentation.tasklist.inbox.wireframes.DefaultInboxWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationModule_ProvideInboxDetailWireframeFactory implements Factory<InboxDetailContract.Wireframe> {
  private final NavigationModule module;

  /**
   * Queried afresh on every get or provideWireframe call; this class keeps no instance of its own.
   */
  private final Provider<DefaultInboxWireframe> provider;

  public NavigationModule_ProvideInboxDetailWireframeFactory(
      NavigationModule module,
      Provider<DefaultInboxWireframe> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public InboxDetailContract.Wireframe get() {
    // A null from the module method ends in a NullPointerException with the message below rather
    // than a null injection.
    return Preconditions.checkNotNull(
        module.provideInboxDetailWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call and does no caching or scoping.
   */
  public static Factory<InboxDetailContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultInboxWireframe> provider) {
    return new NavigationModule_ProvideInboxDetailWireframeFactory(module, provider);
  }

  public InboxDetailContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideInboxDetailWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
