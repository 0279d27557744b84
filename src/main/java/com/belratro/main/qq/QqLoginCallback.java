/*
 * Receives a QQ login outcome as an integer result code.
 */
package com.belratro.main.qq;

public interface QqLoginCallback {
	public void onResult(int result);
}
