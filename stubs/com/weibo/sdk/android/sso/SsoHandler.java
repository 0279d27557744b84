/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.sso.SsoHandler (single sign-on through the
 * Weibo app). The app checks that this class exists (Class.forName) and then always uses it. There
 * is no Weibo app here: authorize always succeeds and hands the listener a token and its lifetime on
 * the main thread; no screen is started, so there is no activity result to finish.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

public class SsoHandler {

	final Activity activity;
	final Weibo weibo;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		weibo.authorize(activity, listener);
	}

	/**
	 * Result of the Weibo app's screen; none is started here.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
