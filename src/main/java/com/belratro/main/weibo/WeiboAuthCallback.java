/*
 * Takes the Weibo OAuth outcome for a WeiboShare and turns it into session state. A completed
 * dialog builds the shared static token from access_token and expires_in. If the token is valid,
 * the owner is marked valid, the token is saved through WeiboTokenStore and the callback gets
 * true; otherwise the owner is marked invalid and the callback gets false. Dialog errors and SDK
 * exceptions both go to the callback's onError, and every path skips a null callback.
 */
package com.belratro.main.weibo;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
	final WeiboShare owner;

	WeiboAuthCallback(WeiboShare owner) {
		this.owner = owner;
	}

	/**
	 * 
	 * @param values
	 *            : Authorization result
	 */
	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		WeiboShare.token = new Oauth2AccessToken(token, expiresIn);
		if (WeiboShare.token.isSessionValid()) {
			owner.setSessionValid(true);
			WeiboTokenStore.save(WeiboShare.activity, WeiboShare.token);

			if (owner.callback != null) {
				owner.callback.onResult(true);
			}
		} else {
			owner.setSessionValid(false);
			if (owner.callback != null) {
				owner.callback.onResult(false);
			}
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		if (owner.callback != null) {
			owner.callback.onError(e.getMessage());
		}
	}

	@Override
	public void onCancel() {
		if (owner.callback != null) {
			owner.callback.onCancel();
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		if (owner.callback != null) {
			owner.callback.onError(e.getMessage());
		}
	}
}
