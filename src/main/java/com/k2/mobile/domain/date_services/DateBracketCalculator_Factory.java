/*
 * Dagger Factory that creates a new DateBracketCalculator on each get, injecting the
 * StringResourceAtm the provider returns at that moment. Because the calculator fixes its
 * reference time in its constructor, each instance compares dates against its own creation time.
 */
package com.k2.mobile.domain.date_services;

import com.k2.mobile.domain.common.StringResourceAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DateBracketCalculator_Factory implements Factory<DateBracketCalculator> {
  private final Provider<StringResourceAtm> stringResourceProvider;

  public DateBracketCalculator_Factory(Provider<StringResourceAtm> stringResourceProvider) {  
    // This null check only runs when Java assertions are enabled.
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override 
  public DateBracketCalculator get() {  
    return new DateBracketCalculator(stringResourceProvider.get());
  }

  public static Factory<DateBracketCalculator> create(Provider<StringResourceAtm> stringResourceProvider) {  
    return new DateBracketCalculator_Factory(stringResourceProvider);
  }
}
