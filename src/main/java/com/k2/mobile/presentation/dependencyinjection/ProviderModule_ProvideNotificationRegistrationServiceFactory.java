/*
 * Supplies the NotificationRegistrationService binding. On each get() it obtains a
 * PushRegistrationService from its provider, passes it to
 * ProviderModule.provideNotificationRegistrationService and returns the result after a null check.
 * The module and the provider come in through the constructor or create() and stay fixed
 * afterwards.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.presentation.background_notifications.PushRegistrationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ProviderModule_ProvideNotificationRegistrationServiceFactory
    implements Factory<NotificationRegistrationService> {
  private final ProviderModule module;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  public ProviderModule_ProvideNotificationRegistrationServiceFactory(
      ProviderModule module, Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    assert module != null;
    this.module = module;
    assert pushRegistrationServiceProvider != null;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
  }

  @Override
  public NotificationRegistrationService get() {
    // The provider is queried before the module method runs, so an exception thrown while building
    // the PushRegistrationService escapes before the module is reached. A null from the module
    // throws NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationRegistrationService(pushRegistrationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationRegistrationService> create(
      ProviderModule module, Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    return new ProviderModule_ProvideNotificationRegistrationServiceFactory(
        module, pushRegistrationServiceProvider);
  }
}
