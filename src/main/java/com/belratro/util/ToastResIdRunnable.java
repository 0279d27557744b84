/*
 * Shows a short toast from a string resource id; ToastUtil posts it to the main looper so
 * showToast can be called from any thread.
 */
package com.belratro.util;

import android.content.Context;
import android.widget.Toast;

class ToastResIdRunnable implements Runnable {

    private final Context context;

    private final int resid;

    ToastResIdRunnable(Context context, int resid) {
        this.context = context;
        this.resid = resid;
    }

    @Override
    public void run() {
        Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
    }
}
