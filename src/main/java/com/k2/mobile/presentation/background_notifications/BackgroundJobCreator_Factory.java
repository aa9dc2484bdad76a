/*
 * Supplies BackgroundJobCreator instances, building a new one with the provided context on every
 * get call.
 */
package com.k2.mobile.presentation.background_notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundJobCreator_Factory implements Factory<BackgroundJobCreator> {
  private Provider<Context> contextProvider;

  public BackgroundJobCreator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundJobCreator get() {
    return new BackgroundJobCreator(contextProvider.get());
  }
}
