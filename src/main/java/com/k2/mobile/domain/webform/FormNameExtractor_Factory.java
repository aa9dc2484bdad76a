/*
 * Dagger factory whose create() returns one shared instance. Each get() builds a new
 * FormNameExtractor.
 */
package com.k2.mobile.domain.webform;

import dagger.internal.Factory;

public final class FormNameExtractor_Factory implements Factory<FormNameExtractor> {
  private static final FormNameExtractor_Factory INSTANCE = new FormNameExtractor_Factory();

  @Override
  public FormNameExtractor get() {
    return new FormNameExtractor();
  }

  public static Factory<FormNameExtractor> create() {
    return INSTANCE;
  }
}
