/*
 * Stand-in for one of the Tencent QQ SDK's request errors (shipped obfuscated as com.tencent.a.g).
 * The app only names it as a parameter type of its request listener.
 */
package com.tencent.a;

public class g extends Exception {

	public g(String message) {
		super(message);
	}
}
