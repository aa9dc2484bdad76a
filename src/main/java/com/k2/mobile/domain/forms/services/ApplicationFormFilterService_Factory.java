/*
 * Dagger factory for the filter service: create returns one shared static factory, and each get
 * call constructs a new service.
 */
package com.k2.mobile.domain.forms.services;

import dagger.internal.Factory;

public final class ApplicationFormFilterService_Factory implements Factory<ApplicationFormFilterService> {
  private static final ApplicationFormFilterService_Factory INSTANCE = new ApplicationFormFilterService_Factory();

  @Override
  public ApplicationFormFilterService get() {
    return new ApplicationFormFilterService();
  }

  public static Factory<ApplicationFormFilterService> create() {
    return INSTANCE;
  }
}
