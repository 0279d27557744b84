/*
 * Posts a photo refresh to the diary screen's handler when an image load yields a non-empty path,
 * so the refresh runs on the handler's thread rather than inside the loader callback.
 */
package com.belratro.main.activity;

import com.belratro.util.ImageCallback;
import com.belratro.util.StringUtil;

class CreateDiaryRequestCallback extends ImageCallback {

	final CreateDiaryActivity activity;

	CreateDiaryRequestCallback(CreateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(String url, String path) {
		if (!StringUtil.isEmpty(path)) {
			activity.handler.post(new CreateDiaryRefreshTask(this));
		}
	}
}
