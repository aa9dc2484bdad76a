/*
 * Supplies the web form presenter: a TaskFormPresenter from the provider is passed to
 * PresenterModule.provideTaskFormPresenter and returned as WebFormContract.Presenter.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.domain.webform.presenters.TaskFormPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideWebformPresenterFactory
		implements Factory
{
	private final PresenterModule module;

	private final Provider<TaskFormPresenter> provider;

	public PresenterModule_ProvideWebformPresenterFactory(PresenterModule module, Provider<TaskFormPresenter> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Wraps the constructor with a return type of Factory of WebFormContract.Presenter, which the
	 * raw class declaration lacks.
	 */
	public static Factory<WebFormContract.Presenter> create(PresenterModule module, Provider<TaskFormPresenter> provider)
	{
		return new PresenterModule_ProvideWebformPresenterFactory(module, provider);
	}

	public WebFormContract.Presenter provideWebFormPresenter()
	{
		// Each call repeats the provider and module calls, then throws a NullPointerException with
		// the message below if the result is null.
		return Preconditions
				.checkNotNull(this.module.provideTaskFormPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideWebFormPresenter();
	}
}
