/*
 * Supplies the offline features presenter: an OfflineFeaturesPresenter from the provider is passed
 * to PresenterModule.provideOfflineFeaturesPresenter and returned as
 * OfflineFeaturesContract.Presenter. Nothing is cached, so each get() repeats the provider and
 * module calls.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesContract;
import com.k2.mobile.domain.settings.offline_features.OfflineFeaturesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOfflineFeaturesPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<OfflineFeaturesPresenter> provider;

	public PresenterModule_ProvideOfflineFeaturesPresenterFactory(PresenterModule module, Provider<OfflineFeaturesPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Builds the same object as the constructor, but typed as Factory of
	 * OfflineFeaturesContract.Presenter.
	 */
	public static Factory<OfflineFeaturesContract.Presenter> create(PresenterModule module, Provider<OfflineFeaturesPresenter> provider)
	{
		return new PresenterModule_ProvideOfflineFeaturesPresenterFactory(module, provider);
	}

	public OfflineFeaturesContract.Presenter provideOfflineFeaturesPresenter()
	{
		// A null from the module raises a NullPointerException with the message below instead of
		// being returned.
		return Preconditions
				.checkNotNull(this.module.provideOfflineFeaturesPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideOfflineFeaturesPresenter();
	}
}
