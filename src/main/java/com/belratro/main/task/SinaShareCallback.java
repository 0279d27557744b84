package com.belratro.main.task;

import com.belratro.main.weibo.ShareResultCallback;

class SinaShareCallback extends ShareResultCallback {
	private final String content;
	private final String imagePath;
	final SinaShareTask owner;

	SinaShareCallback(SinaShareTask owner, String content, String imagePath) {
		super();
		this.owner = owner;
		this.content = content;
		this.imagePath = imagePath;
	}

	/**
	 * On failure nothing is sent. On success, message 800 goes out before the queued share starts,
	 * and 802 closes it again when that share cannot start.
	 */
	@Override
	public void onResult(boolean succeed) {
		if (!succeed) {
			return;
		}

		try {
			owner.handler.obtainMessage(800).sendToTarget();
			TaskLauncher.runQueuedSinaShare(content, imagePath);
		} catch (Exception e) {
			owner.sendMessage(802);
		}
	}
}
