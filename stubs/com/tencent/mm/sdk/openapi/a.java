/*
 * Stand-in for the Tencent WeChat SDK's request base (BaseReq, shipped obfuscated as
 * com.tencent.mm.sdk.openapi.a): a request WeChat sends to the app, known by its type (3 asks the
 * app for a message, 4 shows one).
 */
package com.tencent.mm.sdk.openapi;

public class a {

	final int type;

	public a(int type) {
		this.type = type;
	}

	/**
	 * The request's type.
	 */
	public int a() {
		return type;
	}
}
