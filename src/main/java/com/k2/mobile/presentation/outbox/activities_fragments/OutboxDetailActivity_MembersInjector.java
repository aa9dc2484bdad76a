/*
 * Fills OutboxDetailActivity's one injected field, errorStateViewHandler, from a provider held
 * since construction.
 */
package com.k2.mobile.presentation.outbox.activities_fragments;

import com.k2.mobile.presentation.services.ErrorStateViewHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutboxDetailActivity_MembersInjector implements MembersInjector<OutboxDetailActivity> {
  private final Provider<ErrorStateViewHandler> errorStateViewHandlerProvider;

  public OutboxDetailActivity_MembersInjector(
      Provider<ErrorStateViewHandler> errorStateViewHandlerProvider) {
    // Checked only with Java assertions on; otherwise a null provider fails later, when
    // injectMembers calls get().
    assert errorStateViewHandlerProvider != null;
    this.errorStateViewHandlerProvider = errorStateViewHandlerProvider;
  }

  @Override
  public void injectMembers(OutboxDetailActivity instance) {
    // A null activity is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must be set before onResume, which attaches the handler to the fragment holder.
    instance.errorStateViewHandler = errorStateViewHandlerProvider.get();
  }

  public static MembersInjector<OutboxDetailActivity> create(
      Provider<ErrorStateViewHandler> errorStateViewHandlerProvider) {
    return new OutboxDetailActivity_MembersInjector(errorStateViewHandlerProvider);
  }
}
