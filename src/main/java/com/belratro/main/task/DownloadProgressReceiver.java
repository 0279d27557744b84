/*
 * Turns download progress broadcasts into Handler message 512 for the owning ApkDownloadTask, with
 * total length as arg1, the progress value as arg2 and the URL's last path segment as obj;
 * broadcasts with a length of zero or less are ignored.
 */
package com.belratro.main.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 下载进度接受者
 */
class DownloadProgressReceiver extends BroadcastReceiver {

	final ApkDownloadTask task;

	DownloadProgressReceiver(ApkDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取下载链接地址
		String url = intent.getStringExtra("download_file_uri");
		// 总长度
		int len = intent.getIntExtra("download_file_length", 0);
		// 下载进度
		int v = intent.getIntExtra("download_file_progress", 0);
		if (len > 0) {
			// 获取下载文件名字
			int i = url.lastIndexOf("/");
			// E.g. ".../app.apk" gives "app.apk"; a URL with no "/" is kept whole, since
			// lastIndexOf returns -1.
			String file = url.substring(i+1);
			// 发送消息
			Message msg = task.handler.obtainMessage(512, len, v, file);
			msg.sendToTarget();
		}
	}
}
