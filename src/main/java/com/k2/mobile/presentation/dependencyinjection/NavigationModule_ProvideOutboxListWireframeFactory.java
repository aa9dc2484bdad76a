/*
 * Builds OutboxDetailContract.Wireframe values on demand. get takes a DefaultOutboxWireframe from
 * the provider, hands it to NavigationModule.provideOutboxDetailWireframe and returns the result
 * only if it is non-null. The module and provider are fixed at construction and read on every
 * call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.presentation.outbox.DefaultOutboxWireframe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The declared type argument, OutboxDetailContract.Wireframe, is what a component receives from
 * get.
 */
public final class NavigationModule_ProvideOutboxListWireframeFactory implements Factory<OutboxDetailContract.Wireframe> {
  private final NavigationModule module;

  private final Provider<DefaultOutboxWireframe> provider;

  public NavigationModule_ProvideOutboxListWireframeFactory(
      NavigationModule module,
      Provider<DefaultOutboxWireframe> provider) {
    // These checks are assert-based; with assertions off, a null argument is stored and fails only
    // on the first get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public OutboxDetailContract.Wireframe get() {
    return Preconditions.checkNotNull(
        module.provideOutboxDetailWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OutboxDetailContract.Wireframe> create(
      NavigationModule module,
      Provider<DefaultOutboxWireframe> provider) {
    // Returns a fresh factory on each call.
    return new NavigationModule_ProvideOutboxListWireframeFactory(module, provider);
  }

  public OutboxDetailContract.Wireframe provideWireframe() {
    return Preconditions.checkNotNull(
        module.provideOutboxDetailWireframe(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
