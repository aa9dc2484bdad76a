/*
 * Lets Dagger create a UIThread by calling get, which builds a new instance each time; one shared
 * factory is reused.
 */
package com.k2.mobile.presentation;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {

  /**
   * The factory holds no state, so a single shared instance serves every create call.
   */
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return new UIThread();
  }
  
  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}
