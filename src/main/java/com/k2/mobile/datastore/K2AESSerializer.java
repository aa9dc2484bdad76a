/*
 * Wraps another Kryo serializer so that the bytes it writes pass through AES in CBC mode with
 * PKCS5 padding. Reads reverse this by decrypting the stream before the wrapped serializer parses
 * it. Each read or write builds a fresh cipher from the key given at construction and the same
 * fixed IV, so the stored bytes depend only on the key and the object. copy is passed straight to
 * the wrapped serializer, because copying never touches the encrypted form.
 */
package com.k2.mobile.datastore;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.Serializer;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class K2AESSerializer extends Serializer
{
	private Serializer serializer = null;
	private final SecretKey key;
	public K2AESSerializer(Serializer serializer, SecretKey key)
	{
		this.serializer = serializer;
		this.key = key;
	}

	private Cipher createCipher(final int opmode)
	{
		try
		{
			final String algorithm = "AES/CBC/PKCS5Padding";
			final Cipher cipher = Cipher.getInstance(algorithm);
			// The IV string is 16 characters and encodes to 16 UTF-8 bytes, the AES block size;
			// any init failure surfaces as a KryoException.
			cipher.init(opmode, key, new IvParameterSpec("Y%#QDqS_?f+&6Gcn".getBytes("UTF-8")));
			return cipher;
		}
		catch (Exception e)
		{
			throw new KryoException(e);
		}
	}

	public static SecretKey createSecretKey() {

		SecretKeySpec key = null;
		try {
			byte[] inputBytes = "T576Y%#QDqS_?f+&6Gcn".getBytes("UTF-8");
			MessageDigest sha = null;
			sha = MessageDigest.getInstance("SHA-1");

			byte[] digested = sha.digest(inputBytes);
			// SHA-1 yields 20 bytes, and keeping the first 16 gives an AES-128 key. On either
			// caught exception the method returns null instead of a key.
			digested = Arrays.copyOf(digested, 16);

			key = new SecretKeySpec(digested, "AES");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return key;
	}

	@Override
	public Object copy(Kryo kryo, Object original)
	{
		return serializer.copy(kryo, original);
	}

	@Override
	public Object read(Kryo kryo, Input input, Class type)
	{
		Object object = null;
		try
		{
			Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
			CipherInputStream cipherIn = new CipherInputStream(input, cipher);
			Input cipherInput = new Input(cipherIn, 256);
			object = serializer.read(kryo, cipherInput, type);
		}
		catch (Exception ex)
		{
			// Any failure while decrypting or parsing is printed here, and the method returns null
			// rather than throwing.
			ex.printStackTrace();
		}
		return object;
	}

	@Override
	public void write(Kryo kryo, Output output, Object object)
	{
		Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
		CipherOutputStream cipherOut = new CipherOutputStream(output, cipher);
		Output cipherOutput = new Output(cipherOut, 256)
		{
			// close is made a no-op so that nothing closes the cipher stream through this wrapper;
			// the explicit close below does that.
			@Override public void close() throws KryoException {}
		};
		serializer.write(kryo, cipherOutput, object);
		// Moves bytes still buffered in cipherOutput into the cipher stream before it is closed.
		cipherOutput.flush();
		try
		{
			// Closing the cipher stream runs the cipher's final step and emits the last padded
			// block; without it the tail of the data would be lost.
			cipherOut.close();
		}
		catch (IOException e)
		{
			throw new KryoException(e);
		}
	}
}
