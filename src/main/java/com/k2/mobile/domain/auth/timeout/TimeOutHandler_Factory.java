/*
 * Dagger Factory that builds TimeOutHandler from providers of the executor, TimeOutService and the
 * event bus. create wraps the providers unresolved, and each get builds a new handler with its own
 * pendingCheck and splashSeen flags.
 */
package com.k2.mobile.domain.auth.timeout;

import com.k2.mobile.domain.common.EventBusProvider;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class TimeOutHandler_Factory implements Factory<TimeOutHandler> {
  private final Provider<Executor> executorProvider;

  private final Provider<TimeOutService> timeOutServiceProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  /**
   * The null asserts run only when Java assertions are enabled.
   */
  public TimeOutHandler_Factory(
      Provider<Executor> executorProvider,
      Provider<TimeOutService> timeOutServiceProvider,
      Provider<EventBusProvider> eventBusProvider) {
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert timeOutServiceProvider != null;
    this.timeOutServiceProvider = timeOutServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TimeOutHandler get() {
    return new TimeOutHandler(
        executorProvider.get(), timeOutServiceProvider.get(), eventBusProvider.get());
  }

  public static Factory<TimeOutHandler> create(
      Provider<Executor> executorProvider,
      Provider<TimeOutService> timeOutServiceProvider,
      Provider<EventBusProvider> eventBusProvider) {
    return new TimeOutHandler_Factory(executorProvider, timeOutServiceProvider, eventBusProvider);
  }
}
