/*
 * Builds AuthenticationPresenter instances for dependency injection from five providers, one per
 * constructor argument. The constructor keeps the providers, get() resolves each one and calls the
 * presenter's constructor, and create() is a static shortcut to the constructor. Nothing is
 * cached: each get() call makes a new presenter and asks every provider again. The new presenter
 * therefore reads the server and username the LoginService holds at that moment.
 */
package com.k2.mobile.domain.auth.re_auth;

import com.k2.mobile.domain.auth.services.AuthenticateUserInteractor;
import com.k2.mobile.domain.auth.services.LoginService;
import com.k2.mobile.domain.auth.timeout.OfflineAuthenticationInteractor;
import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.StringResourceAtm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationPresenter_Factory implements Factory<AuthenticationPresenter> {
  private final Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider;
  
  private final Provider<OfflineAuthenticationInteractor> offlineAuthenticationInteractorProvider;
  
  private final Provider<NetworkAvailability> networkAvailabilityProvider;
  
  private final Provider<StringResourceAtm> stringResourceAtmProvider;
  
  private final Provider<LoginService> loginServiceProvider;

  public AuthenticationPresenter_Factory(
      Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider,
      Provider<OfflineAuthenticationInteractor> offlineAuthenticationInteractorProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<LoginService> loginServiceProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, in get().
    assert authenticateUserInteractorProvider != null;
    this.authenticateUserInteractorProvider = authenticateUserInteractorProvider;
    assert offlineAuthenticationInteractorProvider != null;
    this.offlineAuthenticationInteractorProvider = offlineAuthenticationInteractorProvider;
    assert networkAvailabilityProvider != null;
    this.networkAvailabilityProvider = networkAvailabilityProvider;
    assert stringResourceAtmProvider != null;
    this.stringResourceAtmProvider = stringResourceAtmProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public AuthenticationPresenter get() {
    // Arguments follow the presenter constructor's parameter order, so adding or reordering a
    // dependency there must be matched here and in create().
    return new AuthenticationPresenter(
        authenticateUserInteractorProvider.get(),
        offlineAuthenticationInteractorProvider.get(),
        networkAvailabilityProvider.get(),
        stringResourceAtmProvider.get(),
        loginServiceProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface, so callers depend only on get().
   */
  public static Factory<AuthenticationPresenter> create(
      Provider<AuthenticateUserInteractor> authenticateUserInteractorProvider,
      Provider<OfflineAuthenticationInteractor> offlineAuthenticationInteractorProvider,
      Provider<NetworkAvailability> networkAvailabilityProvider,
      Provider<StringResourceAtm> stringResourceAtmProvider,
      Provider<LoginService> loginServiceProvider) {
    return new AuthenticationPresenter_Factory(
        authenticateUserInteractorProvider,
        offlineAuthenticationInteractorProvider,
        networkAvailabilityProvider,
        stringResourceAtmProvider,
        loginServiceProvider);
  }
}
