/*
 * When playback finishes, stops the diary screen's playback and then resumes the music, in that
 * order.
 */
package com.belratro.main.activity;

import android.media.MediaPlayer;

class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

	final CreateDiaryActivity activity;

	MediaCompletionListener(CreateDiaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopPlayback();

		activity.resumeMusic();
	}
}
