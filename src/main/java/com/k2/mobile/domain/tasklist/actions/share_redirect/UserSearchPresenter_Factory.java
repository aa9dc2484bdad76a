/*
 * Dagger factory that builds a new UserSearchPresenter on each get from the interactor its
 * provider yields at that moment. The static create method wraps the constructor.
 */
package com.k2.mobile.domain.tasklist.actions.share_redirect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSearchPresenter_Factory implements Factory<UserSearchPresenter> {
  private final Provider<UserSearchInteractor> interactorProvider;

  public UserSearchPresenter_Factory(Provider<UserSearchInteractor> interactorProvider) {
    // Enforced only with JVM assertions enabled.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public UserSearchPresenter get() {
    return new UserSearchPresenter(interactorProvider.get());
  }

  public static Factory<UserSearchPresenter> create(Provider<UserSearchInteractor> interactorProvider) {
    return new UserSearchPresenter_Factory(interactorProvider);
  }
}
