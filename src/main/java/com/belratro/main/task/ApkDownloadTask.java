/*
 * Downloads an upgrade APK on a background thread and reports progress and the result to a
 * Handler. create() cancels the task held in the static instance, then wires a new one to a
 * context and handler. The background call registers a DownloadProgressReceiver for the private
 * broadcast action and asks ApiManager for the upgrade. It downloads only when the answer is a
 * ResponseHeader with status 302, whose text is taken as the file URL. The receiver is
 * unregistered either way, and onPostExecute posts message 511 carrying the saved path or null.
 */
package com.belratro.main.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.belratro.net.ApiManager;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.net.util.DownloadUtils;
import com.belratro.util.FileUtils;

public class ApkDownloadTask extends AsyncTask<Object, Void, String> {

	/**
	 * Keeps the latest task so that the next create() can cancel it before replacing it.
	 */
	static ApkDownloadTask instance;

	private final String downloadAction = "com.nmhai.qms.fm.download.apk";

	public Handler handler;
	public Context context;
	public BroadcastReceiver progressReceiver;

	public ApkDownloadTask() {
		progressReceiver = new DownloadProgressReceiver(this);
	}

	protected static ApkDownloadTask create (Context context, Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}
		instance = new ApkDownloadTask();
		instance.context = context;
		instance.handler = handler;
		return instance;
	}

	protected String downloadApk(Object ... objects) {

		System.gc();

		String path = null;

		String fileDir = FileUtils.bufferDir;
		String fileName = String.valueOf(objects[0]);
		// objects[1] must be an Integer; any other type throws here, outside the try, and fails
		// the background call.
		int fileLen = (Integer) objects[1];

		try {
			IntentFilter filter = new IntentFilter(downloadAction);
			context.registerReceiver(this.progressReceiver, filter);

			ApiManager api = ApiManager.getInstance();

			// 文件下载链接地址
			String url = null;

			ResultModel result = api.downloadUpgrade(fileLen);

			if (result instanceof ResponseHeader &&
					302 == ((ResponseHeader) result).status) {
				ResponseHeader response = (ResponseHeader) result;
				url = response.text;
				path = FileUtils.buildFilePath(fileDir, fileName, ".apk");
				boolean down = DownloadUtils.download(context, url, path, downloadAction);
				if (!down) {
					path = null;
				}
			}
		} catch (Exception e) {
			// failed to download; the receiver is still unregistered below
			path = null;
		}

		// Wrapped because unregistering a receiver that never got registered throws.
		try {
			context.unregisterReceiver(this.progressReceiver);
		}catch (Exception e) {}

		return path;
	}

	@Override
	protected String doInBackground (Object[] objects) {
		return this.downloadApk(objects);
	}

	@Override
	protected void onPostExecute(String result) {
		this.notifyDownloadDone(result);
	}

	protected void notifyDownloadDone(String filename) {
		Message msg = handler.obtainMessage(511, filename);
		msg.sendToTarget();
	}
}
