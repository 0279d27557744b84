/*
 * Runs on the diary activity handler's thread to refresh its photo once the image has loaded.
 */
package com.belratro.main.activity;

class CreateDiaryRefreshTask implements Runnable {

	final CreateDiaryRequestCallback callback;

	CreateDiaryRefreshTask(CreateDiaryRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.refreshPhoto();
	}
}
