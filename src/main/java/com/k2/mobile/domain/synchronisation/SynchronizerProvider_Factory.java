/*
 * Builds a new SynchronizerProvider for Dagger on each get call. It fetches the form, task and
 * comments synchronizers from their providers in that order.
 */
package com.k2.mobile.domain.synchronisation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SynchronizerProvider_Factory implements Factory<SynchronizerProvider> {
  private final Provider<FormSynchronizer> formSynchronizerProvider;
  private final Provider<TaskSynchronizer> taskSynchronizerProvider;
  private final Provider<CommentsSynchronizer> commentsSynchronizerProvider;

  public SynchronizerProvider_Factory(
      Provider<FormSynchronizer> formSynchronizerProvider,
      Provider<TaskSynchronizer> taskSynchronizerProvider,
      Provider<CommentsSynchronizer> commentsSynchronizerProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider fails later at get.
    assert formSynchronizerProvider != null;
    this.formSynchronizerProvider = formSynchronizerProvider;
    assert taskSynchronizerProvider != null;
    this.taskSynchronizerProvider = taskSynchronizerProvider;
    assert commentsSynchronizerProvider != null;
    this.commentsSynchronizerProvider = commentsSynchronizerProvider;
  }

  /**
   * The synchronizers come from the providers on every call, so whether two SynchronizerProviders
   * share a FormSynchronizer depends on the provider passed in.
   */
  @Override public SynchronizerProvider get() {
    return new SynchronizerProvider(
        formSynchronizerProvider.get(),
        taskSynchronizerProvider.get(),
        commentsSynchronizerProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor, returning the result as a Factory.
   */
  public static Factory<SynchronizerProvider> create(
      Provider<FormSynchronizer> formSynchronizerProvider,
      Provider<TaskSynchronizer> taskSynchronizerProvider,
      Provider<CommentsSynchronizer> commentsSynchronizerProvider) {
    return new SynchronizerProvider_Factory(
        formSynchronizerProvider, taskSynchronizerProvider, commentsSynchronizerProvider);
  }
}
