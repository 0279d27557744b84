package com.belratro.util;

import android.content.Context;

/**
 * Static wrappers that forward each lifecycle and event call straight to the analytics SDK.
 */
public class AnalyticsUtil {

	public static void onResume(Context context) {
		com.umeng.a.a.b(context);
	}
	
	public static void reportEvent(Context context, String eventID) {
		com.umeng.a.a.a(context, eventID);
	}
	
	public static void setDebugMode(boolean debug) {
		com.umeng.a.a.a(debug);
	}
	
	public static void onPause(Context context) {
		com.umeng.a.a.a(context);
	}
	
	public static void flush(Context context) {
		com.umeng.a.a.c(context);
	}
}
