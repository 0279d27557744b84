/*
 * Stand-in for the Tencent WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	/**
	 * Creates the API for an app id.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI(context, appId);
	}
}
