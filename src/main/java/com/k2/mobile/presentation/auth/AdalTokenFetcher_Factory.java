/*
 * Creates AdalTokenFetcher for Dagger from a Context provider and a Logger provider.
 */
package com.k2.mobile.presentation.auth;

import android.content.Context;

import com.k2.mobile.domain.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdalTokenFetcher_Factory implements Factory<AdalTokenFetcher> {
  private final Provider<Context> contextProvider;
  private final Provider<Logger> loggerProvider;

  public AdalTokenFetcher_Factory(Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    // Checked only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  public static Factory<AdalTokenFetcher> create(
      Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
    return new AdalTokenFetcher_Factory(contextProvider, loggerProvider);
  }

  @Override
  public AdalTokenFetcher get() {
    // Pulls a fresh Context and Logger from the providers and builds a new fetcher on each call.
    return new AdalTokenFetcher(
        contextProvider.get(), loggerProvider.get()
    );
  }
}
