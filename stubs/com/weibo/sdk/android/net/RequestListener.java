/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.net.RequestListener, as the app implements
 * it.
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {

	/**
	 * The server's reply (JSON text).
	 */
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
