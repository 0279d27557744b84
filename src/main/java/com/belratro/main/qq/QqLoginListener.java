/*
 * Turns the QQ SDK's login dialog events into one integer code for a QqLoginCallback: completion
 * gives 0, an error 1 and a cancel 2.
 */
package com.belratro.main.qq;

import org.json.JSONObject;

class QqLoginListener implements com.tencent.tauth.IUiListener {

	final QqShare owner;
	private QqLoginCallback callback = null;

	public QqLoginListener(QqShare owner, QqLoginCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onComplete(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	@Override
	public void onError(com.tencent.tauth.UiError error) {
		if (callback != null) {
			callback.onResult(1);
		}
	}

	@Override
	public void onCancel() {
		if (callback != null) {
			callback.onResult(2);
		}
	}

	/**
	 * Reports 0 for every completed response without reading its JSON; unlike the error and cancel
	 * paths, this one expects a non-null callback.
	 */
	protected void handleResponse(JSONObject response) {
		callback.onResult(0);
	}
}
