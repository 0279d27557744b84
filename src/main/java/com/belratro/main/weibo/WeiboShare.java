/*
 * Handles Weibo authorization and status posting through static state: the current activity, the
 * access token and one instance, which the first share creates. share reuses a valid session at
 * once or starts authorization, by SSO when the SsoHandler class loads and otherwise by the web
 * dialog. WeiboAuthCallback then stores the new token and reports through the WeiboStatusListener
 * set on the instance. updateStatus and uploadStatus post with the current token, and
 * getErrorMessage maps error JSON to localized text. Hosting activities must pass results to
 * handleActivityResult so that SSO can finish.
 */
package com.belratro.main.weibo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;
import com.weibo.sdk.android.sso.SsoHandler;
import com.weibo.sdk.android.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

import com.belratro.main.R;

public class WeiboShare {
	private Weibo weibo;
	public static Activity activity = null;
	public static Oauth2AccessToken token;
	private SsoHandler ssoHandler = null;
	private WeiboAuthListener authListener = null;
	private boolean ssoAvailable = false;
	public boolean sessionValid = false;
	WeiboStatusListener callback = null;
	private static WeiboShare instance;

	/**
	 * Reads error_code from the JSON text and picks the matching string resource. Unknown codes
	 * and unparsable text both give the generic share error; for example, {"error_code":20012}
	 * gives share_sina_error_20012.
	 */
	public static String getErrorMessage(Activity activity, String json) {
		// Sina Weibo error codes
		String msg = activity.getString(R.string.share_sina_share_error);
		try {
			int code = new JSONObject(json).getInt("error_code");
			switch (code) {
			case 20006:
				msg = activity.getString(R.string.share_sina_error_20006);
				break;
			case 20012:
				msg = activity.getString(R.string.share_sina_error_20012);
				break;
			case 20013:
				msg = activity.getString(R.string.share_sina_error_20013);
				break;
			case 20016:
				msg = activity.getString(R.string.share_sina_error_20016);
				break;
			case 20017:
				msg = activity.getString(R.string.share_sina_error_20017);
				break;
			case 20019:
				msg = activity.getString(R.string.share_sina_error_20019);
				break;
			default:
				msg = activity.getString(R.string.share_sina_share_error);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return msg;
	}

	/**
	 * Loads any saved token through init, so a session from an earlier run counts as valid from
	 * the start.
	 */
	public WeiboShare(Activity activity, WeiboStatusListener callback) {
		this.callback = callback;
		String appKey = "YOUR_WEIBO_APP_KEY", redirectUrl = "https://api.weibo.com/oauth2/default.html";
		weibo = Weibo.getInstance(appKey, redirectUrl);
		ssoAvailable = checkSsoAvailable();
		this.authListener = new WeiboAuthCallback(this);
		init(activity, authListener);
	}

	public static void share(final Activity activity,
			final ShareResultCallback callback) {
		// Only the first share builds the instance; later calls just swap the activity and keep
		// the client and session state.
		if (null == instance) {
			instance = new WeiboShare(activity, null);
		} else {
			instance.setActivity(activity);
		}

		// A new adapter on each call sends auth results to this call's callback, not to an earlier
		// one.
		instance.setCallback(new WeiboAuthAdapter(activity, callback));
		if (instance.isSessionValid()) {
			callback.onResult(true);
		} else {
			instance.authorize();
		}
	}

	/**
	 * Weibo API init.
	 */
	private void init(Activity activity, WeiboAuthListener authListener) {
		WeiboShare.activity = activity;
		this.authListener = authListener;
		// The session counts as restored only if the persisted token passes the SDK's validity
		// check, which also refreshes Weibo.isWifi.
		token = WeiboTokenStore.load(WeiboShare.activity);
		if (token.isSessionValid()) {
			sessionValid = true;
			Weibo.isWifi = Utility.isWifi(WeiboShare.activity);
		}
	}

	public static void updateStatus(String content, String lat, String lon,
			RequestListener listener) {
		// When the WeiboAPI class cannot be loaded, nothing is posted and the listener is never
		// called.
		if (checkApiAvailable()) {
			StatusesAPI api = new StatusesAPI(token);
			if (api != null) {
				api.update(content, lat, lon, listener);
			}
		}
	}

	public static void uploadStatus(String content, String file, String lat,
			String lon, RequestListener listener) {
		if (checkApiAvailable()) {
			StatusesAPI api = new StatusesAPI(token);
			if (api != null) {
				api.upload(content, file, lat, lon, listener);
			}
		}
	}

	public static void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Does nothing until the first share has created the instance.
		if (null != instance) {
			instance.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Checks whether the Sina SSO handler class is available.
	 */
	private boolean checkSsoAvailable() {
		boolean available = false;
		try {
			Class.forName("com.weibo.sdk.android.sso.SsoHandler");
			available = true;
		} catch (ClassNotFoundException e) {
			Log.e("WeiboShare", "com.weibo.sdk.android.sso.SsoHandler not found");
		}

		return available;
	}

	/**
	 * Uses the same class probe as checkSsoAvailable, for the API classes that updateStatus and
	 * uploadStatus need.
	 */
	private static boolean checkApiAvailable() {
		boolean available = false;
		try {
			Class.forName("com.weibo.sdk.android.api.WeiboAPI");
			available = true;
		} catch (ClassNotFoundException e) {
			Log.e("WeiboShare",
					"com.weibo.sdk.android.api.WeiboAPI not found");
		}

		return available;
	}

	/**
	 * External activity callback.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only SSO logins pass through here; ssoHandler stays null until authorize has run with
		// SSO available.
		if (ssoAvailable && ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Set activity context.
	 */
	public void setActivity(Activity activity) {
		WeiboShare.activity = activity;
	}

	public void setCallback(WeiboStatusListener callback) {
		this.callback = callback;
	}

	public void setSessionValid(boolean sessionValid) {
		this.sessionValid = sessionValid;
	}

	/**
	 * Returns the flag set by init or WeiboAuthCallback without checking the token again.
	 */
	public boolean isSessionValid() {
		return sessionValid;
	}

	/**
	 * Builds a new SsoHandler on each attempt, so onActivityResult reaches the handler of the
	 * latest one.
	 */
	public void authorize() {
		if (ssoAvailable) {
			ssoHandler = new SsoHandler(activity, weibo);
			ssoHandler.authorize(authListener); // SSO Login
		} else if (weibo != null) {
			weibo.authorize(activity, authListener);
		}
	}
}
