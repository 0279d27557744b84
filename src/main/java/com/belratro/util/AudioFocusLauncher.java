/*
 * Defers registration of the call-state and audio-focus listeners by posting a new
 * AudioFocusRegistrar to the caller's handler with a 500 ms delay.
 */
package com.belratro.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudioFocusLauncher {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int sequence = 0;

    public static void scheduleAudioFocus(Context context, Handler handler) {
        Runnable mTask = new AudioFocusRegistrar(context);
        handler.postDelayed(mTask, 500);
    }
}
