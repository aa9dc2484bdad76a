/*
 * Supplies the Activity held by a TaskFormModule. get() returns the activity passed to that
 * module's constructor.
 */
package com.k2.mobile.presentation.dependencyinjection;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class TaskFormModule_ProvideActivityFactory implements Factory<Activity> {
  private final TaskFormModule module;

  public TaskFormModule_ProvideActivityFactory(TaskFormModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // TaskFormModule keeps its constructor argument unchecked, so a null activity only surfaces
    // here as a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(TaskFormModule module) {
    return new TaskFormModule_ProvideActivityFactory(module);
  }
}
