/*
 * Supplies the FragmentActivity held by a TaskListModule. get() returns the activity given to that
 * module's constructor.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class TaskListModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final TaskListModule module;

  public TaskListModule_ProvideActivityFactory(TaskListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    // TaskListModule stores the activity without a check, so a module built with null makes this
    // call throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentActivity> create(TaskListModule module) {
    return new TaskListModule_ProvideActivityFactory(module);
  }
}
