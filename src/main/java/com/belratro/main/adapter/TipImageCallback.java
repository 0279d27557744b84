/*
 * Download callback for one tip row. When a non-empty local path arrives, it posts a
 * TipImageSetter on the adapter's handler, so the image view is changed on that handler's thread.
 */
package com.belratro.main.adapter;

import android.view.ViewGroup;

import com.belratro.util.ImageCallback;
import com.belratro.util.StringUtil;

class TipImageCallback extends ImageCallback
{

	final TipAdapter adapter;

	private final ViewGroup group;
	private final int size;

	TipImageCallback(TipAdapter adapter, ViewGroup group, int size)
	{

		this.adapter = adapter;
		this.group = group;
		this.size = size;
	}

	@Override
	public void onImageLoaded(String imageUrl, String imagePath)
	{

		if (!StringUtil.isEmpty(imagePath)) {
			adapter.handler
					.post(new TipImageSetter(this, group, imageUrl, imagePath, size));
		}
	}
}
