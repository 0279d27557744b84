/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.BaseResp: WeChat's answer to a
 * request of the app.
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	/**
	 * Error code: 0 sent, -2 cancelled by the user, -3 failed to send, -4 denied, -5 unsupported.
	 */
	public int errCode;
}
