package com.k2.mobile.presentation.services;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one INSTANCE suffices. get() still builds a new DefaultBuildServices.
 */
public final class DefaultBuildServices_Factory implements Factory<DefaultBuildServices> {
  private static final DefaultBuildServices_Factory INSTANCE = new DefaultBuildServices_Factory();

  @Override
  public DefaultBuildServices get() {
    return new DefaultBuildServices();
  }

  public static Factory<DefaultBuildServices> create() {
    return INSTANCE;
  }
}
