/*
 * Runs on the thread of the handler that posted it, registering a call-state listener and
 * requesting music-stream audio focus, and hands each listener a reference to this registrar.
 */
package com.belratro.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class AudioFocusRegistrar implements Runnable {
    private final Context context;

    AudioFocusRegistrar(Context context) {
        this.context = context;
    }

    @Override
    @TargetApi(8)
    public void run() {
        // 监听通话状态
        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Registered outside the try, so an exception from call-state listening reaches the
        // handler's thread, while errors from the focus request are only printed.
        telephoneManager.listen(new PhoneCallListener(this), PhoneStateListener.LISTEN_CALL_STATE);
        try {
            // 请求音乐流的音频焦点
            if (android.os.Build.VERSION.SDK_INT >= 8) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.requestAudioFocus(new AudioFocusListener(this), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
