/*
 * Supplies the root app holder presenter: a RootAppHolderPresenter from the provider runs through
 * PresenterModule.provideRootAppHolderPresenter and is returned as
 * RootAppHolderContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.RootAppHolderContract;
import com.k2.mobile.domain.RootAppHolderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRootAppHolderPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<RootAppHolderPresenter> provider;

	public PresenterModule_ProvideRootAppHolderPresenterFactory(PresenterModule module, Provider<RootAppHolderPresenter> provider)
	{
		// The asserts act only with assertions enabled; otherwise a null module or provider is
		// stored and raises an exception on the first get().
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<RootAppHolderContract.Presenter> create(PresenterModule module, Provider<RootAppHolderPresenter> provider)
	{
		return new PresenterModule_ProvideRootAppHolderPresenterFactory(module, provider);
	}

	public RootAppHolderContract.Presenter provideRootAppHolderPresenter()
	{
		// The module result is null-checked; a null throws a NullPointerException with the message
		// below.
		return Preconditions
				.checkNotNull(this.module.provideRootAppHolderPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideRootAppHolderPresenter();
	}
}
