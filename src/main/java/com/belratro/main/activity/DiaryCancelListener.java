/*
 * Dialog button listener that only cancels the dialog it belongs to, leaving the diary untouched.
 */
package com.belratro.main.activity;

import android.content.DialogInterface;

class DiaryCancelListener implements DialogInterface.OnClickListener {

	final DiaryInfoActivity activity;

	DiaryCancelListener(DiaryInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
