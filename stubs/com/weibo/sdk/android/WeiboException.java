/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.WeiboException. Its message is the
 * server's JSON error reply (with "error_code") when there is one.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {

	public WeiboException(String message) {
		super(message);
	}
}
