/*
 * Runnable that puts a downloaded thumbnail into the list row still tagged with its URL. If a
 * recycled row now shows another tip, no view matches and the image is dropped.
 */
package com.belratro.main.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.belratro.util.BitmapHelper;

class TipImageSetter implements Runnable
{

	final TipImageCallback callback;
	private final ViewGroup group;

	private final String tag;
	/**
	 * Receives the image path from TipImageCallback and is read as a file.
	 */
	private final String url;
	private final int size;

	TipImageSetter(TipImageCallback callback, ViewGroup group, String tag, String url, int size)
	{
		this.callback = callback;
		this.group = group;
		this.tag = tag;
		this.url = url;
		this.size = size;
	}

	@Override
	public void run()
	{

		ImageView iv_music = (ImageView) group.findViewWithTag(tag);
		if (iv_music != null) {
			iv_music.setImageBitmap(BitmapHelper.getCachedFileBitmap(callback.adapter.imageCache, url, size));
		}
	}
}
