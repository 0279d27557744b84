/*
 * Posts a Weibo status with an image. share first runs authorization through WeiboShare with a
 * SinaShareCallback. Once authorized, that callback sends message 800 and hands the content and
 * image to TaskLauncher. The background step here picks an image and posts through WeiboShare with
 * a SinaRequestListener, which sends 801 or 802. create cancels the previous instance and replaces
 * the static one that getInstance returns.
 */
package com.belratro.main.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import com.belratro.main.R;
import com.belratro.main.weibo.WeiboShare;
import com.belratro.util.FileUtils;
import com.belratro.util.StringUtil;
import com.belratro.util.ToastUtil;
import com.weibo.sdk.android.net.RequestListener;

import java.io.FileOutputStream;

public class SinaShareTask extends AsyncTask {
	Handler handler;
	Activity activity;

	private final String logTag = "SinaShareAsyncTask";
	static SinaShareTask instance;

	protected static SinaShareTask getInstance() {
		return instance;
	}

	protected static SinaShareTask create(Activity activity, Handler handler) {
		if (instance != null) {
			instance.cancel(true);
		}

		instance = new SinaShareTask();
		instance.activity = activity;
		instance.handler = handler;
		return instance;
	}

	void sendMessage(int msg) {
		handler.obtainMessage(msg).sendToTarget();
	}

	protected Void shareInBackground(Object... args) {
		String content = (String) args[0];
		String imgfile = (String) args[1];

		try {
			// Fall back to the bundled share image when no image file exists
			if (!FileUtils.fileExists(imgfile)) {
				imgfile = FileUtils.buildFilePath(FileUtils.appDir,
						"sina_share_pem", ".png");
				if (!FileUtils.fileExists(imgfile)) {
					if (!FileUtils.copyStream(
							activity.getAssets().open("sina_share.png"),
							new FileOutputStream(imgfile))) {
						// A failed asset copy leaves no image, so the text-only updateStatus
						// branch below is taken.
						imgfile = null;
					}
				}
			}

			RequestListener listener = new SinaRequestListener(this);
			if (StringUtil.isEmpty(imgfile)) {
				WeiboShare.updateStatus(content, null, null, listener);
			} else {
				WeiboShare.uploadStatus(content, imgfile, null, null, listener);
			}
		} catch (Exception e) {
			// Any exception here, such as a missing asset or an unwritable file, shows the error
			// toast and sends 802 without reaching the listener.
			ToastUtil.showToast(activity, R.string.share_sina_share_error);
			sendMessage(802);
		}
		return null;
	}

	public void share(String content, String imgfile) {
		WeiboShare.share(activity, new SinaShareCallback(this, content, imgfile));
	}

	@Override
	protected Object doInBackground(Object... params) {
		return shareInBackground(params);
	}
}
