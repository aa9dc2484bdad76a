/*
 * Supplies UserFriendlyDateBuilder instances for dependency injection, creating a new builder on
 * each get() with the Context currently returned by the provider.
 */
package com.k2.mobile.presentation.tasklist.inbox.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFriendlyDateBuilder_Factory implements Factory<UserFriendlyDateBuilder> {
  private final Provider<Context> contextProvider;

  public UserFriendlyDateBuilder_Factory(Provider<Context> contextProvider) {
    // This check only runs when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserFriendlyDateBuilder get() {
    // Nothing is cached, so every call yields a separate builder.
    return new UserFriendlyDateBuilder(contextProvider.get());
  }

  public static Factory<UserFriendlyDateBuilder> create(
      Provider<Context> contextProvider) {
    return new UserFriendlyDateBuilder_Factory(contextProvider);
  }
}
