/*
 * Supplies the root app content presenter by passing a RootAppContentPresenter from the provider
 * to PresenterModule.provideRootAppContentPresenter and returning it as
 * RootAppContentContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.RootAppContentContract;
import com.k2.mobile.domain.RootAppContentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRootAppContentPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<RootAppContentPresenter> provider;

	public PresenterModule_ProvideRootAppContentPresenterFactory(PresenterModule module, Provider<RootAppContentPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Returns a new instance typed as Factory of RootAppContentContract.Presenter, since the class
	 * declaration implements Factory raw.
	 */
	public static Factory<RootAppContentContract.Presenter> create(PresenterModule module, Provider<RootAppContentPresenter> provider)
	{
		return new PresenterModule_ProvideRootAppContentPresenterFactory(module, provider);
	}

	public RootAppContentContract.Presenter provideRootAppContentPresenter()
	{
		// Throws a NullPointerException with the message below if the module returns null.
		return Preconditions
				.checkNotNull(this.module.provideRootAppContentPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Returns Object to meet the raw Factory signature.
		return provideRootAppContentPresenter();
	}
}
