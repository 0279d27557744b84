/*
 * Posted by PlayerRequestCallback so the cover updates on the handler's thread after an image
 * loads.
 */
package com.belratro.main.activity;

class PlayerRefreshTask implements Runnable {

	final PlayerRequestCallback callback;

	PlayerRefreshTask(PlayerRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.updateCover();
	}
}
