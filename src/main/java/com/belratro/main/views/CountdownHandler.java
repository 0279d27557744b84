/*
 * Drives the recording dialog's countdown. Each message shows a wave image picked from the
 * recorder's peak amplitude and subtracts the dialog's refresh interval from the time left; once
 * nine seconds or fewer remain, it shows that count. It reposts itself only while the recorder is
 * recording, so one last tick still runs after recording stops.
 */
package com.belratro.main.views;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belratro.util.BitmapHelper;

@SuppressLint("HandlerLeak")
class CountdownHandler extends Handler {
	
	final RecordDialog owner;
	int remainingMillis;
	Resources resources;
	
	public CountdownHandler(RecordDialog owner, int remainingMillis) {
		this.owner = owner;
		this.remainingMillis = remainingMillis;
		resources = owner.activity.getResources();
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (owner.recorder.isRecording()) {
			owner.countdownHandler.sendMessageDelayed(owner.countdownHandler.obtainMessage(), owner.refreshInterval);
		}
		
		// scale the amplitude (0..32767) to an index into the wave icons
		int index = owner.waveIcons.length * owner.recorder.getMaxAmplitude() / 32768;
		Bitmap bitmap = BitmapHelper.getCachedScaledResourceBitmap(owner.activity.bitmapCache, resources, owner.waveIcons[index], owner.bitmapWidth, owner.bitmapHeight);
		owner.waveImage.setImageBitmap(bitmap);
		
		remainingMillis -= owner.refreshInterval;
		// Starting from 60000, ticks leave 59500, 59000, then 58500, so the button is enabled on
		// the third tick, 1.5 s in.
		if (remainingMillis < 59000) {
			owner.recordButton.setEnabled(true);
		}
		
		if (remainingMillis <= 9000) {
			owner.timerText.setVisibility(View.VISIBLE);
			// Integer division truncates: 8500 ms shows 8.
			owner.timerText.setText("剩余" + remainingMillis / 1000 + "秒");
		}
	}
}
