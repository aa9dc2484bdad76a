/*
 * Builds a FormSynchronizer for Dagger. It holds one Provider for each of the seven constructor
 * dependencies and pulls a value from each every time get is called. create is a static shortcut
 * for the constructor that returns the factory as a Factory.
 */
package com.k2.mobile.domain.synchronisation;

import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.SyncItemDataStore;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.domain.webform.FormActionInterface;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class FormSynchronizer_Factory implements Factory<FormSynchronizer> {
  private final Provider<PostExecutionThread> threadProvider;
  private final Provider<Executor> executorProvider;
  private final Provider<FormActionInterface> formActionProvider;
  private final Provider<OfflineFormsDataStore> offlineFormsStoreProvider;
  private final Provider<SyncItemDataStore> syncItemStoreProvider;
  private final Provider<EventBusProvider> eventBusProvider;
  private final Provider<Logger> loggerProvider;

  /**
   * Keeps the providers only. No dependency is fetched until get is called.
   */
  public FormSynchronizer_Factory(
      Provider<PostExecutionThread> threadProvider,
      Provider<Executor> executorProvider,
      Provider<FormActionInterface> formActionProvider,
      Provider<OfflineFormsDataStore> offlineFormsStoreProvider,
      Provider<SyncItemDataStore> syncItemStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<Logger> loggerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // kept and fails with NullPointerException at the first get.
    assert threadProvider != null;
    this.threadProvider = threadProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert formActionProvider != null;
    this.formActionProvider = formActionProvider;
    assert offlineFormsStoreProvider != null;
    this.offlineFormsStoreProvider = offlineFormsStoreProvider;
    assert syncItemStoreProvider != null;
    this.syncItemStoreProvider = syncItemStoreProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  /**
   * Each call returns a new FormSynchronizer. Each new instance has its own item, callback and
   * sentCommands state. Whether the dependencies are shared depends on the providers passed in.
   */
  @Override public FormSynchronizer get() {
    // Arguments follow the FormSynchronizer constructor's order: thread, executor, form action,
    // offline forms store, sync item store, event bus, logger.
    return new FormSynchronizer(
        threadProvider.get(),
        executorProvider.get(),
        formActionProvider.get(),
        offlineFormsStoreProvider.get(),
        syncItemStoreProvider.get(),
        eventBusProvider.get(),
        loggerProvider.get());
  }

  /**
   * Does the same as calling the constructor, but returns the result typed as Factory.
   */
  public static Factory<FormSynchronizer> create(
      Provider<PostExecutionThread> threadProvider,
      Provider<Executor> executorProvider,
      Provider<FormActionInterface> formActionProvider,
      Provider<OfflineFormsDataStore> offlineFormsStoreProvider,
      Provider<SyncItemDataStore> syncItemStoreProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<Logger> loggerProvider) {
    return new FormSynchronizer_Factory(
        threadProvider,
        executorProvider,
        formActionProvider,
        offlineFormsStoreProvider,
        syncItemStoreProvider,
        eventBusProvider,
        loggerProvider);
  }
}
