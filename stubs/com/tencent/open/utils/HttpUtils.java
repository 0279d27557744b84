/*
 * Stand-in for the Tencent QQ SDK's com.tencent.open.utils.HttpUtils, reduced to its two request
 * errors. The app only names them as parameter types of its request listener.
 */
package com.tencent.open.utils;

public class HttpUtils {

	public static class HttpStatusException extends Exception {

		public HttpStatusException(String message) {
			super(message);
		}
	}

	public static class NetworkUnavailableException extends Exception {

		public NetworkUnavailableException(String message) {
			super(message);
		}
	}
}
