/*
 * Stand-in for the Tencent QQ SDK's request listener (shipped obfuscated as com.tencent.tauth.b), as
 * the app implements it: one reply method and one method per failure type, each with the caller's
 * state object.
 */
package com.tencent.tauth;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface b {

	void a(JSONObject response, Object state);

	void a(com.tencent.a.c error, Object state);

	void a(com.tencent.a.g error, Object state);

	void a(IOException error, Object state);

	void a(Exception error, Object state);

	void a(MalformedURLException error, Object state);

	void a(SocketTimeoutException error, Object state);

	void a(ConnectTimeoutException error, Object state);

	void a(JSONException error, Object state);
}
