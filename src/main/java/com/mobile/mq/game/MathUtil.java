/*
 * Turns text into a hex MD5 string.
 */
package com.mobile.mq.game;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MathUtil {
	/**
	 * The lowercase hex MD5 of the string's UTF-8 bytes, 32 characters.
	 */
	public static String MD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			// The %032x pattern keeps leading zero digits that BigInteger drops, so a digest that
			// starts with zero bytes still gives 32 characters.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
