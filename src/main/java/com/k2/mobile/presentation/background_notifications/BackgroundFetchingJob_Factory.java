/*
 * Creates BackgroundFetchingJob instances for the dependency graph by building the job from the
 * provided context and then running membersInjector on it.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BackgroundFetchingJob_Factory implements Factory<BackgroundFetchingJob> {
  private MembersInjector<BackgroundFetchingJob> membersInjector;

  private Provider<Context> contextProvider;

  public BackgroundFetchingJob_Factory(
      MembersInjector<BackgroundFetchingJob> membersInjector,
      Provider<Context> contextProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundFetchingJob get() {
    // The job's constructor already injects its manager through its own component, so
    // injectMembers assigns that field a second time from this factory's injector.
    return MembersInjectors.injectMembers(
        membersInjector, new BackgroundFetchingJob(contextProvider.get()));
  }
}
