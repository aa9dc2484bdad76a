/*
 * Dagger factory for SupportedMethodsRequestHandler: create() always hands out one shared factory,
 * while each get() builds a new handler, since the handler has no dependencies.
 */
package com.k2.mobile.domain.custom_request_handling.handlers;

import dagger.internal.Factory;

public final class SupportedMethodsRequestHandler_Factory implements Factory {
  private static final SupportedMethodsRequestHandler_Factory INSTANCE =
      new SupportedMethodsRequestHandler_Factory();

  @Override
  public SupportedMethodsRequestHandler get() {
    return new SupportedMethodsRequestHandler();
  }

  public static Factory<SupportedMethodsRequestHandler> create() {
    return INSTANCE;
  }
}
