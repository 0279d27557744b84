/*
 * Receives whether Weibo authorization succeeded before a share goes ahead.
 */
package com.belratro.main.weibo;

public abstract class ShareResultCallback {
	abstract public void onResult(boolean succeeded);
}
