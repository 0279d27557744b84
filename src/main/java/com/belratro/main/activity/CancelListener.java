/*
 * Dialog button listener that cancels the dialog, whichever button triggered it.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

class CancelListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
