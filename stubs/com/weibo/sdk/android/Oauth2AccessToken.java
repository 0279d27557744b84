/*
 * Stand-in for the Sina Weibo SDK's com.weibo.sdk.android.Oauth2AccessToken: a token string and the
 * time (ms since the epoch) it expires.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {

	private String token = "";
	private long expiresTime = 0;

	public Oauth2AccessToken() {
	}

	/**
	 * expiresIn is the lifetime in seconds, counted from now.
	 */
	public Oauth2AccessToken(String token, String expiresIn) {
		setToken(token);
		if (expiresIn != null && expiresIn.length() > 0 && !"0".equals(expiresIn)) {
			try {
				setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
			} catch (NumberFormatException e) {
			}
		}
	}

	/**
	 * A token that is set and not yet expired.
	 */
	public boolean isSessionValid() {
		return token != null && token.length() > 0 && expiresTime != 0
				&& System.currentTimeMillis() < expiresTime;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	public long getExpiresTime() {
		return expiresTime;
	}
}
