package com.belratro.main.activity;

import com.belratro.util.ImageCallback;
import com.belratro.util.StringUtil;

/**
 * Reloads the cover once an image has finished loading.
 */
class DiaryInfoCallback extends ImageCallback {
	final DiaryInfoActivity activity;
	
	DiaryInfoCallback(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(String url, String path) {
		if (!StringUtil.isEmpty(path)) {
			// Posting runs the reload on the activity handler's thread. An empty path (a failed
			// download) skips it.
			activity.handler.post(new RefreshRunnable(this));
		}
	}
	
}
