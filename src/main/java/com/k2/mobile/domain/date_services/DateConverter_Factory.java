/*
 * Dagger Factory for DateConverter: create returns one shared factory instance, while each get
 * builds a fresh DateConverter, which needs no dependencies.
 */
package com.k2.mobile.domain.date_services;

import dagger.internal.Factory;

public final class DateConverter_Factory implements Factory<DateConverter> {
  private static final DateConverter_Factory instance = new DateConverter_Factory();

  @Override public DateConverter get() {  
    return new DateConverter();
  }

  public static Factory<DateConverter> create() {  
    return instance;
  }
}
