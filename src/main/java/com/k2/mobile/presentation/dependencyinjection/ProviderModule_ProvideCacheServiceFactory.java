/*
 * Supplies a ServiceProvider by taking a CacheServiceProvider from the provider and passing it to
 * ProviderModule.provideCacheServiceProvider, the binding that carries @Named("ReminderService").
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.synchronisation.ServiceProvider;
import com.k2.mobile.presentation.webform.caching.CacheServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideCacheServiceFactory
		implements Factory
{
	private final ProviderModule module;

	private final Provider<CacheServiceProvider> provider;

	public ProviderModule_ProvideCacheServiceFactory(ProviderModule module, Provider<CacheServiceProvider> provider)
	{
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	/**
	 * Typed as Factory of ServiceProvider even though the class implements Factory raw.
	 */
	public static Factory<ServiceProvider> create(ProviderModule module, Provider<CacheServiceProvider> provider)
	{
		return new ProviderModule_ProvideCacheServiceFactory(module, provider);
	}

	public ServiceProvider provideCacheService()
	{
		// The module returns its argument as is, so this null check fails only if the provider
		// itself gave null, throwing a NullPointerException.
		return Preconditions.checkNotNull(this.module.provideCacheServiceProvider(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideCacheService();
	}
}
