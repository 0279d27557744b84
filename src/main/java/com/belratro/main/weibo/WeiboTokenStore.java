/*
 * Stores the Weibo access token and its expiry time in shared preferences under the keys token and
 * expiresTime. load falls back to default values when nothing was saved. save uses commit, so the
 * write has finished by the time it returns, and the next load sees it.
 */
package com.belratro.main.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

public class WeiboTokenStore {
	public static Oauth2AccessToken load(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences shared = context.getSharedPreferences(
				"com.nmhai.qms.fm.token", Context.MODE_APPEND);

		token.setToken(shared.getString("token", ""));
		token.setExpiresTime(shared.getLong("expiresTime", 0));
		return token;
	}

	public static void save(Context context, Oauth2AccessToken token) {
		SharedPreferences shared = context.getSharedPreferences(
				"com.nmhai.qms.fm.token", Context.MODE_APPEND);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.commit();
	}
}
