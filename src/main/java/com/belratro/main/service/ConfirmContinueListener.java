/*
 * Handles the continue button of the no-Wi-Fi dialog: it marks and dismisses the dialog, then sets
 * dialogDismissed so the download loop stops asking and downloads anyway.
 */
package com.belratro.main.service;

import android.content.DialogInterface;

import com.belratro.main.activity.DialogUtil;

class ConfirmContinueListener implements DialogInterface.OnClickListener
{
	final DownloadConfirmTask task;

	ConfirmContinueListener(DownloadConfirmTask t)
	{
		task = t;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		DialogUtil.markDialogShowing(task.service.dialog);
		task.service.dialog = DialogUtil.dismissDialog(task.service.dialog);
		task.service.dialogDismissed = true;
	}
}
