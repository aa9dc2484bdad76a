/*
 * Supplies the settings presenter by passing a SettingsPresenter from its provider to
 * PresenterModule.provideSettingsPresenter and returning the result as SettingsContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.settings.SettingsContract;
import com.k2.mobile.domain.settings.SettingsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	/**
	 * Consulted on every get(); this factory stores no presenter itself.
	 */
	private final Provider<SettingsPresenter> provider;

	public PresenterModule_ProvideSettingsPresenterFactory(PresenterModule module, Provider<SettingsPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<SettingsContract.Presenter> create(PresenterModule module, Provider<SettingsPresenter> provider)
	{
		return new PresenterModule_ProvideSettingsPresenterFactory(module, provider);
	}

	public SettingsContract.Presenter provideSettingsPresenter()
	{
		// A null from the module throws a NullPointerException with the given message.
		return Preconditions.checkNotNull(this.module.provideSettingsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		// Raw Factory entry point; delegates to the typed method.
		return provideSettingsPresenter();
	}
}
