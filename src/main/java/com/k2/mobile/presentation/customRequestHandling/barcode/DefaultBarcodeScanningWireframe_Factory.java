/*
 * Dagger factory for the barcode wireframe. It keeps three providers and asks each of them once
 * per get(), so each wireframe receives whatever instances the providers hand out at that moment.
 * create() only wraps the constructor.
 */
package com.k2.mobile.presentation.customRequestHandling.barcode;

import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.threading.PostExecutionThread;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call returns a new wireframe built from the three providers.
 */
public final class DefaultBarcodeScanningWireframe_Factory implements Factory<DefaultBarcodeScanningWireframe> {
  private final Provider<WebFormBridgeRequestForwarder> requestForwarderProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DefaultBarcodeScanningWireframe_Factory(Provider<WebFormBridgeRequestForwarder> requestForwarderProvider,
      Provider<Logger> loggerProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when assertions are enabled in the JVM; otherwise a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert requestForwarderProvider != null;
    this.requestForwarderProvider = requestForwarderProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DefaultBarcodeScanningWireframe get() {
    return new DefaultBarcodeScanningWireframe(requestForwarderProvider.get(), loggerProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<DefaultBarcodeScanningWireframe> create(Provider<WebFormBridgeRequestForwarder> requestForwarderProvider,
      Provider<Logger> loggerProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DefaultBarcodeScanningWireframe_Factory(requestForwarderProvider, loggerProvider, postExecutionThreadProvider);
  }
}
