/*
 * Closes the overlay when its button is pressed. It removes the view, lets the play timer count
 * again and, after 300 ms, sends message 1 to recycle the cached bitmaps.
 */
package com.belratro.main.service;

import android.view.View;

class OverlayClickListener implements android.view.View.OnClickListener
{
	private final View overlay;
	final OverlayHandler handler;

	OverlayClickListener(OverlayHandler handler, View overlay)
	{
		this.handler = handler;
		this.overlay = overlay;
	}

	public void onClick(View v)
	{
		handler.service.windowManager.removeView(overlay);
		TimerService.overlayShowing = false;
		handler.self.sendMessageDelayed(handler.self.obtainMessage(1), 300L);
	}
}
