/*
 * Connects WeiboShare's status events to a ShareResultCallback. Only the result is passed on. A
 * cancel shows a tip, and an error is logged and shows a tip; neither of them reaches the
 * callback.
 */
package com.belratro.main.weibo;

import android.app.Activity;

import com.belratro.main.R;
import com.belratro.util.Logger;
import com.belratro.util.ToastUtil;

class WeiboAuthAdapter implements WeiboStatusListener {
	private final Activity activity;
	private final ShareResultCallback callback;

	WeiboAuthAdapter(Activity activity, ShareResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onCancel() {
		ToastUtil.showToastTip(activity, R.string.share_sina_auth_cancel);
	}

	@Override
	public void onResult(boolean succeeded) {
		callback.onResult(succeeded);
	}

	@Override
	public void onError(String msg) {
		Logger.error("WeiboShare", msg);
		ToastUtil.showToastTip(activity, R.string.share_sina_auth_error);
	}
}
