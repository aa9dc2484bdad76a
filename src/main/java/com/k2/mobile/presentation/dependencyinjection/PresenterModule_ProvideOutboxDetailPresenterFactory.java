/*
 * Supplies the outbox detail presenter by running an OutboxDetailPresenter from the provider
 * through PresenterModule.provideOutboxDetailPresenter and returning it as
 * OutboxDetailContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.outbox.detail.OutboxDetailContract;
import com.k2.mobile.domain.outbox.detail.presenter.OutboxDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOutboxDetailPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<OutboxDetailPresenter> provider;

	/**
	 * Stores the module and the provider; the module method is not called here, only on get().
	 */
	public PresenterModule_ProvideOutboxDetailPresenterFactory(PresenterModule module, Provider<OutboxDetailPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<OutboxDetailContract.Presenter> create(PresenterModule module, Provider<OutboxDetailPresenter> provider)
	{
		return new PresenterModule_ProvideOutboxDetailPresenterFactory(module, provider);
	}

	public OutboxDetailContract.Presenter provideOutboxDetailPresenter()
	{
		// checkNotNull passes a non-null presenter through unchanged and throws a
		// NullPointerException with the message below on null.
		return Preconditions
				.checkNotNull(this.module.provideOutboxDetailPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideOutboxDetailPresenter();
	}
}
