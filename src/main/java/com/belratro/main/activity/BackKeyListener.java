/*
 * Cancels the dialog when the Back key arrives and returns false for every key, so the event still
 * counts as unhandled.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements android.content.DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent msg) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            dialog.cancel();
            break;
        default:
            break;
        }
        return false;
    }
}
