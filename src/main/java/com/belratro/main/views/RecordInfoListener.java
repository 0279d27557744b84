package com.belratro.main.views;

import android.media.MediaRecorder;

class RecordInfoListener implements MediaRecorder.OnInfoListener {
	
	final RecordDialog owner;
	
	RecordInfoListener(RecordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// Fires at the 60000 ms limit. recordUri is kept here, unlike on error.
		if (MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED == what) {
			owner.stopRecording();
		}
	}

}
