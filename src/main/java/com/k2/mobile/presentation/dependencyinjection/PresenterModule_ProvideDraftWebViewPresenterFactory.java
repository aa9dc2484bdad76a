/*
 * Supplies the drafts web view presenter: each request pulls a DraftsWebViewPresenter from the
 * provider and hands it to PresenterModule.provideDraftsWebViewPresenter, which returns it as
 * DraftsWebViewContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDraftWebViewPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<DraftsWebViewPresenter> provider;

	public PresenterModule_ProvideDraftWebViewPresenterFactory(PresenterModule module, Provider<DraftsWebViewPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Returns a new instance typed as Factory of DraftsWebViewContract.Presenter, giving callers a
	 * typed handle although the class itself implements Factory raw.
	 */
	public static Factory<DraftsWebViewContract.Presenter> create(PresenterModule module, Provider<DraftsWebViewPresenter> provider)
	{
		return new PresenterModule_ProvideDraftWebViewPresenterFactory(module, provider);
	}

	public DraftsWebViewContract.Presenter provideDraftWebViewPresenter()
	{
		// The module call runs on every request, and its result is checked for null before it is
		// returned.
		return Preconditions
				.checkNotNull(this.module.provideDraftsWebViewPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideDraftWebViewPresenter();
	}
}
