/*
 * Exposes SecurePreferences as a KeyValueStore over the file k2sharedPreferences with key
 * encryption turned on. get and put delegate directly, and passing a null value to put removes the
 * entry.
 */
package com.k2.mobile.datastore;

import android.content.Context;

import com.k2.mobile.domain.common.KeyValueStore;

import javax.inject.Inject;

public class SecurePreferencesStore implements KeyValueStore
{
	private final SecurePreferences preferences;

	@Inject
	public SecurePreferencesStore(Context context)
	{
		String stream = "k2sharedPreferences";
		preferences = new SecurePreferences(context, stream, "R?Se0UN[rX(9Q1+1mod8e43&831%r", true);
	}

	@Override
	public synchronized String get(String key)
	{
		return preferences.getString(key);
	}

	@Override
	public synchronized void put(String key, String value)
	{
		preferences.putString(key, value);
	}
}
