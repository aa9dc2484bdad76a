/*
 * Dagger factory: every get() builds a new ToastMakerService from the provided Context. Each
 * instance then tracks and cancels only its own last toast.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastMakerService_Factory implements Factory<ToastMakerService> {
  private final Provider<Context> contextProvider;

  public ToastMakerService_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ToastMakerService get() {
    return new ToastMakerService(contextProvider.get());
  }

  public static Factory<ToastMakerService> create(Provider<Context> contextProvider) {
    return new ToastMakerService_Factory(contextProvider);
  }
}
