/*
 * Receives the result of the asynchronous share request started by QqShare.share and reduces it to
 * a success flag for a QqShareCallback. Each network, HTTP status, timeout, URL or JSON failure
 * reported by the SDK yields false. A completed response counts as success only when its ret field
 * equals 0. Completion also copies any nickname field into the owner, and ret 100030 logs the
 * owner's client out, so later shares show the login tip until login runs again. With a null
 * callback every path does nothing, including the nickname copy.
 */
package com.belratro.main.qq;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class QqUiListener implements com.tencent.tauth.IRequestListener {

	final QqShare owner;
	private QqShareCallback callback = null;

	public QqUiListener(QqShare owner, QqShareCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(JSONObject jsonObject, Object state) {
		handleResponse(jsonObject, state);
	}

	@Override
	public void onHttpStatusException(HttpUtils.HttpStatusException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onIOException(IOException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onUnknowException(Exception e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onSocketTimeoutException(SocketTimeoutException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void onJSONException(JSONException e, Object state) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	protected void handleResponse(JSONObject response, Object state) {
		if (callback != null) {
			// Starts at 1 so that a missing ret field or a failed read counts as failure.
			int ret = 1;
			try {
				if (response.has("ret")) {
					ret = response.getInt("ret");
				} else {
					ret = 1;
				}

				if (response.has("nickname")) {
					owner.nickname = response.getString("nickname");
				}
			} catch (Exception e) {
			}

			// Example: {"ret":0} reports true, while {"ret":100030} first logs out and then
			// reports false.
			if (ret == 0) {
				callback.onResult(true, null);
			} else {
				// 100030: the session lacks the required permission, authorize again
				if (ret == 100030) {
					owner.tencent.logout(QqShare.activity);
				}
				callback.onResult(false, null);
			}
		}
	}
}
