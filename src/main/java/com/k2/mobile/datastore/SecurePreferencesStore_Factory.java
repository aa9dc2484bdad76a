/*
 * Supplies SecurePreferencesStore instances for dependency injection. Each get asks the provider
 * for a context and builds a new store, so every call repeats the key hashing and cipher setup.
 */
package com.k2.mobile.datastore;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurePreferencesStore_Factory implements Factory<SecurePreferencesStore>
{
	private final Provider<Context> contextProvider;

	public SecurePreferencesStore_Factory(Provider<Context> contextProvider)
	{
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	@Override
	public SecurePreferencesStore get()
	{
		return new SecurePreferencesStore(contextProvider.get());
	}

	public static Factory<SecurePreferencesStore> create(Provider<Context> contextProvider)
	{
		return new SecurePreferencesStore_Factory(contextProvider);
	}
}
