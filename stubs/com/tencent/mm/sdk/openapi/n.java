/*
 * Stand-in for the Tencent WeChat SDK's API factory (WXAPIFactory, shipped obfuscated as
 * com.tencent.mm.sdk.openapi.n).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

	/**
	 * Creates the API for an app id.
	 */
	public static e a(Context context, String appId, boolean checkSignature) {
		return new e(context, appId);
	}
}
