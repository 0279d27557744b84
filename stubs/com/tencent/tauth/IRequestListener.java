/*
 * Stand-in for the Tencent QQ SDK's com.tencent.tauth.IRequestListener, as the app implements it:
 * one reply method and one method per failure type, each with the caller's state object.
 */
package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public interface IRequestListener {

	void onComplete(JSONObject response, Object state);

	void onHttpStatusException(HttpUtils.HttpStatusException error, Object state);

	void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException error, Object state);

	void onIOException(IOException error, Object state);

	void onUnknowException(Exception error, Object state);

	void onMalformedURLException(MalformedURLException error, Object state);

	void onSocketTimeoutException(SocketTimeoutException error, Object state);

	void onConnectTimeoutException(ConnectTimeoutException error, Object state);

	void onJSONException(JSONException error, Object state);
}
