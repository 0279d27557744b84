/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.WeiboAuthListener, as the app implements
 * it.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {

	/**
	 * Authorized: values carries "access_token" and "expires_in" (seconds), both strings.
	 */
	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onError(WeiboDialogError e);

	void onCancel();
}
