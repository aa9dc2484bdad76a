/*
 * Dagger Factory that builds RootAppHolderPresenter from javax.inject Providers for its eleven
 * constructor arguments. get() resolves ten of them to values and builds a new presenter each
 * time. The Timer provider is passed on unresolved, so the presenter asks it for a Timer on each
 * filterTasks call. create is a static shortcut to the constructor.
 */
package com.k2.mobile.domain;

import com.k2.mobile.domain.background_notifications.NotificationRegistrationService;
import com.k2.mobile.domain.common.DeviceDetailsManager;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.menu.MenuEventListener;
import com.k2.mobile.domain.settings.PreferencesAtm;
import com.k2.mobile.domain.synchronisation.ServiceProvider;

import dagger.internal.Factory;

import java.util.Timer;

import javax.inject.Provider;

/**
 * No presenter is cached; every get() builds a new one, and its constructor registers the menu
 * event listener again.
 */
public final class RootAppHolderPresenter_Factory implements Factory<RootAppHolderPresenter> {
  /**
   * Both service providers share the type ServiceProvider; which named binding each carries
   * depends only on the argument position given to create.
   */
  private final Provider<ServiceProvider> primaryServiceProvider;

  private final Provider<EventBusProvider> eventBusProvider;

  private final Provider<ServiceProvider> secondaryServiceProvider;

  private final Provider<DeviceDetailsManager> deviceDetailsProvider;

  /**
   * Forwarded to the presenter unchanged, so how Timers are created is left to this provider.
   */
  private final Provider<Timer> timerProvider;

  private final Provider<PreferencesAtm> preferencesProvider;

  private final Provider<MenuEventListener> menuEventListenerProvider;

  private final Provider<NotificationRegistrationService> notificationRegistrationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<NetworkAvailability> networkAvailabilityProvider;

  private final Provider<StringResourceAtm> stringResourceProvider;

  public RootAppHolderPresenter_Factory(
      Provider<ServiceProvider> primaryServiceProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<ServiceProvider> secondaryServiceProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<Timer> timerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<MenuEventListener> menuEventListenerProvider,
      Provider<NotificationRegistrationService> notificationRegistrationProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert primaryServiceProvider != null;
    this.primaryServiceProvider = primaryServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert secondaryServiceProvider != null;
    this.secondaryServiceProvider = secondaryServiceProvider;
    assert deviceDetailsProvider != null;
    this.deviceDetailsProvider = deviceDetailsProvider;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert menuEventListenerProvider != null;
    this.menuEventListenerProvider = menuEventListenerProvider;
    assert notificationRegistrationProvider != null;
    this.notificationRegistrationProvider = notificationRegistrationProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert stringResourceProvider != null;
    this.stringResourceProvider = stringResourceProvider;
  }

  @Override
  public RootAppHolderPresenter get() {
    // Order follows the presenter constructor: primary service, event bus, secondary service,
    // device details, timer provider, preferences, menu listener, notifications, logger, network,
    // string resources.
    return new RootAppHolderPresenter(
        primaryServiceProvider.get(),
        eventBusProvider.get(),
        secondaryServiceProvider.get(),
        deviceDetailsProvider.get(),
        timerProvider,
        preferencesProvider.get(),
        menuEventListenerProvider.get(),
        notificationRegistrationProvider.get(),
        loggerProvider.get(),
        networkAvailabilityProvider.get(),
        stringResourceProvider.get());
  }

  /**
   * Same arguments and order as the constructor; swapping the two ServiceProvider arguments would
   * swap the "WorkflowService" and "ReminderService" roles.
   */
  public static Factory<RootAppHolderPresenter> create(
      Provider<ServiceProvider> primaryServiceProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<ServiceProvider> secondaryServiceProvider,
      Provider<DeviceDetailsManager> deviceDetailsProvider,
      Provider<Timer> timerProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<MenuEventListener> menuEventListenerProvider,
      Provider<NotificationRegistrationService> notificationRegistrationProvider,
      Provider<Logger> loggerProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceProvider) {
    return new RootAppHolderPresenter_Factory(
        primaryServiceProvider,
        eventBusProvider,
        secondaryServiceProvider,
        deviceDetailsProvider,
        timerProvider,
        preferencesProvider,
        menuEventListenerProvider,
        notificationRegistrationProvider,
        loggerProvider,
        networkAvailabilityProvider,
        stringResourceProvider);
  }
}
