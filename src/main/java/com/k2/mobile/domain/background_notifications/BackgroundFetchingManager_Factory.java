/*
 * Dagger factory for BackgroundFetchingManager. It keeps one provider per constructor argument,
 * and on every get or newInstance call it pulls a value from each and constructs a new manager,
 * with no caching of its own. The static create method wraps the seven providers in a factory.
 */
package com.k2.mobile.domain.background_notifications;

import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.services.lifecycle.ApplicationLifecycleManager;
import com.k2.mobile.domain.settings.PreferencesAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get is declared to return Object.
 */
public final class BackgroundFetchingManager_Factory implements Factory {
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<BackgroundFetchingInteractor> interactorProvider;
  private final Provider<ApplicationLifecycleManager> lifecycleProvider;
  private final Provider<PreferencesAtm> preferencesProvider;
  private final Provider<EventBusProvider> eventBusProvider;
  private final Provider<NotificationRegistrationService> notificationProvider;
  private final Provider<UnseenTaskCounter> unseenCounterProvider;

  public BackgroundFetchingManager_Factory(
      Provider<LoginService> loginServiceProvider,
      Provider<BackgroundFetchingInteractor> interactorProvider,
      Provider<ApplicationLifecycleManager> lifecycleProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<NotificationRegistrationService> notificationProvider,
      Provider<UnseenTaskCounter> unseenCounterProvider) {
    // Each assert runs only when Java assertions are enabled. With them off, a null provider is
    // accepted here and throws only when newInstance calls get on it.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert lifecycleProvider != null;
    this.lifecycleProvider = lifecycleProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
    assert unseenCounterProvider != null;
    this.unseenCounterProvider = unseenCounterProvider;
  }

  public BackgroundFetchingManager newInstance() {
    // Values are passed in the manager constructor's parameter order, starting with the login
    // service and ending with the unseen-task counter.
    return new BackgroundFetchingManager(
        loginServiceProvider.get(),
        interactorProvider.get(),
        lifecycleProvider.get(),
        preferencesProvider.get(),
        eventBusProvider.get(),
        notificationProvider.get(),
        unseenCounterProvider.get());
  }

  /**
   * Delegates to newInstance, so each call yields a separate manager.
   */
  @Override
  public Object get() {
    return newInstance();
  }

  /**
   * Returns the same object the constructor would, typed as Factory<BackgroundFetchingManager>.
   */
  public static Factory<BackgroundFetchingManager> create(
      Provider<LoginService> loginServiceProvider,
      Provider<BackgroundFetchingInteractor> interactorProvider,
      Provider<ApplicationLifecycleManager> lifecycleProvider,
      Provider<PreferencesAtm> preferencesProvider,
      Provider<EventBusProvider> eventBusProvider,
      Provider<NotificationRegistrationService> notificationProvider,
      Provider<UnseenTaskCounter> unseenCounterProvider) {
    return new BackgroundFetchingManager_Factory(
        loginServiceProvider,
        interactorProvider,
        lifecycleProvider,
        preferencesProvider,
        eventBusProvider,
        notificationProvider,
        unseenCounterProvider);
  }
}
