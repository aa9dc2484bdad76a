/*
 * Dagger factory whose get() builds a new FragmentBrowserManager on each call, using its
 * no-argument constructor.
 */
package com.k2.mobile.presentation.services;

import dagger.internal.Factory;

public final class FragmentBrowserManager_Factory implements Factory<FragmentBrowserManager> {
  private static final FragmentBrowserManager_Factory INSTANCE = new FragmentBrowserManager_Factory();

  @Override
  public FragmentBrowserManager get() {
    return new FragmentBrowserManager();
  }
}
