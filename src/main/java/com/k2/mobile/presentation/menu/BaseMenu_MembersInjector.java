/*
 * Fills BaseMenu's injected presenter field from a provider whenever injectMembers is called.
 */
package com.k2.mobile.presentation.menu;

import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMenu_MembersInjector implements MembersInjector<BaseMenu> {
  private final Provider<BaseMenuPresenter> presenterProvider;

  public BaseMenu_MembersInjector(Provider<BaseMenuPresenter> presenterProvider) {  

    // This assert only checks when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseMenu> create(Provider<BaseMenuPresenter> presenterProvider) {  
      return new BaseMenu_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMenu instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new get() from the provider. Whether that yields a new presenter depends
    // on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
