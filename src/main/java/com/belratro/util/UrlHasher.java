package com.belratro.util;

import java.security.MessageDigest;

/**
 * 网络地址摘要，用作本地缓存文件名
 */
public class UrlHasher {

	/**
	 * Lower-case MD5 hex of the URL's UTF-8 bytes: 32 characters, safe in a file name, and always
	 * the same for the same URL, so a file downloaded earlier is found again by its URL.
	 */
	public static String hash(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(url.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
