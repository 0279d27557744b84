/*
 * On a playback error, stops the voice clip and resumes music, then returns true so the error
 * counts as handled and completion is not also reported.
 */
package com.belratro.main.activity;

import android.media.MediaPlayer;

class DiaryInfoErrorListener implements MediaPlayer.OnErrorListener {
	final DiaryInfoActivity activity;

	DiaryInfoErrorListener(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what,
			int extra) {
		activity.stopVoice();
		activity.resumeMusic();
		return true;
	}
}
