/*
 * Fills BackgroundFetchingJob's injected manager field from a provider; create is the static entry
 * point for building the injector.
 */
package com.k2.mobile.presentation.background_notifications;

import com.k2.mobile.domain.background_notifications.BackgroundFetchingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundFetchingJob_MembersInjector
    implements MembersInjector<BackgroundFetchingJob> {
  private final Provider<BackgroundFetchingManager> backgroundFetchingManagerProvider;

  public BackgroundFetchingJob_MembersInjector(
      Provider<BackgroundFetchingManager> backgroundFetchingManagerProvider) {
    // This assertion only runs when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert backgroundFetchingManagerProvider != null;
    this.backgroundFetchingManagerProvider = backgroundFetchingManagerProvider;
  }

  public static MembersInjector<BackgroundFetchingJob> create(
      Provider<BackgroundFetchingManager> backgroundFetchingManagerProvider) {
    return new BackgroundFetchingJob_MembersInjector(backgroundFetchingManagerProvider);
  }

  @Override
  public void injectMembers(BackgroundFetchingJob instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether jobs share one manager depends on the
    // provider's scope.
    instance.backgroundFetchingManager = backgroundFetchingManagerProvider.get();
  }
}
