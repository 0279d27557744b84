/*
 * Records microphone audio to a file and plays files back, one recorder and one player at a time
 * per instance. startRecording creates and starts a MediaRecorder and holds a screen-dim wake lock
 * until stopRecording releases it; startPlaying prepares a MediaPlayer asynchronously, and
 * PlayerPreparedListener starts it when ready. The recording flag and the recorder and player
 * fields are the shared state that isRecording, isPlaying, getMaxAmplitude and the stop methods
 * read.
 */
package com.belratro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.PowerManager;

import com.belratro.main.App;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class AudioRecorder {

	final String tag = "RecordUtil";

	Activity activity;

	boolean recording = false;

	boolean released = false;

	MediaRecorder recorder;

	MediaPlayer player;

	PowerManager.WakeLock wakeLock;

	/**
	 * The wake lock is created once here; it is acquired and released around each recording, not
	 * at construction.
	 */
	public AudioRecorder(Activity activity) {
		this.activity = activity;
		PowerManager pm = (PowerManager) activity
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm
				.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "Record");
	}

	/**
	 * Probes with a player of its own, so the playing one stays. Returns whole seconds, truncated
	 * (4999 ms -> 4), or 0 on any failure.
	 */
	public int getFileDuration(String file) {
		MediaPlayer player = new MediaPlayer();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			FileDescriptor fd = fis.getFD();
			player.setDataSource(fd);
			player.prepare();
			int duration = player.getDuration();
			return duration / 1000;
		} catch (Exception e) {
			return 0;
		} finally {
			player.release();
			try {
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 
	 * 重置录制对象
	 */
	public void reset() {
		// Clears references and flags only; it does not stop or release the recorder, player or
		// wake lock.
		this.recorder = null;
		this.recording = false;
		this.player = null;
		this.released = false;
	}

	/**
	 * 
	 * 开始录制
	 * 
	 * @param duration
	 *            时长
	 * @param fileName
	 *            录制文件
	 * @param onInfoListener
	 *            完成回调
	 * @param onErrorListener
	 *            错误回调
	 */
	@SuppressLint("Wakelock")
	public void startRecording(int duration, String fileName,
			MediaRecorder.OnInfoListener onInfoListener,
			MediaRecorder.OnErrorListener onErrorListener) {
		// Setter order follows MediaRecorder's state rules: audio source before output format,
		// format before encoder, output file before prepare. duration is the maximum length in
		// milliseconds, and reaching it is reported to onInfoListener.
		this.recorder = new MediaRecorder();
		this.recorder.setMaxDuration(duration);
		this.recorder.setOnInfoListener(onInfoListener);
		this.recorder.setOnErrorListener(onErrorListener);
		this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// API level 10 and up records AAC in an MPEG-4 container at 48 kHz and 320 kbps; older
		// devices fall back to AMR narrowband in 3GP at 8 kHz and 12.2 kbps.
		if (App.isSdkAtLeast(10)) {
			this.recorder.setAudioSamplingRate(48000);
			this.recorder.setAudioEncodingBitRate(320000);
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		} else {
			this.recorder.setAudioSamplingRate(8000);
			this.recorder.setAudioEncodingBitRate(12200);
			this.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		}
		this.recorder.setOutputFile(fileName);
		try {
			this.recorder.prepare();
			this.recorder.start();
		} catch (Exception e) {
			ToastUtil.showToast(activity, "录音出错");
			this.recorder.release();
			this.recorder = null;
			this.recording = false;
			return;
		}
		this.recording = true;
		this.wakeLock.acquire();
	}

	/**
	 * 
	 * 开始播放
	 * 
	 * @param fileName
	 *            文件
	 * @param onCompletionListener
	 *            播放完成回调
	 * @param OnErrorListener
	 *            播放错误回调
	 */
	public void startPlaying(String fileName,
			MediaPlayer.OnCompletionListener onCompletionListener,
			MediaPlayer.OnErrorListener OnErrorListener) {
		this.player = new MediaPlayer();
		try {
			this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			FileInputStream fis = new FileInputStream(fileName);
			try {
				// setDataSource keeps its own reference to the descriptor, so the stream can be
				// closed right after.
				this.player.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			this.player.setOnCompletionListener(onCompletionListener);
			this.player.setOnErrorListener(OnErrorListener);
			this.player.setOnPreparedListener(new PlayerPreparedListener(this));
			this.player.prepareAsync();
		} catch (Exception e) {
			// Any failure drops the player, so isPlaying then reports false.
			this.player.release();
			this.player = null;
		}
	}

	/**
	 * 
	 * 是否 录制中
	 * 
	 * @return true：录制中 false ：没有录制
	 */
	public boolean isRecording() {
		return recording;
	}

	/**
	 * 
	 * 获取录制声音强度
	 * 
	 */
	public int getMaxAmplitude() {
		// Peak amplitude since the previous call, or 0 when no recorder exists.
		return recorder != null ? recorder.getMaxAmplitude() : 0;
	}

	/**
	 * 
	 * 停止录制
	 * 
	 */
	public void stopRecording() {

		// The wake lock is released first and on its own, so it is freed even when no recorder is
		// active.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		if (recorder != null) {
			this.recorder.stop();
			this.recorder.release();
			this.recorder = null;
			this.recording = false;
		}
	}

	/**
	 * 
	 * 是否 播放中
	 * 
	 * @return true：正在播放 false ：没有播放
	 */
	public boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}

	/**
	 * 
	 * 停止播放
	 */
	public void stopPlaying() {
		if (this.player != null) {
			this.player.stop();
			this.player.release();
			this.player = null;
		}
	}

}
