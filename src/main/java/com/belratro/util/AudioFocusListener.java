/*
 * Answers audio focus changes for the shared player: any loss pauses it, and a regain resumes it
 * only if a loss had paused it, tracked through the "auto_pause" preference.
 */
package com.belratro.util;

import android.media.AudioManager;

import com.belratro.main.App;
import com.belratro.main.player.MusicPlayer;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final AudioFocusRegistrar registrar;

    AudioFocusListener(AudioFocusRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        MusicPlayer mediaPlayerManager = App.getInstance().getPlayerService();

        Logger.debug("AudioManager", "STREAM_MUSIC focusChange=" + focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
            try {
                // The flag is set only when something was playing, so a regain never starts music
                // the user had stopped.
                if (mediaPlayerManager.isPlaying()) {
                    PreferencesUtil.putBoolean("auto_pause", true);
                    mediaPlayerManager.pause();
                }
            } catch (Exception ex) {
            }
            break;
            case AudioManager.AUDIOFOCUS_GAIN:
            try {
                // Clearing the flag before resuming answers one pause with one resume;
                // PhoneCallListener reads and clears the same flag.
                if (PreferencesUtil.getBoolean("auto_pause")) {
                    PreferencesUtil.remove("auto_pause");
                    mediaPlayerManager.resume();
                }
            } catch (Exception ex) {
            }
            break;
            default:
        }
    }
}
