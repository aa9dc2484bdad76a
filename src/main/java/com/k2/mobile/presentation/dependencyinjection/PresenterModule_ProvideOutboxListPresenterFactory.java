/*
 * Supplies the outbox list presenter: an OutboxListPresenter from the provider goes through
 * PresenterModule.provideOutboxListPresenter and comes back as OutboxListContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.outbox.list.OutboxListContract;
import com.k2.mobile.domain.outbox.list.presenter.OutboxListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOutboxListPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<OutboxListPresenter> provider;

	public PresenterModule_ProvideOutboxListPresenterFactory(PresenterModule module, Provider<OutboxListPresenter> provider)
	{
		// Plain Java asserts, active only with assertions enabled; with them off, a null is stored
		// and fails on the first get().
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<OutboxListContract.Presenter> create(PresenterModule module, Provider<OutboxListPresenter> provider)
	{
		return new PresenterModule_ProvideOutboxListPresenterFactory(module, provider);
	}

	public OutboxListContract.Presenter provideOutboxListPresenter()
	{
		// The module result is checked for null before it is returned.
		return Preconditions
				.checkNotNull(this.module.provideOutboxListPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Fulfils the raw Factory contract by delegating to the typed method.
		return provideOutboxListPresenter();
	}
}
