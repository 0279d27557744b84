/*
 * Passes every message this handler receives straight to its owning activity's onMessage hook, on
 * the thread whose looper it was created with.
 */
package com.belratro.main.activity;

import android.os.Handler;
import android.os.Message;

public class ActivityHandler extends Handler {

	BaseActivity owner;

	public ActivityHandler(BaseActivity activity) {
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.onMessage(msg);
	}
}
