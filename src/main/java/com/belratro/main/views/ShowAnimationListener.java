package com.belratro.main.views;

import android.view.animation.Animation;

/**
 * Listener of the panel's show animation. The panel is already visible when it starts, so
 * nothing waits on it.
 */
class ShowAnimationListener implements Animation.AnimationListener {

	final PanelHandler handler;

	ShowAnimationListener(PanelHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
