/*
 * Supplies ApplicationFormWebViewContract.Presenter by taking an AppFormWebViewPresenter from its
 * provider and returning it through PresenterModule.provideAppFormWebViewPresenter, which passes
 * it back unchanged.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAppFormWebViewPresenterFactory
    implements Factory<ApplicationFormWebViewContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AppFormWebViewPresenter> provider;

  public PresenterModule_ProvideAppFormWebViewPresenterFactory(
      PresenterModule module, Provider<AppFormWebViewPresenter> provider) {
    // This is checked only with assertions enabled; otherwise a null would throw later, in get.
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public ApplicationFormWebViewContract.Presenter get() {
    // Because the module method is unscoped, every get asks the provider anew, and a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAppFormWebViewPresenter(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationFormWebViewContract.Presenter> create(
      PresenterModule module, Provider<AppFormWebViewPresenter> provider) {
    return new PresenterModule_ProvideAppFormWebViewPresenterFactory(module, provider);
  }
}
