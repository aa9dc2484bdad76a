/*
 * Dagger Factory that builds a new ImageAnnotationPresenter on each get, passing in the Logger the
 * provider returns at that moment. create wraps a provider in such a factory.
 */
package com.k2.mobile.domain.custom_request_handling.image_annotation;

import com.k2.mobile.domain.logging.Logger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageAnnotationPresenter_Factory implements Factory<ImageAnnotationPresenter> {
  private final Provider<Logger> loggerProvider;

  public ImageAnnotationPresenter_Factory(Provider<Logger> loggerProvider) {  
    // This null check only runs when Java assertions are enabled.
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override 
  public ImageAnnotationPresenter get() {  
    return new ImageAnnotationPresenter(loggerProvider.get());
  }

  public static Factory<ImageAnnotationPresenter> create(Provider<Logger> loggerProvider) {  
    return new ImageAnnotationPresenter_Factory(loggerProvider);
  }
}
