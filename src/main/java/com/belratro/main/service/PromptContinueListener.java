/*
 * Handles the continue button of the no-network dialog: it marks and dismisses the dialog and sets
 * dialogDismissed, after which the download loop posts no more network dialogs.
 */
package com.belratro.main.service;

import android.content.DialogInterface;

import com.belratro.main.activity.DialogUtil;

class PromptContinueListener implements DialogInterface.OnClickListener
{
	final DownloadPromptTask prompt;

	PromptContinueListener(DownloadPromptTask task)
	{
		prompt = task;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		DialogUtil.markDialogShowing(prompt.service.dialog);
		prompt.service.dialog = DialogUtil.dismissDialog(prompt.service.dialog);
		prompt.service.dialogDismissed = true;
	}
}
