/*
 * Supplies the WebFormBridgeRequestForwarder handed to DraftsModule at construction. It calls
 * provideRequestForwarder on every get, so each request receives that same forwarder.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DraftsModule_ProvideRequestForwarderFactory implements Factory<WebFormBridgeRequestForwarder> {
  private final DraftsModule module;

  public DraftsModule_ProvideRequestForwarderFactory(DraftsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public WebFormBridgeRequestForwarder get() {  
    // Throws NullPointerException with this message if the module was constructed with a null
    // forwarder.
    return Preconditions.checkNotNull(module.provideRequestForwarder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebFormBridgeRequestForwarder> create(DraftsModule module) {  
    return new DraftsModule_ProvideRequestForwarderFactory(module);
  }
}
