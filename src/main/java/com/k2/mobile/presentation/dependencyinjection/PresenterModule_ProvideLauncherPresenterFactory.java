/*
 * Supplies the launcher presenter by passing a LaunchPresenter from its provider to
 * PresenterModule.provideLaunchPresenter and returning the result as LauncherContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.launcher.LaunchPresenter;
import com.k2.mobile.domain.launcher.LauncherContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLauncherPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<LaunchPresenter> provider;

	public PresenterModule_ProvideLauncherPresenterFactory(PresenterModule module, Provider<LaunchPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Static shortcut for the constructor whose return type restores the Factory type argument
	 * that the class declaration leaves raw.
	 */
	public static Factory<LauncherContract.Presenter> create(PresenterModule module, Provider<LaunchPresenter> provider)
	{
		return new PresenterModule_ProvideLauncherPresenterFactory(module, provider);
	}

	public LauncherContract.Presenter provideLauncherPresenter()
	{
		// Rejects a null module result with a NullPointerException using the given message.
		return Preconditions.checkNotNull(this.module.provideLaunchPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideLauncherPresenter();
	}
}
