/*
 * Handles the cancel button of either network dialog. It marks the dialog hidden and passes the
 * captured activity to ActivityUtils.handleNoNetwork, leaving service.dialog set so the loop posts
 * no new dialog.
 */
package com.belratro.main.service;

import android.content.DialogInterface;

import com.belratro.main.activity.DialogUtil;
import com.belratro.util.ActivityUtils;

class PromptCancelListener implements DialogInterface.OnClickListener
{
	final DownloadPromptTask prompt;

	PromptCancelListener(DownloadPromptTask task)
	{
		prompt = task;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		DialogUtil.markDialogHidden(prompt.service.dialog);
		ActivityUtils.handleNoNetwork(prompt.context);
	}
}
