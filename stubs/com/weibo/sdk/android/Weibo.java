/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.Weibo, reduced to the calls the app makes.
 * There is no Weibo and no network: authorize always succeeds and hands the listener a token and
 * its lifetime on the main thread, as the authorization page would.
 */
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Weibo {

	/**
	 * Whether the device is on wifi; set by the app.
	 */
	public static boolean isWifi = false;

	private static Weibo instance;

	String appKey;
	String redirectUrl;

	public static synchronized Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
		}
		instance.appKey = appKey;
		instance.redirectUrl = redirectUrl;
		return instance;
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		completeAuthorize(listener);
	}

	/**
	 * Answers an authorization on the main thread with a token good for a day.
	 */
	static void completeAuthorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bundle values = new Bundle();
				values.putString("access_token", "local-weibo-token");
				values.putString("expires_in", "86400");
				if (listener != null) {
					listener.onComplete(values);
				}
			}
		});
	}
}
