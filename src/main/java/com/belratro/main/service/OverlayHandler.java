/*
 * Handles overlay messages on the looper of the thread that builds it, which is
 * TimerService.onCreate. Message 1 recycles the service's cached bitmaps. Any other message
 * inflates the tip layout and adds it as a window through the service's WindowManager. It then
 * sizes the layout's background image and cancel button from dimension resources and wires the
 * button to OverlayClickListener.
 */
package com.belratro.main.service;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.belratro.main.R;
import com.belratro.util.BitmapHelper;

class OverlayHandler extends Handler
{
	final TimerService service;
	OverlayHandler self = this;

	OverlayHandler(TimerService service)
	{
		super();
		this.service = service;
	}

	@SuppressWarnings("deprecation")
	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			// Runs 300 ms after the overlay is removed, once no view shows the cached bitmap any
			// more.
			BitmapHelper.recycleBitmaps(service.bitmapCache);
		}
		else
		{
			Resources resources = service.getResources();
			LayoutInflater inflater = LayoutInflater.from(service);
			View view = inflater.inflate(R.layout.activity_tip, null);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.type = 2003;
			params.format = PixelFormat.RGBA_8888;
			params.flags = 40;
			params.width = -1;
			params.height = -1;
			service.windowManager.addView(view, params);
			// The same two dimensions scale the bitmap and size its image view, so the two match.
			int overlaySize = (int) resources.getDimension(R.dimen.activity_tip_img_bg_width);
			int bottomSize = (int) resources.getDimension(R.dimen.activity_tip_img_bg_height);
			// The bitmap is cached in service.bitmapCache, the same map that message 1 recycles.
			Bitmap overlayBitmap = BitmapHelper.getCachedScaledResourceBitmap(service.bitmapCache, resources, R.drawable.activity_time_tip, overlaySize, bottomSize);
			ImageView overlay = (ImageView) view.findViewById(R.id.img_tip_bg);
			BitmapHelper.setLayoutSize(overlay, overlaySize, bottomSize);
			overlay.setImageBitmap(overlayBitmap);
			int btnWidth = (int) resources.getDimension(R.dimen.activity_tip_btn_cancel_width);
			int btnHeight = (int) resources.getDimension(R.dimen.activity_tip_btn_cancel_height);
			Drawable btnBackground = resources.getDrawable(R.layout.selector_time_tip_img_cancel);
			Button btnStop = (Button) view.findViewById(R.id.btn_cancel);
			BitmapHelper.setLayoutSize(btnStop, btnWidth, btnHeight);
			btnStop.setBackgroundDrawable(btnBackground);
			// The listener gets this exact view, so the click removes the same overlay that was
			// added.
			btnStop.setOnClickListener(new OverlayClickListener(this, view));
		}
	}
}
