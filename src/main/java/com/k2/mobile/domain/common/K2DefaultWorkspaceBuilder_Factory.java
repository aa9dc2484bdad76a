/*
 * Dagger factory: get builds a new K2DefaultWorkspaceBuilder from the provider's StringResourceAtm
 * on every call, with no caching. create is a static shorthand for the constructor.
 */
package com.k2.mobile.domain.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class K2DefaultWorkspaceBuilder_Factory implements Factory<K2DefaultWorkspaceBuilder> {
  private final Provider<StringResourceAtm> provider;

  public K2DefaultWorkspaceBuilder_Factory(Provider<StringResourceAtm> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public K2DefaultWorkspaceBuilder get() {
    return new K2DefaultWorkspaceBuilder(provider.get());
  }

  public static Factory<K2DefaultWorkspaceBuilder> create(Provider<StringResourceAtm> provider) {
    return new K2DefaultWorkspaceBuilder_Factory(provider);
  }
}
