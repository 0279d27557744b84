/*
 * Stand-in for the Tencent QQ SDK's client (com.tencent.tauth.Tencent), reduced to the calls the
 * app makes. There is no QQ and no network: login always succeeds (answered on the main thread, as
 * a login screen would) and opens a session on this client; a request is answered at once, on the
 * caller's thread, with a success reply. Logout ends the session.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	final String appId;
	final Context context;
	boolean sessionValid;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	/**
	 * Creates the client for an app id.
	 */
	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	/**
	 * Whether a login session is open.
	 */
	public boolean isSessionValid() {
		return sessionValid;
	}

	/**
	 * Result of a screen the SDK started. This stand-in starts none, so there is nothing to finish.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Logs in with the given scope. The listener hears the login reply on the main thread.
	 */
	public void login(Activity activity, String scope, final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				sessionValid = true;
				JSONObject response = new JSONObject();
				try {
					response.put("ret", 0);
					response.put("openid", "local-openid");
					response.put("access_token", "local-qq-token");
					response.put("expires_in", 7776000);
				} catch (JSONException e) {
				}
				if (listener != null) {
					listener.onComplete(response);
				}
			}
		});
	}

	/**
	 * Sends a request to the open API. The listener hears a success reply ("ret" 0) at once, with
	 * the given state.
	 */
	public void requestAsync(String graphPath, Bundle params, String httpMethod, IRequestListener listener,
			Object state) {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("msg", "");
		} catch (JSONException e) {
		}
		if (listener != null) {
			listener.onComplete(response, state);
		}
	}

	/**
	 * Logs out: the session ends.
	 */
	public void logout(Context context) {
		sessionValid = false;
	}
}
