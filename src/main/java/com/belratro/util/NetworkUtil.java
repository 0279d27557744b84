/*
 * Reports connectivity from the ConnectivityManager's active network and holds the proxy settings
 * that HttpConnectionFactory reads.
 */
package com.belratro.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belratro.main.App;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

	/**
	 * 是否经运营商 WAP 代理访问网络；为 true 时 HttpConnectionFactory 改连 proxyHost
	 */
	public static boolean useProxy = false;
	/**
	 * 代理主机地址
	 */
	public static String proxyHost = null;

	/**
	 * 获取网络类型：-1001 无网络，-1002 已连接（任何连接方式都返回 -1002）
	 */
	public static int getNetworkType() {
		NetworkInfo info = getActiveNetwork();
		// A network that exists but is not yet connected counts as none.
		if (info == null || !info.isConnected()) {
			return -1001;
		}
		return -1002;
	}

	/**
	 * 当前连接是否为 WIFI
	 */
	public static boolean isWifi() {
		NetworkInfo info = getActiveNetwork();
		// Mobile and every other connection type return false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork() {
		// Uses the App singleton so callers need no Context, which requires App to be created
		// first.
		ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
