/*
 * Image callback for one category. When a load ends with a non-empty path, it posts a
 * CategoryRefreshTask so the directory screen shows that category on its handler's thread. Empty
 * paths post nothing.
 */
package com.belratro.main.activity;

import com.belratro.net.objects.Category;
import com.belratro.util.ImageCallback;
import com.belratro.util.StringUtil;

class CategoryRequestCallback extends ImageCallback {

	final DirectoryActivity activity;

	private final Category category;

	CategoryRequestCallback(DirectoryActivity activity, Category category) {
		this.activity = activity;
		this.category = category;
	}

	@Override
	public void onImageLoaded(String url, String path) {
		if (!StringUtil.isEmpty(path)) {
			Runnable runnable = new CategoryRefreshTask(this, category);
			activity.handler.post(runnable);
		}
	}
}
