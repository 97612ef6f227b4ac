/*
 * Encrypts strings to uppercase hex text and decrypts such hex back, using DES in CBC mode with
 * PKCS5 padding and a fixed key and IV that are rebuilt on every call. encode turns ciphertext
 * bytes into hex through toHex, and decode reverses that through fromHex before decrypting, so
 * output of encode is valid input for decode. Both return null for null and their input unchanged
 * on any failure.
 */
package cn.m4399.recharge.utils;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCodec {

	private static final SecurityForYddm securityHelper = new SecurityForYddm();

	/**
	 * DES加密
	 * 
	 * @param s
	 *            需要加密的字符串
	 * @return 加密的十六进制字符串，失败时返回原字符串
	 */
	public static String encode(String s) {
		// Starting from the input means any exception below leaves the original text as the return
		// value.
		String hexStr = s;

		if (s == null) {
			return null;
		}
		try {
			DESKeySpec dks = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, key, iv);
			// Both this and the String built in decode use the platform default charset, so a
			// round trip relies on the same default at both ends.
			byte[] bytesData = s.getBytes();
			hexStr = toHex(cipher.doFinal(bytesData));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return hexStr;
	}

	/**
	 * DES解密
	 * 
	 * @param s
	 *            需要解密的十六进制字符串
	 * @return 解密后的字符串，失败时返回原字符串
	 */
	public static String decode(String s) {
		String result = s;
		if (s == null) {
			return null;
		}
		try {
			DESKeySpec dks = new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
			cipher.init(Cipher.DECRYPT_MODE, key, iv);
			result = new String(cipher.doFinal(fromHex(s.getBytes())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private static String toHex(byte[] b) {
		StringBuilder hs = new StringBuilder();
		String stmp;
		for (int n = 0; b != null && n < b.length; n++) {
			// Masking with 0xFF maps a negative byte into 0..255, e.g. -1 becomes 255 and prints
			// as "ff". A one-digit result such as 0x0A giving "a" gets a leading zero, so each
			// byte takes exactly two characters.
			stmp = Integer.toHexString(b[n] & 0XFF);
			if (stmp.length() == 1) {
				hs.append('0');
			}
			hs.append(stmp);
		}
		return hs.toString().toUpperCase(Locale.US);
	}

	private static byte[] fromHex(byte[] old) {
		// An odd length can't be split into two-character pairs. decode catches the exception and
		// returns its own input.
		if (old.length % 2 != 0) {
			throw new IllegalArgumentException();
		}

		byte[] target = new byte[old.length / 2];
		for (int i = 0; i < old.length; i += 2) {
			String str = new String(old, i, 2);
			target[i / 2] = (byte) Integer.parseInt(str, 16);
		}

		return target;
	}
}
