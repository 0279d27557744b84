/*
 * Emptiness check that ignores whitespace, and a text width in double-byte units.
 */
package com.belratro.util;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 字符处理工具类
 * 
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static int getGbkLength(String str) {
		if (!isEmpty(str)) {
			try {
				// GBK bytes halved and rounded: abc gives 2, one letter plus one CJK character
				// gives 2; 0 when blank or GBK is unsupported.
				return Math.round((float) str.getBytes("GBK").length / 2);
			} catch (UnsupportedEncodingException e) {
			}
		}
		return 0;
	}

}
