/*
 * Stand-in for the Tencent QQ SDK's UI listener (com.tencent.tauth.IUiListener), as the app
 * implements it.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {

	/**
	 * The UI finished with this reply.
	 */
	void onComplete(JSONObject response);

	/**
	 * The UI failed.
	 */
	void onError(UiError error);

	/**
	 * The user cancelled.
	 */
	void onCancel();
}
