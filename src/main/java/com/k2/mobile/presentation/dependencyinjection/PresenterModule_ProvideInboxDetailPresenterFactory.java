/*
 * Supplies the inbox task detail presenter by taking an InboxTaskDetailPresenter from its provider
 * and running it through PresenterModule.provideInboxTaskDetailPresenter, returned under
 * InboxDetailContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.tasklist.inbox.InboxDetailContract;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideInboxDetailPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	/**
	 * Source of the concrete presenter; it is asked once per get(), and whether that yields a new
	 * object depends on how it was bound.
	 */
	private final Provider<InboxTaskDetailPresenter> provider;

	public PresenterModule_ProvideInboxDetailPresenterFactory(PresenterModule module, Provider<InboxTaskDetailPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<InboxDetailContract.Presenter> create(PresenterModule module, Provider<InboxTaskDetailPresenter> provider)
	{
		return new PresenterModule_ProvideInboxDetailPresenterFactory(module, provider);
	}

	public InboxDetailContract.Presenter provideInboxDetailPresenter()
	{
		// checkNotNull turns a null from the module into a NullPointerException carrying the
		// message below.
		return Preconditions
				.checkNotNull(this.module.provideInboxTaskDetailPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideInboxDetailPresenter();
	}
}
