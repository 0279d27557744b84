/*
 * Stand-in for the Tencent QQ SDK's UI error (shipped obfuscated as com.tencent.tauth.e). The app
 * only names it as a parameter type of its login listener.
 */
package com.tencent.tauth;

public class e {

	public final int a;
	public final String b;

	public e(int code, String message) {
		this.a = code;
		this.b = message;
	}
}
