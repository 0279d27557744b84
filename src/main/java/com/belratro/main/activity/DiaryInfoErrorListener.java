package com.belratro.main.activity;

import android.media.MediaPlayer;

class DiaryInfoErrorListener implements MediaPlayer.OnErrorListener {
	final DiaryInfoActivity activity;

	DiaryInfoErrorListener(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
			int paramInt2) {
		// Same cleanup as on normal completion.
		activity.stopVoice();
		activity.resumeMusic();
		return true;
	}
}
