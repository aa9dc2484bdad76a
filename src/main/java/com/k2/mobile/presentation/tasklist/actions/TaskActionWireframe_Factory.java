/*
 * Builds a new TaskActionWireframe on each get, pulling a ToastMakerService from the given
 * provider each time; create wraps the provider in this factory. The non-null assert only applies
 * with assertions enabled.
 */
package com.k2.mobile.presentation.tasklist.actions;

import com.k2.mobile.presentation.services.ToastMakerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskActionWireframe_Factory implements Factory<TaskActionWireframe> {
  private final Provider<ToastMakerService> toastMakerServiceProvider;

  public TaskActionWireframe_Factory(Provider<ToastMakerService> toastMakerServiceProvider) { 
    assert toastMakerServiceProvider != null;
    this.toastMakerServiceProvider = toastMakerServiceProvider;
  }

  @Override
  public TaskActionWireframe get() {  
    return new TaskActionWireframe(toastMakerServiceProvider.get());
  }

  public static Factory<TaskActionWireframe> create(
      Provider<ToastMakerService> toastMakerServiceProvider) {  
    return new TaskActionWireframe_Factory(toastMakerServiceProvider);
  }
}
