/*
 * Builds WebFormClientHandler instances for Dagger: it holds one Provider per constructor argument
 * and draws a value from each at every get call. The constructor marks its RequestHandler argument
 * @Named("attachmentDownload"), so the request handler provider passed in must supply that named
 * binding.
 */
package com.k2.mobile.domain.webform.interactor;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.custom_request_handling.handlers.RequestHandler;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.webform.caching.ResponseExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebFormClientHandler_Factory implements Factory {
  private final Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<RequestHandler> requestHandlerProvider;
  private final Provider<ResponseExtractor> responseExtractorProvider;

  public WebFormClientHandler_Factory(
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<RequestHandler> requestHandlerProvider,
      Provider<ResponseExtractor> responseExtractorProvider) {  
    // Asserts run only when JVM assertions are enabled. Without them a null provider is accepted
    // and fails only when get dereferences it.
    assert offlineFormsDataStoreProvider != null;
    this.offlineFormsDataStoreProvider = offlineFormsDataStoreProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert requestHandlerProvider != null;
    this.requestHandlerProvider = requestHandlerProvider;
    assert responseExtractorProvider != null;
    this.responseExtractorProvider = responseExtractorProvider;
  }

  @Override
  public WebFormClientHandler get() {  
    // The arguments follow the constructor order: data store, login service, logger, request
    // handler, response extractor. Each call makes a new handler with its own online flag and
    // JavaScript client.
    return new WebFormClientHandler(
        offlineFormsDataStoreProvider.get(),
        loginServiceProvider.get(),
        loggerProvider.get(),
        requestHandlerProvider.get(),
        responseExtractorProvider.get());
  }

  public static Factory<WebFormClientHandler> create(
      Provider<OfflineFormsDataStore> offlineFormsDataStoreProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Logger> loggerProvider,
      Provider<RequestHandler> requestHandlerProvider,
      Provider<ResponseExtractor> responseExtractorProvider) {  
    return new WebFormClientHandler_Factory(
        offlineFormsDataStoreProvider,
        loginServiceProvider,
        loggerProvider,
        requestHandlerProvider,
        responseExtractorProvider);
  }
}
