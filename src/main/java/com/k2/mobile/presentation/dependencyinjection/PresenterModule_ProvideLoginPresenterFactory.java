/*
 * Supplies the login presenter by taking a LoginPresenter from presenterProvider and passing it to
 * PresenterModule.provideLoginPresenter, which returns it as LoginContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.auth.LoginContract;
import com.k2.mobile.domain.auth.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<LoginPresenter> presenterProvider;

	public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module, Provider<LoginPresenter> presenterProvider)
	{
		// The asserts check only when assertions are enabled; with them off, a null argument is
		// stored and raises an exception on the first get().
		assert module != null;
		this.module = module;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static Factory<LoginContract.Presenter> create(PresenterModule module, Provider<LoginPresenter> presenterProvider)
	{
		return new PresenterModule_ProvideLoginPresenterFactory(module, presenterProvider);
	}

	public LoginContract.Presenter provideLoginPresenter()
	{
		return Preconditions
				.checkNotNull(this.module.provideLoginPresenter(this.presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Raw Factory entry point, so it returns Object.
		return provideLoginPresenter();
	}
}
