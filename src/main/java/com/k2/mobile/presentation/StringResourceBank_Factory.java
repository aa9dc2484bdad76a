/*
 * Lets Dagger create a StringResourceBank by calling get, which builds a new instance each time
 * from the Context provider's current value.
 */
package com.k2.mobile.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResourceBank_Factory implements Factory<StringResourceBank> {
  private final Provider<Context> contextProvider;  
  
  public StringResourceBank_Factory(Provider<Context> contextProvider)  {

    // Checked only when Java assertions are on; otherwise a null provider passes here and fails
    // later in get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;  
  }
  
  @Override
  public StringResourceBank get() {
    // Calls the provider on every get, so there is no caching at this level and each call returns
    // a new bank.
    return new StringResourceBank(contextProvider.get());
  }
  
  public static Factory<StringResourceBank> create(Provider<Context> contextProvider) {
    return new StringResourceBank_Factory(contextProvider);
  }
}
