/*
 * Builds Intents to start the app's own screens, with or without extras and a request code. It
 * also hands a web address, an APK file or the wireless settings to whichever system app handles
 * them.
 */
package com.belratro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.io.File;

/**
 * 界面跳转工具类。附加参数以 putExtras 平铺放入 Intent，目标界面用 getXxxExtra 读取
 */
public class ActivityUtils {

	public static void start(Activity activity, Class cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void start(Activity activity, Class cls, Bundle extras) {
		activity.startActivity(new Intent(activity, cls).putExtras(extras));
	}

	public static void startForResult(Activity activity, Class cls, int requestCode) {
		// The result comes back to the caller's onActivityResult under this requestCode.
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	public static void startForResult(Activity activity, Class cls, Bundle extras, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls).putExtras(extras), requestCode);
	}

	/**
	 * 用浏览器打开网址
	 */
	public static void openUrl(Activity activity, String url) {
		// Android chooses the handler by the URI's scheme. Starting fails with
		// ActivityNotFoundException when no app handles it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * 打开下载的安装包文件进行安装
	 */
	public static void openFile(Activity activity, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	/**
	 * 无网络时打开系统的网络设置界面
	 */
	public static void handleNoNetwork(Context context) {
		// Takes a Context instead of an Activity, so code without an Activity can call it.
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
