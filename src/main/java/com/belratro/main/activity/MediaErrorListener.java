/*
 * On a playback error, does the same stop-then-resume as completion and returns true, so
 * MediaPlayer treats the error as handled and skips the completion callback.
 */
package com.belratro.main.activity;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

	final CreateDiaryActivity activity;

	MediaErrorListener(CreateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		activity.stopPlayback();

		activity.resumeMusic();

		return true;
	}
}
