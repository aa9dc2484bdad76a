/*
 * Supplies ApplicationFormsContract.Presenter. Each get takes an AppFormsPresenter from its
 * provider and passes it through PresenterModule.provideAppFormsPresenter, which hands the same
 * object back.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.forms.ApplicationFormsContract;
import com.k2.mobile.domain.forms.presenters.AppFormsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAppFormsPresenterFactory
    implements Factory<ApplicationFormsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AppFormsPresenter> provider;

  public PresenterModule_ProvideAppFormsPresenterFactory(
      PresenterModule module, Provider<AppFormsPresenter> provider) {
    // These checks run only under assertions; with assertions off, a null module or provider is
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ApplicationFormsContract.Presenter get() {
    // No instance is cached here, and a null presenter raises NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideAppFormsPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationFormsContract.Presenter> create(
      PresenterModule module, Provider<AppFormsPresenter> provider) {
    return new PresenterModule_ProvideAppFormsPresenterFactory(module, provider);
  }
}
