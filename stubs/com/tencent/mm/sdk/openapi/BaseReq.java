/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.BaseReq: a request between WeChat
 * and the app, known by its type (3 asks the app for a message, 4 shows one).
 */
package com.tencent.mm.sdk.openapi;

public class BaseReq {

	final int type;

	/**
	 * Transaction id, handed back with the answer.
	 */
	public String transaction;

	public BaseReq(int type) {
		this.type = type;
	}

	/**
	 * The request's type.
	 */
	public int getType() {
		return type;
	}
}
