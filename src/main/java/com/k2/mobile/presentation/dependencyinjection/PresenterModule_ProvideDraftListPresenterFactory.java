/*
 * Supplies the drafts list presenter: a DraftsListPresenter taken from the provider is passed
 * through PresenterModule.provideDraftsListPresenter and returned as DraftsListContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.drafts.list.DraftsListContract;
import com.k2.mobile.domain.drafts.list.presenter.DraftsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDraftListPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<DraftsListPresenter> provider;

	public PresenterModule_ProvideDraftListPresenterFactory(PresenterModule module, Provider<DraftsListPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<DraftsListContract.Presenter> create(PresenterModule module, Provider<DraftsListPresenter> provider)
	{
		return new PresenterModule_ProvideDraftListPresenterFactory(module, provider);
	}

	public DraftsListContract.Presenter provideDraftListPresenter()
	{
		// A null from the module method makes checkNotNull throw a NullPointerException with the
		// message below rather than return null to the caller.
		return Preconditions
				.checkNotNull(this.module.provideDraftsListPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// get() satisfies the raw Factory interface with an Object return; the typed method above
		// does the work.
		return provideDraftListPresenter();
	}
}
