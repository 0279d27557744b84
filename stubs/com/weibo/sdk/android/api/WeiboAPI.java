/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.api.WeiboAPI, the base of the API groups,
 * holding the access token. The app checks that this class exists (Class.forName) before it posts.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;

public abstract class WeiboAPI {

	protected Oauth2AccessToken accessToken;

	public WeiboAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}
}
