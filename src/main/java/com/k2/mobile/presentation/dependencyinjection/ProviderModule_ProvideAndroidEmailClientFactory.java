/*
 * Supplies the EmailClient binding: each get() takes an AndroidEmailClient from the provider and
 * passes it to ProviderModule.provideEmailClient, which returns it unchanged as EmailClient.
 */
package com.k2.mobile.presentation.dependencyinjection;

import com.k2.mobile.domain.logging.EmailClient;
import com.k2.mobile.presentation.services.AndroidEmailClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderModule_ProvideAndroidEmailClientFactory
		implements Factory
{
	private final ProviderModule module;

	private final Provider<AndroidEmailClient> provider;

	public ProviderModule_ProvideAndroidEmailClientFactory(ProviderModule module, Provider<AndroidEmailClient> provider)
	{
		// The asserts check only when assertions are enabled; with them off, a null is kept until
		// get() uses it.
		assert module != null;
		this.module = module;
		assert provider != null;
		this.provider = provider;
	}

	public static Factory<EmailClient> create(ProviderModule module, Provider<AndroidEmailClient> provider)
	{
		return new ProviderModule_ProvideAndroidEmailClientFactory(module, provider);
	}

	public EmailClient provideEmailClient()
	{
		// A null from the module throws a NullPointerException with the given message.
		return Preconditions.checkNotNull(this.module.provideEmailClient(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Object get()
	{
		return provideEmailClient();
	}
}
