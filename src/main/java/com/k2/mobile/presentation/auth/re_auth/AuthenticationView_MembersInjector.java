/*
 * Fills an AuthenticationView's presenter and typeface builder from two providers held since
 * construction. The view's constructor calls the presenter right after its component's inject
 * call, so both fields need to be set by then.
 */
package com.k2.mobile.presentation.auth.re_auth;

import com.k2.mobile.domain.auth.re_auth.AuthenticationPresenter;
import com.k2.mobile.presentation.services.TypefaceBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the presenter and the typeface builder into AuthenticationView's fields.
 */
public final class AuthenticationView_MembersInjector implements MembersInjector<AuthenticationView> {
  private final Provider<AuthenticationPresenter> presenterProvider;
  private final Provider<TypefaceBuilder> typefaceBuilderProvider;

  public AuthenticationView_MembersInjector(
      Provider<AuthenticationPresenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert typefaceBuilderProvider != null;
    this.typefaceBuilderProvider = typefaceBuilderProvider;
  }

  public static MembersInjector<AuthenticationView> create(
      Provider<AuthenticationPresenter> presenterProvider,
      Provider<TypefaceBuilder> typefaceBuilderProvider) {
    return new AuthenticationView_MembersInjector(presenterProvider, typefaceBuilderProvider);
  }

  @Override
  public void injectMembers(AuthenticationView instance) {
    // A null target fails here before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh results from the providers rather than reusing earlier ones.
    instance.presenter = presenterProvider.get();
    instance.typefaceBuilder = typefaceBuilderProvider.get();
  }
}
