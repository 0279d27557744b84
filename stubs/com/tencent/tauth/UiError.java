/*
 * Stand-in for the Tencent QQ SDK's UI error (com.tencent.tauth.UiError). The app only names
 * it as a parameter type of its login listener.
 */
package com.tencent.tauth;

public class UiError {

	public final int errorCode;
	public final String errorMessage;

	public UiError(int code, String message) {
		this.errorCode = code;
		this.errorMessage = message;
	}
}
