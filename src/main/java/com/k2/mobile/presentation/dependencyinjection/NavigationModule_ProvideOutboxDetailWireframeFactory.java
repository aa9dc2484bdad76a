/*
 * Yields OutboxListContract.Wireframe objects. It fetches a DefaultOutboxWireframe from the
 * provider, passes it to NavigationModule.provideOutboxListWireframe and rejects null.
 * DefaultOutboxWireframe also backs the OutboxDetailContract.Wireframe factory, so one
 * implementation class serves both outbox contracts.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument fixes what get returns: OutboxListContract.Wireframe.
 */
public final class NavigationModule_ProvideOutboxDetailWireframeFactory implements Factory<OutboxListContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<DefaultOutboxWireframe> provider;

  public NavigationModule_ProvideOutboxDetailWireframeFactory(
      NavigationModule module,
      Provider<DefaultOutboxWireframe> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public OutboxListContract.Wireframe get() {
    // Each call asks the provider again, and no result is kept between calls.
    return Preconditions.checkNotNull(
        module.provideOutboxListWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxListContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultOutboxWireframe> provider) {
    return new NavigationModule_ProvideOutboxDetailWireframeFactory(module, provider);
  }

  /**
   * Mirrors get, including the provider call and the null check.
   */
  public OutboxListContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideOutboxListWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
