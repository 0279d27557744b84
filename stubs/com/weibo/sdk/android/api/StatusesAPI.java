/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.api.StatusesAPI, reduced to the calls the
 * app makes. There is no Weibo and no network: a status update or upload is answered at once, on the
 * caller's thread, with a small JSON reply naming the new status.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusesAPI extends WeiboAPI {

	private static final AtomicLong nextId = new AtomicLong(1);

	public StatusesAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	/**
	 * Posts a text status; lat and lon are optional.
	 */
	public void update(String content, String lat, String lon, RequestListener listener) {
		reply(content, null, listener);
	}

	/**
	 * Posts a status with the picture at file; lat and lon are optional.
	 */
	public void upload(String content, String file, String lat, String lon, RequestListener listener) {
		reply(content, file, listener);
	}

	private void reply(String content, String file, RequestListener listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("id", nextId.getAndIncrement());
			response.put("text", content);
			if (file != null) {
				response.put("pic", file);
			}
		} catch (JSONException e) {
		}
		if (listener != null) {
			listener.onComplete(response.toString());
		}
	}
}
