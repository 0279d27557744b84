/*
 * Thin static wrappers over MobclickAgent for screen resume and pause, custom events, debug mode
 * and flushing; each method passes its arguments straight through.
 */
package com.belratro.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsUtil {

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}
	
	public static void reportEvent(Context context, String eventID) {
		MobclickAgent.onEvent(context, eventID);
	}
	
	public static void setDebugMode(boolean debug) {
		MobclickAgent.setDebugMode(debug);
	}
	
	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}
	
	public static void flush(Context context) {
		MobclickAgent.flush(context);
	}
}
