/*
 * Supplies the base menu presenter as MenuContract.Presenter of BaseMenuView: each get() takes a
 * BaseMenuPresenter from the stored provider and passes it to
 * PresenterModule.provideBaseMenuPresenter. Nothing is cached here, so every request repeats that
 * call.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.menu.MenuContract;
import com.k2.mobile.domain.menu.presenters.BaseMenuPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideBaseMenuPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<BaseMenuPresenter> provider;

	public PresenterModule_ProvideBaseMenuPresenterFactory(PresenterModule module, Provider<BaseMenuPresenter> provider)
	{
		// These asserts run only when the JVM has assertions enabled; otherwise a null module or
		// provider is kept and shows up as an exception on the first get().
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<MenuContract.Presenter<MenuContract.BaseMenuView>> create(PresenterModule module, Provider<BaseMenuPresenter> provider)
	{
		return new PresenterModule_ProvideBaseMenuPresenterFactory(module, provider);
	}

	public MenuContract.Presenter<MenuContract.BaseMenuView> provideBaseMenuPresenter()
	{
		return Preconditions
				.checkNotNull(this.module.provideBaseMenuPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideBaseMenuPresenter();
	}
}
