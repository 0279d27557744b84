/*
 * Shows a short toast with literal text; ToastUtil posts it to the main thread so callers on any
 * thread can use it.
 */
package com.belratro.util;

import android.content.Context;
import android.widget.Toast;

class ToastTextRunnable implements Runnable {

    private final Context context;

    private final String text;

    ToastTextRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
