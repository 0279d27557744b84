/*
 * Dialog button listener that cancels the dialog it belongs to, whichever button was pressed.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
