/*
 * Produces lowercase hex MD5 strings, either from a file read in 1024-byte chunks through one
 * static digest, or from a string hashed with a new digest on each call. The combined helpers nest
 * Md5: each input is hashed to hex, the hex texts are joined, a key is appended if one is given,
 * and the result is hashed again.
 */
package com.belraren.net.http.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * Created once in the static block. getFileMD5String feeds it, and the digest() call there
	 * also resets it, so the next file starts from an empty state.
	 */
	protected static MessageDigest messagedigest = null;

	static {
		try {
			messagedigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	public static String getFileMD5String(File file) throws IOException {
		InputStream fis;
		fis = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int numRead = 0;
		while ((numRead = fis.read(buffer)) > 0) {
			messagedigest.update(buffer, 0, numRead);
		}
		fis.close();
		return bytesToHex(messagedigest.digest());
	}
	private static String bytesToHex(byte[] bytes) {
		return bytesToHex(bytes, 0, bytes.length);
	}

	private static String bytesToHex(byte[] bytes, int start, int length) {
		StringBuffer sb = new StringBuffer(length * 2);
		int end = start + length;
		for (int i = start; i < end; i++) {
			appendHexByte(bytes[i], sb);
		}
		return sb.toString();
	}

	private static void appendHexByte(byte b, StringBuffer sb) {
		// Masking keeps each index in the range 0 to 15 even for negative bytes. For b = -17
		// (0xEF), b & 0xf0 is 0xE0; shifting right by 4 gives 14, or 'e', and b & 0xf gives 15, or
		// 'f', so the output is "ef".
		sb.append(hexDigits[(b & 0xf0) >> 4]).append(hexDigits[b & 0xf]);
	}

	protected static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static void main(String[] args) throws IOException {
		String memoryMD5 = getFileMD5String(new File(
				"E:/test/crm_account_YYYY_MM_DD.txt"));
		System.out.println("md5:" + memoryMD5);
	}

	/**
	 * The input to the outer hash is two 32-character hex strings followed by appkey, so the order
	 * of the arguments changes the result.
	 */
	public static String MD5(String timestamp, String token, String appkey) {
		return Md5(Md5(timestamp) + Md5(token) + appkey);
	}

	public static String MD52(String timestamp, String token) {
		return Md5(Md5(timestamp) + Md5(token));
	}

	public static String TwiceMD5(String password) {
		return Md5(Md5(password));
	}

	public static String PASS_KEY = "PASS_KEY_PLACEHOLDER";

	// 密码专用的md5算法
	public static String Md5Password(String password) {
		return Md5(password + PASS_KEY);
	}

	public static String Md5(String userId) {
		StringBuffer md5StrBuff = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(userId.getBytes("UTF-8"));
			byte byteArray[] = md.digest();
			md5StrBuff = new StringBuffer("");
			for (int i = 0; i < byteArray.length; i++) {
				// toHexString drops leading zeros, so byte 0x0A gives "a" and gets a "0" prefix.
				// This keeps two characters per byte, 32 characters in total.
				if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
					md5StrBuff.append("0").append(
							Integer.toHexString(0xFF & byteArray[i]));
				else
					md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5StrBuff.toString();
	}
}
