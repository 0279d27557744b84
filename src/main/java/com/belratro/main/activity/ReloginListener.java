/*
 * OK listener for the offline dialog; like ExitConfirmListener, it only sets the App's exiting
 * flag.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

import com.belratro.main.App;

class ReloginListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.getInstance().setExiting(true);
    }
}
