/*
 * Handles a MediaRecorder error for a RecordDialog. It shows a toast, sets the diary's recordUri
 * to null, then stops recording and dismisses the dialog through stopRecording.
 */
package com.belratro.main.views;

import android.media.MediaRecorder;

import com.belratro.util.ToastUtil;

class RecordErrorListener implements MediaRecorder.OnErrorListener {
	
	final RecordDialog owner;
	
	RecordErrorListener(RecordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		ToastUtil.showToast(owner.activity, "录音出错");
		owner.diary.recordUri = null;
		owner.stopRecording();
	}

}
