package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.Module;
import dagger.Provides;

/**
 * A module to wrap the packet activity used by the OutboxDetailActivity. We need this to inject it
 * across our application.
 */
@Module
public class TaskListModule {

  private final FragmentActivity activity;

  /**
   * The activity is kept for the module's lifetime; null is accepted here and rejected only by the
   * factory's get().
   */
  public TaskListModule(FragmentActivity activity) {
    this.activity = activity;
  }

  @Provides
  FragmentActivity provideActivity() {
    return activity;
  }
}
