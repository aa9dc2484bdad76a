/*
 * Supplies HockeyAppAnalytics to Dagger. The class needs no dependencies, so one shared factory
 * instance serves every request.
 */
package com.k2.mobile.presentation.analytics;

import dagger.internal.Factory;

public final class HockeyAppAnalytics_Factory implements Factory<HockeyAppAnalytics> {
  private static final HockeyAppAnalytics_Factory INSTANCE = new HockeyAppAnalytics_Factory();

  public static Factory<HockeyAppAnalytics> create() {
    return INSTANCE;
  }

  @Override
  public HockeyAppAnalytics get() {
    // Each call builds a new object. Nothing is cached here.
    return new HockeyAppAnalytics();
  }
}
