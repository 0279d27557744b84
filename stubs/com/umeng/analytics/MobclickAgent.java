/*
 * Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent. Only the static calls
 * the app makes are declared; each does nothing and records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Page resumed.
	 */
	public static void onResume(Context context) {
	}

	/**
	 * Event with an id.
	 */
	public static void onEvent(Context context, String eventId) {
	}

	/**
	 * Debug logging on or off.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Page paused.
	 */
	public static void onPause(Context context) {
	}

	/**
	 * Sends what is pending.
	 */
	public static void flush(Context context) {
	}
}
