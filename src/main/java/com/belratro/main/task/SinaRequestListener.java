/*
 * Reports the result of a Weibo status post made for a SinaShareTask. Success shows a toast and
 * sends message 801 through the owner's handler. An API error or an I/O failure is logged, shown
 * as a toast and sent as 802. API errors get the localized text that WeiboShare.getErrorMessage
 * picks from the error JSON.
 */
package com.belratro.main.task;

import com.belratro.main.R;
import com.belratro.main.weibo.WeiboShare;
import com.belratro.util.Logger;
import com.belratro.util.ToastUtil;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

class SinaRequestListener implements RequestListener {
	final SinaShareTask owner;

	SinaRequestListener(SinaShareTask owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {
		ToastUtil.showToast(owner.activity, R.string.share_sina_share_success);
		owner.sendMessage(801);
	}

	@Override
	public void onError(WeiboException e) {
		Logger.error("SinaShareAsyncTask", e.getMessage());
		String msg = WeiboShare.getErrorMessage(owner.activity, e.getMessage());
		ToastUtil.showToast(owner.activity, msg);
		owner.sendMessage(802);
	}

	@Override
	public void onIOException(IOException e) {
		Logger.error("SinaShareAsyncTask", e.getMessage());
		ToastUtil.showToast(owner.activity, R.string.share_sina_share_error);
		owner.sendMessage(802);
	}
}
