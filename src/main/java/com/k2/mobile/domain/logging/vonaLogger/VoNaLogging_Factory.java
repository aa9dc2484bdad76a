/*
 * Supplies VoNaLogging instances for Dagger. Each get call pulls the four dependencies from their
 * providers and passes them to the constructor in the order logger, analytics wrapper, build
 * services, preferences, and create is a static shortcut to the same constructor.
 */
package com.k2.mobile.domain.logging.vonaLogger;

import com.k2.mobile.domain.logging.analytics.AnalyticsLoggingWrapper;
import com.k2.mobile.domain.services.BuildServices;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.volokh.danylo.vonalogger.VoNaLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoNaLogging_Factory implements Factory<VoNaLogging> {
  private final Provider<VoNaLogger> loggerProvider;

  private final Provider<AnalyticsLoggingWrapper> analyticsLoggingWrapperProvider;

  private final Provider<BuildServices> buildServicesProvider;

  private final Provider<PreferencesAtm> preferencesProvider;

  public VoNaLogging_Factory(
      Provider<VoNaLogger> loggerProvider,
      Provider<AnalyticsLoggingWrapper> analyticsLoggingWrapperProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<PreferencesAtm> preferencesProvider) {
    // These are plain Java assertions, so they run only when assertions are enabled; otherwise a
    // null provider is stored and fails with a NullPointerException at the first get.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert analyticsLoggingWrapperProvider != null;
    this.analyticsLoggingWrapperProvider = analyticsLoggingWrapperProvider;
    assert buildServicesProvider != null;
    this.buildServicesProvider = buildServicesProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VoNaLogging get() {
    // Every call constructs a new VoNaLogging with its own date formatter and monitor, so
    // synchronization in one instance does not serialize writes made through another.
    return new VoNaLogging(
        loggerProvider.get(),
        analyticsLoggingWrapperProvider.get(),
        buildServicesProvider.get(),
        preferencesProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface; it does the same as calling the
   * constructor directly and keeps no state of its own.
   */
  public static Factory<VoNaLogging> create(
      Provider<VoNaLogger> loggerProvider,
      Provider<AnalyticsLoggingWrapper> analyticsLoggingWrapperProvider,
      Provider<BuildServices> buildServicesProvider,
      Provider<PreferencesAtm> preferencesProvider) {
    return new VoNaLogging_Factory(
        loggerProvider, analyticsLoggingWrapperProvider, buildServicesProvider, preferencesProvider);
  }
}
