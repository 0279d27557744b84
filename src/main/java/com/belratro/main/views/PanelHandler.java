/*
 * Applies ImagePickerPanel's show and hide requests when the handler delivers them. Message 0
 * makes the panel visible and starts the dialog_out_in animation with a ShowAnimationListener.
 * Message 1 hides the panel and detaches its root from the activity's content layout, and other
 * codes do nothing.
 */
package com.belratro.main.views;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belratro.main.R;

@SuppressLint("HandlerLeak")
class PanelHandler extends Handler {
	
	final ImagePickerPanel panel;
	
	PanelHandler(ImagePickerPanel p) {
		panel = p;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Animation animation = null;
		
		switch (msg.what) {
		case 1:
			panel.panelLayout.setVisibility(View.GONE);
			panel.activity.contentLayout.removeView(panel.rootView);
			break;
		case 0:
			panel.panelLayout.setVisibility(View.VISIBLE);

			animation = AnimationUtils.loadAnimation(panel.activity, R.anim.dialog_out_in);
			animation.setAnimationListener(new ShowAnimationListener(this));
			break;
			
		default:
			break;
		}
		
		// Only the show branch sets an animation, so hiding takes effect at once.
		if (animation != null) {
			panel.panelLayout.startAnimation(animation);
		}
	}
}
