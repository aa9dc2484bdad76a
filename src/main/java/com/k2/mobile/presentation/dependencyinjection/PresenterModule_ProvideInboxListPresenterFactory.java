/*
 * Supplies the inbox task list presenter: an InboxTaskListPresenter from the provider goes through
 * PresenterModule.provideInboxTaskListPresenter and comes back as InboxListContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.tasklist.inbox.InboxListContract;
import com.k2.mobile.domain.tasklist.inbox.presenters.InboxTaskListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideInboxListPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<InboxTaskListPresenter> provider;

	public PresenterModule_ProvideInboxListPresenterFactory(PresenterModule module, Provider<InboxTaskListPresenter> provider)
	{
		// Both checks are plain Java asserts, so with assertions disabled a null argument is
		// accepted here and only fails once get() dereferences it.
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<InboxListContract.Presenter> create(PresenterModule module, Provider<InboxTaskListPresenter> provider)
	{
		return new PresenterModule_ProvideInboxListPresenterFactory(module, provider);
	}

	public InboxListContract.Presenter provideInboxListPresenter()
	{
		return Preconditions
				.checkNotNull(this.module.provideInboxTaskListPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Delegates to the typed method so the raw Factory contract returns the same presenter.
		return provideInboxListPresenter();
	}
}
