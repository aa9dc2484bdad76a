/*
 * Dagger factory: get() builds a new TypefaceBuilder from the provided Context on each call. Each
 * new builder loads both font files again in its constructor.
 */
package com.k2.mobile.presentation.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TypefaceBuilder_Factory implements Factory<TypefaceBuilder> {
  private final Provider<Context> contextProvider;

  public TypefaceBuilder_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TypefaceBuilder get() {
    return new TypefaceBuilder(contextProvider.get());
  }

  public static Factory<TypefaceBuilder> create(Provider<Context> contextProvider) {
    return new TypefaceBuilder_Factory(contextProvider);
  }
}
