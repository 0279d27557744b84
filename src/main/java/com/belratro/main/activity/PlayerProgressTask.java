/*
 * Updates the player's elapsed time and seek bar from the player service, then reposts itself
 * every 500 ms while playback continues.
 */
package com.belratro.main.activity;

import com.belratro.main.App;
import com.belratro.main.player.MusicPlayer;
import com.belratro.util.NumberFormatUtil;

class PlayerProgressTask implements Runnable {

	final PlayerActivity activity;

	PlayerProgressTask(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MusicPlayer player = App.getInstance().getPlayerService();
		if (player == null) {
			return;
		}
		try {
			// Elapsed time is sumDuration's result for the track list and current index, plus the
			// current position in whole seconds, so 180 with 4500 ms gives 184.
			int totalSeconds = activity.sumDuration(activity.category.musics.musics, activity.currentIndex);
			int currentSeconds = player.getCurrentPosition() / 1000;
			int seconds = totalSeconds + currentSeconds;

			activity.elapsedTimeView.setText(NumberFormatUtil.formatTime(seconds));
			activity.seekBar.setProgress(seconds);

            boolean playing = player.isPlaying();
            activity.setPlayingState(playing);

            // After a pause, a stop or any caught exception nothing is reposted, so the task must
            // be posted again before updates resume.
            if (playing) {
				activity.handler.postDelayed(this, 500);
			}
		} catch (Exception e) {
			// ignored
		}
	}
}
