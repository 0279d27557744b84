/*
 * Receives a QQ share outcome; QqUiListener passes null for every message.
 */
package com.belratro.main.qq;

public interface QqShareCallback {
	public void onResult(boolean succeed, String message);
}
