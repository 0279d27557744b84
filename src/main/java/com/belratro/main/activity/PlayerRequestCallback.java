/*
 * When an image load ends with a non-empty path, posts a cover update to the player screen's
 * handler. Empty paths post nothing.
 */
package com.belratro.main.activity;

import com.belratro.util.ImageCallback;
import com.belratro.util.StringUtil;

class PlayerRequestCallback extends ImageCallback {

	final PlayerActivity activity;

	PlayerRequestCallback(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(String url, String path) {
		if (!StringUtil.isEmpty(path)) {
			activity.handler.post(new PlayerRefreshTask(this));
		}
	}
}
