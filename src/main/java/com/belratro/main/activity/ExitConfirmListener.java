/*
 * Confirm listener for the exit prompt; it only sets the App's exiting flag and never calls cancel
 * or dismiss itself.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

import com.belratro.main.App;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getInstance().setExiting(true);
    }
}
