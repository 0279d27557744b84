/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPIEventHandler, as the app's
 * entry activity implements it.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	/**
	 * WeChat sent a request.
	 */
	void onReq(BaseReq req);

	/**
	 * WeChat answered a request of the app.
	 */
	void onResp(BaseResp resp);
}
