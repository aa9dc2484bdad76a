/*
 * Stores strings in a private SharedPreferences file, with every value AES-encrypted and
 * Base64-encoded and, optionally, the keys as well. Values use CBC with an IV taken from a fixed
 * string. Keys use ECB, which needs no IV, and both share one key made by hashing the passphrase
 * with SHA-256. The three Cipher objects are built once and reused, which works because doFinal
 * returns a cipher to its initialised state. getString and putString are synchronized, so no two
 * calls use a cipher at the same time.
 */
package com.k2.mobile.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class SecurePreferences
{
	private final Cipher encryptCipher;
	private final Cipher decryptCipher;
	/**
	 * Encrypts keys only; with a fixed key and no IV, the same plain key always produces the same
	 * stored key, and lookups depend on that.
	 */
	private final Cipher keyCipher;
	private final SharedPreferences sharedPreferences;
	private final boolean encryptKeys;

	public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys)
			throws SecurePreferencesException
	{
		try
		{
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			keyCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Must run after encryptCipher is created, because createIv reads its block size.
			initCiphers(secureKey);
			sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
			this.encryptKeys = encryptKeys;
		}
		catch (GeneralSecurityException e)
		{
			throw new SecurePreferencesException(e);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	public static class SecurePreferencesException extends RuntimeException
	{
		public SecurePreferencesException(Throwable e)
		{
			super(e);
		}
	}

	private String encryptValue(String value, Cipher cipher) throws SecurePreferencesException
	{
		byte[] secureValue;
		try
		{
			secureValue = convert(cipher, value.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new SecurePreferencesException(e);
		}
		// NO_WRAP keeps the result on one line; for example, a 5-byte value pads to one 16-byte
		// block and encodes to 24 characters.
		return Base64.encodeToString(secureValue, Base64.NO_WRAP);
	}

	private IvParameterSpec createIv() {
		byte[] ivBytes = new byte[encryptCipher.getBlockSize()];
		// Takes the first block-size bytes (16 for AES) of the string in the platform default
		// charset; the string must be at least that long, or arraycopy throws.
		System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, ivBytes, 0, encryptCipher.getBlockSize());
		return new IvParameterSpec(ivBytes);
	}

	private static byte[] convert(Cipher cipher, byte[] bs) throws SecurePreferencesException
	{
		try
		{
			return cipher.doFinal(bs);
		}
		catch (Exception e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	private void initCiphers(String secureKey) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException
	{
		IvParameterSpec ivSpec = createIv();
		SecretKeySpec key = createKey(secureKey);
		encryptCipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		decryptCipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
		keyCipher.init(Cipher.ENCRYPT_MODE, key);
	}

	private void putEncryptedValue(String key, String value) throws SecurePreferencesException
	{
		String secureValueEncoded = encryptValue(value, encryptCipher);
		sharedPreferences.edit().putString(key, secureValueEncoded).commit();
	}

	private SecretKeySpec createKey(String password) throws UnsupportedEncodingException,
			NoSuchAlgorithmException
	{
		// SHA-256 gives 32 bytes, so the key is AES-256.
		byte[] keyBytes = sha256(password);
		return new SecretKeySpec(keyBytes, "AES");
	}

	private byte[] sha256(String password) throws UnsupportedEncodingException,
			NoSuchAlgorithmException
	{
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		return digest.digest(password.getBytes("UTF-8"));
	}

	private String encryptKey(String key)
	{
		if (encryptKeys)
		{
			return encryptValue(key, keyCipher);
		}
		else
		{
			return key;
		}
	}

	private String decryptValue(String encryptedValue)
	{
		// Reverses encryptValue: Base64-decode, then decrypt with the CBC cipher; a wrong key or
		// bad padding surfaces as SecurePreferencesException through convert.
		byte[] secureValueDecoded = Base64.decode(encryptedValue, Base64.NO_WRAP);
		byte[] secureValue = convert(decryptCipher, secureValueDecoded);
		try
		{
			return new String(secureValue, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new SecurePreferencesException(e);
		}
	}

	public synchronized String getString(String key) throws SecurePreferencesException
	{
		String decryptedValue = null;
		// The key is encrypted the same way for the check and for the read, so both look at the
		// same entry. The method returns null when the entry is absent or cannot be decrypted,
		// because any exception is dropped.
		if (sharedPreferences.contains(encryptKey(key)))
		{
			String encryptedValue = sharedPreferences.getString(encryptKey(key), "");
			try
			{
				decryptedValue = decryptValue(encryptedValue);
			}
			catch (Exception e) {}
		}
		return decryptedValue;
	}

	public synchronized void putString(String key, String value)
	{
		// A null value deletes the entry instead of storing it.
		if (value == null)
		{
			sharedPreferences.edit().remove(encryptKey(key)).commit();
		}
		else
		{
			putEncryptedValue(encryptKey(key), value);
		}
	}
}
