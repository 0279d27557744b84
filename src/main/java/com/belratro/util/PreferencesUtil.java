/*
 * Reads and writes single values in the private shared preferences file IEM through the App
 * instance. Writes use commit, which saves synchronously on the calling thread. Missing keys read
 * as 0, null or false, so a stored default cannot be told apart from an absent key.
 */
package com.belratro.util;

import android.content.Context;

import com.belratro.main.App;

public class PreferencesUtil {

	public static void remove(String key) {
		// After removal, reads of this key return those defaults.
		App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public static void putInt(String key, int value) {
		App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	public static int getInt(String key) {
		return App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static String getString(String key) {
		return App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).getString(key, null);
	}

	public static boolean getBoolean(String key) {
		return App.getInstance().getSharedPreferences("IEM", Context.MODE_PRIVATE).getBoolean(key, false);
	}

}
