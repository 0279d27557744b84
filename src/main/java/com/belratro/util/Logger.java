package com.belratro.util;

import android.util.Log;

/**
 * 日志工具类，按级别写入 android.util.Log
 */
public class Logger {

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	/**
	 * Takes any value, so numbers can be logged as they are; it is written as String.valueOf(msg).
	 */
	public static void debug(String tag, Object msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
