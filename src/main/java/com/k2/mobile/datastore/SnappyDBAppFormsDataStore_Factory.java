/*
 * Dagger factory that builds a new SnappyDBAppFormsDataStore on each get from whatever DB the
 * provider returns. That DB may be null, and the store handles a null database itself.
 */
package com.k2.mobile.datastore;

import com.snappydb.DB;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnappyDBAppFormsDataStore_Factory implements Factory<SnappyDBAppFormsDataStore>
{
	private final Provider<DB> dbProvider;

	public SnappyDBAppFormsDataStore_Factory(Provider<DB> dbProvider)
	{
		assert dbProvider != null;
		this.dbProvider = dbProvider;
	}

	@Override
	public SnappyDBAppFormsDataStore get()
	{
		return new SnappyDBAppFormsDataStore(dbProvider.get());
	}

	public static Factory<SnappyDBAppFormsDataStore> create(Provider<DB> dbProvider)
	{
		return new SnappyDBAppFormsDataStore_Factory(dbProvider);
	}
}
