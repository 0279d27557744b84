/*
 * Stand-in for the Tencent WeChat SDK's event handler (IWXAPIEventHandler, shipped obfuscated as
 * com.tencent.mm.sdk.openapi.f), as the app's entry activity implements it.
 */
package com.tencent.mm.sdk.openapi;

public interface f {

	/**
	 * WeChat sent a request.
	 */
	void a(a req);

	/**
	 * WeChat answered a request of the app.
	 */
	void a(b resp);
}
