/*
 * Pauses the shared player when the phone starts ringing and resumes it when the call state
 * returns to idle. It shares the "auto_pause" preference with the audio focus listener, so a
 * resume from either one undoes a pause from the other.
 */
package com.belratro.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belratro.main.App;
import com.belratro.main.player.MusicPlayer;

class PhoneCallListener extends PhoneStateListener {
    final AudioFocusRegistrar registrar;

    PhoneCallListener(AudioFocusRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        MusicPlayer mediaPlayerManager = App.getInstance().getPlayerService();

        super.onCallStateChanged(state, incomingNumber);
        Logger.debug("AudioManager", "CallStateChange=" + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                try {
                    // Resumes only when an earlier pause set the flag, clearing it first so one
                    // pause is answered by one resume.
                    if (PreferencesUtil.getBoolean("auto_pause")) {
                        PreferencesUtil.remove("auto_pause");
                        mediaPlayerManager.resume();
                    }
                } catch (Exception ex) {
                }
                break;
            // The off-hook state falls to default, so it neither pauses nor resumes.
            case TelephonyManager.CALL_STATE_RINGING:
                try {
                    if (mediaPlayerManager.isPlaying()) {
                        PreferencesUtil.putBoolean("auto_pause", true);
                        mediaPlayerManager.pause();
                    }
                } catch (Exception ex) {
                }
                break;
            default:
        }
    }
}
