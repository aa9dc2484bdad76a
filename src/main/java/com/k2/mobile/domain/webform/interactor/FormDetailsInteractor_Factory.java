/*
 * Dagger factory that builds a new FormDetailsInteractor on each get call from the web service and
 * form-name extractor Providers it holds.
 */
package com.k2.mobile.domain.webform.interactor;

import com.k2.mobile.domain.common.K2ApiWebService;
import com.k2.mobile.domain.webform.FormNameExtractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDetailsInteractor_Factory implements Factory {
  private final Provider<K2ApiWebService> apiWebServiceProvider;
  private final Provider<FormNameExtractor> formNameExtractorProvider;

  public FormDetailsInteractor_Factory(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {  
    // These asserts run only with JVM assertions enabled, so a null provider can otherwise slip
    // through and fail inside get.
    assert apiWebServiceProvider != null;
    this.apiWebServiceProvider = apiWebServiceProvider;
    assert formNameExtractorProvider != null;
    this.formNameExtractorProvider = formNameExtractorProvider;
  }

  @Override
  public FormDetailsInteractor get() {  
    return new FormDetailsInteractor(
        apiWebServiceProvider.get(),
        formNameExtractorProvider.get());
  }

  public static Factory<FormDetailsInteractor> create(
      Provider<K2ApiWebService> apiWebServiceProvider,
      Provider<FormNameExtractor> formNameExtractorProvider) {  
    // Returns the same factory the constructor would, typed as Factory<FormDetailsInteractor>.
    return new FormDetailsInteractor_Factory(apiWebServiceProvider, formNameExtractorProvider);
  }
}
