/*
 * Starts playback as soon as the player that AudioRecorder.startPlaying prepared asynchronously
 * reports ready.
 */
package com.belratro.util;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioRecorder recorder;

    PlayerPreparedListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
