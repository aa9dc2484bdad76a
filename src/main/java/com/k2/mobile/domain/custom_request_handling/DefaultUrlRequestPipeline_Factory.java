/*
 * Builds a new DefaultUrlRequestPipeline on each get() call by taking one handler from each of six
 * providers and passing them positionally to the pipeline's constructor. get() asks every provider
 * again each time, so whether handlers are shared between pipelines depends on those providers.
 */
package com.k2.mobile.domain.custom_request_handling;

import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUrlRequestPipeline_Factory implements Factory<DefaultUrlRequestPipeline> {
  private final Provider<RequestHandler> handler0Provider;

  private final Provider<RequestHandler> handler1Provider;

  private final Provider<RequestHandler> handler2Provider;

  private final Provider<RequestHandler> handler3Provider;

  private final Provider<RequestHandler> handler4Provider;

  private final Provider<RequestHandler> handler5Provider;

  /**
   * Parameter position binds a provider to a pipeline slot: handler0Provider feeds the
   * supportedMethods handler and handler5Provider the localResponse handler, so swapping two
   * arguments swaps their priority in the pipeline.
   */
  public DefaultUrlRequestPipeline_Factory(
      Provider<RequestHandler> handler0Provider,
      Provider<RequestHandler> handler1Provider,
      Provider<RequestHandler> handler2Provider,
      Provider<RequestHandler> handler3Provider,
      Provider<RequestHandler> handler4Provider,
      Provider<RequestHandler> handler5Provider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider
    // fails with a NullPointerException at the first get().
    assert handler0Provider != null;
    this.handler0Provider = handler0Provider;
    assert handler1Provider != null;
    this.handler1Provider = handler1Provider;
    assert handler2Provider != null;
    this.handler2Provider = handler2Provider;
    assert handler3Provider != null;
    this.handler3Provider = handler3Provider;
    assert handler4Provider != null;
    this.handler4Provider = handler4Provider;
    assert handler5Provider != null;
    this.handler5Provider = handler5Provider;
  }

  @Override
  public DefaultUrlRequestPipeline get() {
    return new DefaultUrlRequestPipeline(
        handler0Provider.get(),
        handler1Provider.get(),
        handler2Provider.get(),
        handler3Provider.get(),
        handler4Provider.get(),
        handler5Provider.get());
  }

  public static Factory<DefaultUrlRequestPipeline> create(
      Provider<RequestHandler> handler0Provider,
      Provider<RequestHandler> handler1Provider,
      Provider<RequestHandler> handler2Provider,
      Provider<RequestHandler> handler3Provider,
      Provider<RequestHandler> handler4Provider,
      Provider<RequestHandler> handler5Provider) {  
    return new DefaultUrlRequestPipeline_Factory(
        handler0Provider,
        handler1Provider,
        handler2Provider,
        handler3Provider,
        handler4Provider,
        handler5Provider);
  }
}
