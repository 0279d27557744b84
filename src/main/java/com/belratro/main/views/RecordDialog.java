/*
 * Runs an in-activity dialog that records up to 60 seconds of audio into a file whose path goes
 * into the diary's recordUri. show attaches the root to the activity's content layout and resets
 * the recorder and controls. The record button starts recording, and a CountdownHandler then
 * refreshes the wave image and remaining time every refreshInterval while recording lasts. The
 * button, cancel, error and duration-limit stops all go through stopRecording, which stops the
 * recorder, detaches the dialog and calls the activity's refreshAudio.
 */
package com.belratro.main.views;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belratro.database.entity.Diary;
import com.belratro.main.R;
import com.belratro.main.activity.CreateDiaryActivity;
import com.belratro.util.AudioRecorder;
import com.belratro.util.BitmapHelper;
import com.belratro.util.DateUtils;
import com.belratro.util.FileUtils;

/**
 * 录音对话框
 */
public class RecordDialog implements View.OnClickListener {
	
	final String TAG = "DialogRecord";
	/**
	 * Fifteen wave images ordered by level. CountdownHandler maps peak amplitudes onto indices 0
	 * to 14; for example 16384 gives 15*16384/32768 = 7. The idle state shows index 0.
	 */
	final int[] waveIcons = new int[] {
			R.drawable.dialog_record_img_recording0, R.drawable.dialog_record_img_recording1, R.drawable.dialog_record_img_recording2, R.drawable.dialog_record_img_recording3,
			R.drawable.dialog_record_img_recording4, R.drawable.dialog_record_img_recording5, R.drawable.dialog_record_img_recording6, R.drawable.dialog_record_img_recording7,
			R.drawable.dialog_record_img_recording8, R.drawable.dialog_record_img_recording9, R.drawable.dialog_record_img_recording10, R.drawable.dialog_record_img_recording11,
			R.drawable.dialog_record_img_recording12, R.drawable.dialog_record_img_recording13, R.drawable.dialog_record_img_recording14,
	};
	/**
	 * Milliseconds between countdown ticks; CountdownHandler uses it both as the repost delay and
	 * as the amount taken off the time left on each tick.
	 */
	final int refreshInterval = 500;
	
	CreateDiaryActivity activity;
	View rootView;
	Diary diary;
	AudioRecorder recorder;
	/**
	 * A new one is made by each startRecording call; it reads this dialog's fields directly.
	 */
	CountdownHandler countdownHandler;
	
	ImageView waveImage;
	TextView timerText;
	Button recordButton;
	Button cancelButton;
	
	int bitmapWidth;
	int bitmapHeight;
	
	public RecordDialog(CreateDiaryActivity activity, Diary diary) {
		this.activity = activity;
		this.diary = diary;
		recorder = new AudioRecorder(activity);
		initViews();
	}
	
	public void show() {
		activity.contentLayout.addView(rootView);
		bindListeners();
	}
	
	public void dismiss() {
		activity.contentLayout.removeView(rootView);
		activity.refreshAudio();
	}
	
	/**
	 * isShown is false while the root is detached, so this follows show and dismiss.
	 */
	public boolean isVisible() {
		return rootView.isShown();
	}
	
	void startRecording() {
		// recordUri is set before recording starts, to a millisecond timestamp plus .mp3 in
		// musicDir. Cancel and recorder errors reset it to null.
		diary.recordUri = FileUtils.buildFilePath(FileUtils.musicDir, String.valueOf(DateUtils.currentTimeMillis()), ".mp3");
		// The 60000 ms limit given to the recorder is also the CountdownHandler's starting time,
		// so the on-screen count runs down toward the recorder's own limit.
		recorder.startRecording(60000, diary.recordUri, new RecordInfoListener(this), new RecordErrorListener(this));
		// updateButtons reads recorder.isRecording() to choose between the stop and start look, so
		// it follows the start call.
		updateButtons();
		countdownHandler = new CountdownHandler(this, 60000);
		// The first tick comes one interval, 500 ms, after starting.
		countdownHandler.sendMessageDelayed(countdownHandler.obtainMessage(), refreshInterval);
	}
	
	void stopRecording() {
		recorder.stopRecording();
		dismiss();
	}
	
	/**
	 * While recording, the button is disabled here; CountdownHandler enables it again once less
	 * than 59000 ms remain, 1.5 s in. When idle, the wave image goes back to the first icon.
	 */
	void updateButtons() {
		Resources resources = activity.getResources();
		Drawable drawable;
		
		if (recorder.isRecording()) {
			drawable = resources.getDrawable(R.layout.selector_dialog_record_stop);
			recordButton.setText("停止录音");
			recordButton.setEnabled(false);
		} else {
			drawable = resources.getDrawable(R.layout.selector_dialog_record_start);
			recordButton.setText("开始录音");
			Bitmap waveBitmap = BitmapHelper.getCachedScaledResourceBitmap(activity.bitmapCache, resources, waveIcons[0], bitmapWidth, bitmapHeight);
			waveImage.setImageBitmap(waveBitmap);
		}
		
		recordButton.setBackgroundDrawable(drawable);
	}

	void bindListeners() {
		// Every show resets the recorder and hides the timer text, so a reopened dialog starts
		// from the idle state.
		recorder.reset();
		
		cancelButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		
		timerText.setVisibility(View.GONE);
		updateButtons();
	}
	
	void initViews() {
		Resources resources = activity.getResources();
		rootView = activity.getLayoutInflater().inflate(R.layout.layout_record, null);
		// The clickable root absorbs taps on the backdrop so they do not reach views beneath it.
		rootView.setOnClickListener(this);
		
		int width = (int)resources.getDimension(R.dimen.layout_record_width);
		int height = (int)resources.getDimension(R.dimen.layout_record_height);
		Drawable drawable = resources.getDrawable(R.drawable.bg_layout_record);
		FrameLayout layout = (FrameLayout)rootView.findViewById(R.id.layout_container);
		layout.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(layout, width, height);
		
		bitmapWidth = (int)resources.getDimension(R.dimen.layout_record_img_recording_width);
		bitmapHeight = (int)resources.getDimension(R.dimen.layout_record_img_recording_height);
		float topMargin = resources.getDimension(R.dimen.layout_record_img_recording_top_margin);
		waveImage = (ImageView)rootView.findViewById(R.id.record_wave_view);
		BitmapHelper.setLayoutSize(waveImage, bitmapWidth, bitmapHeight);
		BitmapHelper.setMargins(waveImage, 0.0f, topMargin, 0.0f, 0.0f);
		
		width = (int)resources.getDimension(R.dimen.layout_record_btn_record_width);
		height = (int)resources.getDimension(R.dimen.layout_record_btn_record_height);
		float bottomMargin = resources.getDimension(R.dimen.layout_record_btn_record_bottom_margin);
		float textSize = resources.getDimension(R.dimen.layout_record_btn_record_textsize);
		recordButton = (Button)rootView.findViewById(R.id.button_record);
		BitmapHelper.setLayoutSize(recordButton, width, height);
		BitmapHelper.setMargins(recordButton, 0.0f, 0.0f, 0.0f, bottomMargin);
		BitmapHelper.setTextSizeScaled(recordButton, textSize);
		
		width = (int)resources.getDimension(R.dimen.layout_record_btn_cancel_width);
		height = (int)resources.getDimension(R.dimen.layout_record_btn_cancel_height);
		drawable = resources.getDrawable(R.layout.selector_dialog_record_cancel);
		cancelButton = (Button)rootView.findViewById(R.id.button_cancel);
		cancelButton.setBackgroundDrawable(drawable);
		BitmapHelper.setLayoutSize(cancelButton, width, height);
		
		bottomMargin = resources.getDimension(R.dimen.layout_record_txt_duration_bottom_margin);
		textSize = resources.getDimension(R.dimen.layout_record_txt_duration_textsize);
		timerText = (TextView)rootView.findViewById(R.id.text_time);
		BitmapHelper.setMargins(timerText, 0.0f, 0.0f, 0.0f, bottomMargin);
		BitmapHelper.setTextSizeScaled(timerText, textSize);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.button_record:
			// One button both starts and stops recording, chosen by the recorder's current state.
			if (recorder.isRecording())
				stopRecording();
			else
				startRecording();
			break;
		
		case R.id.button_cancel:
			diary.recordUri = null;
			// Cancel calls stopRecording even when nothing is recording, so it always dismisses
			// the dialog.
			stopRecording();
			break;
		
		default:
			break;
		}
	}

}
