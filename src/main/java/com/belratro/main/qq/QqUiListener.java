package com.belratro.main.qq;

import com.tencent.a.g;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every error variant maps to onResult(false, null). A null callback turns all of them into
 * no-ops.
 */
class QqUiListener implements com.tencent.tauth.b {

	final QqShare owner;
	private QqShareCallback callback = null;

	public QqUiListener(QqShare owner, QqShareCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void a(JSONObject jsonObject, Object o) {
		handleResponse(jsonObject, o);
	}

	@Override
	public void a(com.tencent.a.c uiError, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(g gMsg, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(IOException e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(Exception e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(MalformedURLException e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(SocketTimeoutException e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(ConnectTimeoutException e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	@Override
	public void a(JSONException e, Object o) {
		if (callback != null) {
			callback.onResult(false, null);
		}
	}

	protected void handleResponse(JSONObject response, Object state) {
		if (callback != null) {
			// ret starts at 1, so a reply without "ret", or one that fails to parse, counts as
			// failure. Only ret 0 succeeds.
			int ret = 1;
			try {
				if (response.has("ret")) {
					ret = response.getInt("ret");
				} else {
					ret = 1;
				}

				// The nickname, when present, is saved on the owner even if the share itself
				// fails.
				if (response.has("nickname")) {
					owner.nickname = response.getString("nickname");
				}
			} catch (Exception e) {
			}

			if (ret == 0) {
				callback.onResult(true, null);
			} else {
				// 100030: the session lacks the required permission, authorize again
				if (ret == 100030) {
					owner.tencent.a(QqShare.activity);
				}
				callback.onResult(false, null);
			}
		}
	}
}
