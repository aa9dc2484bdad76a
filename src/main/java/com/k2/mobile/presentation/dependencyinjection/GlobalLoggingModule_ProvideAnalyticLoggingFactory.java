/*
 * Adapts GlobalLoggingModule.provideAnalyticLogging to the Factory interface. A request for
 * AnalyticsLoggingWrapper first takes a HockeyAppAnalytics from the injected provider, then passes
 * it through the module method, which returns it unchanged under the interface type.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;
import com.k2.mobile.presentation.analytics.HockeyAppAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlobalLoggingModule_ProvideAnalyticLoggingFactory implements Factory<AnalyticsLoggingWrapper> {
  private final GlobalLoggingModule module;
  private final Provider<HockeyAppAnalytics> provider;

  public GlobalLoggingModule_ProvideAnalyticLoggingFactory(GlobalLoggingModule module, Provider<HockeyAppAnalytics> provider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null module or provider
    // is stored and only fails once newInstance dereferences it.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public AnalyticsLoggingWrapper get() {
    return newInstance();
  }

  public static Factory<AnalyticsLoggingWrapper> create(GlobalLoggingModule module, Provider<HockeyAppAnalytics> provider) {
    return new GlobalLoggingModule_ProvideAnalyticLoggingFactory(module, provider);
  }

  /**
   * No instance is kept here, so each call asks the provider again. checkNotNull throws a
   * NullPointerException with this message if the module returns null.
   */
  public AnalyticsLoggingWrapper newInstance() {
    return Preconditions.checkNotNull(module.provideAnalyticLogging(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
