/*
 * Shared, stateless factory returned by getInstance; each get creates a new manager with no
 * database opened yet.
 */
package com.k2.mobile.datastore;

import dagger.internal.Factory;

public final class SnappyDBDataStoreManager_Factory implements Factory<SnappyDBDataStoreManager>
{
	private static final SnappyDBDataStoreManager_Factory instance = new SnappyDBDataStoreManager_Factory();

	@Override
	public SnappyDBDataStoreManager get()
	{
		return new SnappyDBDataStoreManager();
	}

	public static Factory<SnappyDBDataStoreManager> getInstance()
	{
		return instance;
	}
}
