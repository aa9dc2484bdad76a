/*
 * Hashes text with SHA-1 and returns the digest as lowercase hexadecimal, 40 characters for the
 * 20-byte digest. The text is encoded as ISO-8859-1, one byte per character, and toHex writes each
 * byte as two hex digits.
 */
package com.k2.mobile.domain.license;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class StringToShaConverter {

	private StringToShaConverter() {

	}


	public static String sha1Hex(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		char[] chars = text.toCharArray();
		MessageDigest md = MessageDigest.getInstance("SHA-1");
		byte[] sha1hash;

		// ISO-8859-1 gives exactly one byte per char, so chars.length equals the byte count;
		// characters outside that charset are encoded as '?' before hashing.
		md.update(text.getBytes("iso-8859-1"), 0, chars.length);
		sha1hash = md.digest();

		return toHex(sha1hash);
	}


	private static String toHex(byte[] buf) {
		StringBuilder result = new StringBuilder();
		for (byte b : buf) {
			// Masking after the shift keeps only the high nibble even for negative bytes, so 0xA3
			// yields a then 3; the loop body runs twice, high nibble first.
			int halfbyte = (b >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				result.append((halfbyte) <= 9 ? (char) ('0' + halfbyte) :
						(char) ('a' + (halfbyte - 10)));
				halfbyte = b & 0x0F;
			} while (two_halfs++ < 1);
		}
		return result.toString();
	}
}
