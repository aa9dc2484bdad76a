/*
 * Dagger factory that builds a FormListConverterService from a string-resources provider; create
 * wraps the given provider in a new factory.
 */
package com.k2.mobile.domain.forms.services;

import com.k2.mobile.domain.common.StringResourceAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormListConverterService_Factory implements Factory<FormListConverterService> {
  private final Provider<StringResourceAtm> stringResourcesProvider;

  public FormListConverterService_Factory(Provider<StringResourceAtm> stringResourcesProvider) {  
    // This null check only runs when the JVM has assertions enabled.
    assert stringResourcesProvider != null;
    this.stringResourcesProvider = stringResourcesProvider;
  }

  @Override
  public FormListConverterService get() {  
    // The provider is queried on every get, so each service receives whatever instance it supplies
    // at that moment.
    return new FormListConverterService(stringResourcesProvider.get());
  }

  public static Factory<FormListConverterService> create(Provider<StringResourceAtm> stringResourcesProvider) {  
    return new FormListConverterService_Factory(stringResourcesProvider);
  }
}
