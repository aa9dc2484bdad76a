/*
 * Supplies the preview features presenter: a PreviewFeaturesPresenter from the provider is passed
 * to PresenterModule.providePreviewFeaturesPresenter and returned as
 * PreviewFeaturesContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesContract;
import com.k2.mobile.domain.settings.preview_features.PreviewFeaturesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePreviewFeaturesPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	/**
	 * Asked for the concrete presenter once per get(); this factory keeps no reference to the
	 * result.
	 */
	private final Provider<PreviewFeaturesPresenter> provider;

	public PresenterModule_ProvidePreviewFeaturesPresenterFactory(PresenterModule module, Provider<PreviewFeaturesPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<PreviewFeaturesContract.Presenter> create(PresenterModule module, Provider<PreviewFeaturesPresenter> provider)
	{
		return new PresenterModule_ProvidePreviewFeaturesPresenterFactory(module, provider);
	}

	public PreviewFeaturesContract.Presenter providePreviewFeaturesPresenter()
	{
		// A null module result triggers a NullPointerException with the message below rather than
		// a null return.
		return Preconditions
				.checkNotNull(this.module.providePreviewFeaturesPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Raw Factory entry point delegating to the typed method.
		return providePreviewFeaturesPresenter();
	}
}
