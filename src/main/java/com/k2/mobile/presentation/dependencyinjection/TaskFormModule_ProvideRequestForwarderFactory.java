/*
 * Supplies the WebFormBridgeRequestForwarder that a TaskFormModule was built with. get() returns
 * the module's stored forwarder after a null check.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class TaskFormModule_ProvideRequestForwarderFactory
    implements Factory<WebFormBridgeRequestForwarder> {
  private final TaskFormModule module;

  public TaskFormModule_ProvideRequestForwarderFactory(TaskFormModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebFormBridgeRequestForwarder get() {
    // The module returns the same stored forwarder on every call, so repeated get() calls yield
    // one object. A null forwarder throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRequestForwarder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebFormBridgeRequestForwarder> create(TaskFormModule module) {
    return new TaskFormModule_ProvideRequestForwarderFactory(module);
  }
}
