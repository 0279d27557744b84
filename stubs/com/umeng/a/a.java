/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (shipped obfuscated as com.umeng.a.a). Only
 * the static calls the app makes are declared; each does nothing and records nothing.
 */
package com.umeng.a;

import android.content.Context;

public class a {

	/**
	 * Page resumed.
	 */
	public static void b(Context context) {
	}

	/**
	 * Event with an id.
	 */
	public static void a(Context context, String eventId) {
	}

	/**
	 * Debug logging on or off.
	 */
	public static void a(boolean debug) {
	}

	/**
	 * Page paused.
	 */
	public static void a(Context context) {
	}

	/**
	 * Sends what is pending.
	 */
	public static void c(Context context) {
	}
}
