/*
 * Supplies the log view presenter: a LogViewPresenter from the provider is run through
 * PresenterModule.provideLogViewPresenter and returned as LogContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.LogContract;
import com.k2.mobile.domain.logging.presenter.LogViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLogPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	/**
	 * Yields the concrete LogViewPresenter; it is read on every request and never in the
	 * constructor.
	 */
	private final Provider<LogViewPresenter> provider;

	public PresenterModule_ProvideLogPresenterFactory(PresenterModule module, Provider<LogViewPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<LogContract.Presenter> create(PresenterModule module, Provider<LogViewPresenter> provider)
	{
		return new PresenterModule_ProvideLogPresenterFactory(module, provider);
	}

	public LogContract.Presenter provideLogPresenter()
	{
		// If the module hands back null, checkNotNull throws a NullPointerException with the
		// message below.
		return Preconditions
				.checkNotNull(this.module.provideLogViewPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Raw Factory entry point; delegates to provideLogPresenter.
		return provideLogPresenter();
	}
}
