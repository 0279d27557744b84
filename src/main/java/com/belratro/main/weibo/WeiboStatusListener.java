/*
 * Receives the authorization result, a cancel or error text from WeiboAuthCallback.
 */
package com.belratro.main.weibo;

public interface WeiboStatusListener {
	void onResult(boolean succeeded);

	void onCancel();

	void onError(String msg);
}
