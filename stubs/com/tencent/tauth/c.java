/*
 * Stand-in for the Tencent QQ SDK's UI listener (shipped obfuscated as com.tencent.tauth.c), as the
 * app implements it.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface c {

	/**
	 * The UI finished with this reply.
	 */
	void a(JSONObject response);

	/**
	 * The UI failed.
	 */
	void a(e error);

	/**
	 * The user cancelled.
	 */
	void a();
}
