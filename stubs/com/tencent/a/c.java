/*
 * Stand-in for one of the Tencent QQ SDK's request errors (shipped obfuscated as com.tencent.a.c).
 * The app only names it as a parameter type of its request listener.
 */
package com.tencent.a;

public class c extends Exception {

	public c(String message) {
		super(message);
	}
}
