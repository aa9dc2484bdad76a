package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the base menu presenter as the menu contract presenter for menu views.
 */
public final class PresenterModule_ProvideBaseMenuPresenterFactory
		implements Factory
{
	private PresenterModule module;

	private Provider<BaseMenuPresenter> provider;

	/**
	 * Each call asks the provider again, so whether one presenter is reused depends on that
	 * provider.
	 */
	public MenuContract.Presenter<MenuContract.BaseMenuView> provideBaseMenuPresenter()
	{
		// A null from the module throws NullPointerException here.
		return Preconditions
				.checkNotNull(this.module.provideBaseMenuPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideBaseMenuPresenter();
	}
}
