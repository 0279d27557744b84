/*
 * Wraps one lazily created QQ SDK client, which logs the user in and posts shares through the
 * share/add_share request. The client is built from the static activity's application context, in
 * the constructor or later in setActivity if it is still missing, and every other method assumes
 * it exists. Login hands results to a QqLoginListener and sharing to a QqUiListener. The hosting
 * activity must forward onActivityResult here so the SDK can finish the login flow.
 */
package com.belratro.main.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belratro.main.R;
import com.belratro.util.ToastUtil;

public class QqShare {
	com.tencent.tauth.Tencent tencent;
	public static QqShare instance = null;
	public static Activity activity = null;
	String nickname;

	public static QqShare getInstance() {
		if (instance == null) {
			instance = new QqShare();
		}

		return instance;
	}

	private QqShare() {
		initTencent();
	}

	/**
	 * Shows the login tip when there is no valid session, so a share attempt without login gives
	 * the user feedback instead of doing nothing silently.
	 */
	private boolean isSessionValid() {
		boolean ret = tencent.isSessionValid();
		if (!ret) {
			ToastUtil.showToast(activity, R.string.qzone_login_tip);
		}

		return ret;
	}

	private void initTencent() {
		if (activity != null) {
			tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		tencent.onActivityResult(requestCode, resultCode, data);
	}

	public void setActivity(Activity acty) {
		activity = acty;
		if (tencent == null) {
			tencent = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
		}
	}

	public void login(QqLoginCallback callback) {
		if (!tencent.isSessionValid()) {
			tencent.login(activity, "all",
					new QqLoginListener(this, callback));
		}
	}

	public void share(String title, String comment, String summary, String imgUrl, String url,
			QqShareCallback callback) {
		if (isSessionValid()) {
			final Bundle params = new Bundle();
			params.putString("title", title);
			params.putString("url", url);
			params.putString("comment", comment);
			params.putString("summary", summary);
			params.putString("images", imgUrl);
			tencent.requestAsync("share/add_share", params, "POST", new QqUiListener(this, callback), null);
		}
	}

	public boolean isLoggedIn() {
		return tencent.isSessionValid();
	}
}
