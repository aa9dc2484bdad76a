/*
 * Fills the four injected fields of StandardMenu from their providers, including the presenter
 * field declared in BaseMenu. Providers are supplied once, through the constructor or create. Each
 * injectMembers call then pulls a value from every one of them.
 */
package com.k2.mobile.presentation.menu.standard;

import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;
import com.k2.mobile.domain.menu.presenters.standard.StandardMenuPresenter;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.settings.ApplicationSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandardMenu_MembersInjector implements MembersInjector<StandardMenu> {
  private final Provider<BaseMenuPresenter> presenterProvider;

  private final Provider<StandardMenuPresenter> standardPresenterProvider;

  private final Provider<TypefaceBuilder> typefaceProvider;

  private final Provider<ApplicationSettings> settingsProvider;

  public StandardMenu_MembersInjector(Provider<BaseMenuPresenter> presenterProvider, Provider<StandardMenuPresenter> standardPresenterProvider, Provider<TypefaceBuilder> typefaceProvider, Provider<ApplicationSettings> settingsProvider) {  

    // These asserts only run with Java assertions enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert standardPresenterProvider != null;
    this.standardPresenterProvider = standardPresenterProvider;
    assert typefaceProvider != null;
    this.typefaceProvider = typefaceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<StandardMenu> create(Provider<BaseMenuPresenter> presenterProvider, Provider<StandardMenuPresenter> standardPresenterProvider, Provider<TypefaceBuilder> typefaceProvider, Provider<ApplicationSettings> settingsProvider) {  
      return new StandardMenu_MembersInjector(presenterProvider, standardPresenterProvider, typefaceProvider, settingsProvider);
  }

  @Override
  public void injectMembers(StandardMenu instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because presenter is set here too, injecting a StandardMenu fills both presenters in a
    // single call. Calling it again reassigns all four fields with fresh get() results.
    instance.presenter = presenterProvider.get();
    instance.standardMenuPresenter = standardPresenterProvider.get();
    instance.typefaceBuilder = typefaceProvider.get();
    instance.settings = settingsProvider.get();
  }
}
