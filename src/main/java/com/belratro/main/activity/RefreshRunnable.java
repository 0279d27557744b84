/*
 * Runnable that reloads the cover image of the DiaryInfoActivity held by its callback.
 */
package com.belratro.main.activity;

class RefreshRunnable implements Runnable {
	final DiaryInfoCallback owner;
	
	RefreshRunnable(DiaryInfoCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.loadCoverImage();
	}
	
}
