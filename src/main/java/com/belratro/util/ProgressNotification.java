/*
 * Shows one ongoing progress notification for the package download and removes it. Each update
 * call rebuilds the whole notification and posts it under a fixed id, so repeated calls replace it
 * instead of stacking copies.
 */
package com.belratro.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.belratro.main.App;
import com.belratro.main.R;

/**
 * 安装包下载进度的状态栏通知
 */
public class ProgressNotification {

	/**
	 * update and dismiss share this id, so dismiss cancels exactly what update posted.
	 */
	private static final int NOTIFICATION_ID = 512;
	private static final String CHANNEL_ID = "download";

	/**
	 * 显示或更新下载进度
	 *
	 * @param fileName 下载的文件
	 * @param total 文件总长度
	 * @param progress 已下载长度
	 */
	public static void update(String fileName, int total, int progress) {
		App app = App.getInstance();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (App.isSdkAtLeast(26)) {
			// Android 8.0 and later require a channel. Creating an existing channel again changes
			// nothing, so repeating this on every update is harmless. Low importance makes no
			// sound.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, app.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(app, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(app);
		}
		// Ongoing keeps the user from swiping it away until dismiss. Alert-once keeps repeated
		// updates from alerting again.
		builder.setSmallIcon(R.drawable.icon)
				.setContentTitle(fileName)
				.setProgress(total, progress, false)
				.setOngoing(true)
				.setOnlyAlertOnce(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	/**
	 * 移除下载进度通知
	 */
	public static void dismiss() {
		NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(NOTIFICATION_ID);
	}
}
