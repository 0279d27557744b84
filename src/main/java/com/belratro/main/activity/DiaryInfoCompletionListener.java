/*
 * When playback finishes, stops the voice clip and then resumes music through DiaryInfoActivity,
 * in that order.
 */
package com.belratro.main.activity;

import android.media.MediaPlayer;

class DiaryInfoCompletionListener implements MediaPlayer.OnCompletionListener {
	final DiaryInfoActivity activity;

	DiaryInfoCompletionListener(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopVoice();
		activity.resumeMusic();
	}
}
