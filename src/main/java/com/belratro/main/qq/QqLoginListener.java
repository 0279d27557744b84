package com.belratro.main.qq;

import org.json.JSONObject;

/**
 * Login results: 0 for a JSON response, 1 for the error callback, 2 for the no-argument callback.
 */
class QqLoginListener implements com.tencent.tauth.c {

	final QqShare owner;
	private QqLoginCallback callback = null;

	public QqLoginListener(QqShare owner, QqLoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void a(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	@Override
	public void a(com.tencent.tauth.e eMsg) {
		if (callback != null) {
			callback.onResult(1);
		}
	}

	@Override
	public void a() {
		if (callback != null) {
			callback.onResult(2);
		}
	}

	protected void handleResponse(JSONObject response) {
		callback.onResult(0);
	}
}
