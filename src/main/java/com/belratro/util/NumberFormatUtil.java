/*
 * Small number-to-text helpers: clock-style durations, zero padding, a digit check and a
 * digit-to-numeral table indexed by digit value.
 */
package com.belratro.util;

/**
 * 
 * 数字处理工具类
 * 
 */
public class NumberFormatUtil {

	/** 汉字数字 */
	public static String[] chineseDigits = new String[] { "零", "一", "二", "三", "四",
			"五", "六", "七", "八", "九" };

	/**
	 * Formats seconds as HH:MM:SS, or MM:SS under an hour, dropping whole days first. Examples: 65
	 * gives 01:05, 3725 gives 01:02:05, and 90061 wraps to 3661 and gives 01:01:01.
	 */
	public static String formatTime(int time) {
		StringBuilder formatTime = new StringBuilder();
		if (time >= 86400) {
			time = time % 86400;
		}
		if (time >= 3600) {
			int hour = time / 3600;
			if (hour < 10) {
				formatTime.append(0);
			}
			formatTime.append(hour);
			formatTime.append(":");
			time = time % 3600;
		}
		int minute = time / 60;
		if (minute < 10) {
			formatTime.append(0);
		}
		formatTime.append(minute);
		formatTime.append(":");
		int second = time % 60;
		if (second < 10) {
			formatTime.append(0);
		}
		formatTime.append(second);
		return formatTime.toString();
	}

	/**
	 * Left-pads with zeros up to length and never truncates: (7, 3) gives 007, while (1234, 3)
	 * stays 1234.
	 */
	public static String padNumber(int value, int length) {
		String str = String.valueOf(value);
		int slen = str.length();
		if (slen < length) {
			int padding = length - slen;
			for (int i = 0; i < padding; i++) {
				str = 0 + str;
			}
		}
		return str;
	}

	/**
	 * 
	 * 是否数字
	 * 
	 */
	public static boolean isNumeric(String str) {
		// Null is not numeric; an empty string passes because no character fails.
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
