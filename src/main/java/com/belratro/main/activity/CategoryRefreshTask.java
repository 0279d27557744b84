/*
 * Runs on the directory activity's handler thread and shows the category captured with its image
 * request, once that image has loaded.
 */
package com.belratro.main.activity;

import com.belratro.net.objects.Category;

class CategoryRefreshTask implements Runnable {

	final CategoryRequestCallback callback;

	private final Category category;

	CategoryRefreshTask(CategoryRequestCallback callback, Category category) {
		this.callback = callback;
		this.category = category;
	}

	@Override
	public void run() {
		callback.activity.showCategory(category);
	}
}
