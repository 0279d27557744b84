package com.belratro.main.service;

import android.content.DialogInterface;

import com.belratro.main.activity.DialogUtil;
import com.belratro.util.ActivityUtils;

/**
 * The twin of PromptCancelListener for the not-Wi-Fi dialog: its button opens the network
 * settings.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener
{
	final DownloadConfirmTask task;

	ConfirmCancelListener(DownloadConfirmTask t)
	{
		task = t;
	}

	/**
	 * Hides the dialog and hands the same activity to the no-network handling.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		DialogUtil.hideDialog(task.service.dialog);
		ActivityUtils.handleNoNetwork(task.context);
	}
}
