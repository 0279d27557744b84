package com.belratro.main.service;

import com.belratro.main.activity.DialogUtil;

/**
 * Same flow as DownloadPromptTask with a different message. The loop posts it when the network is
 * not Wi-Fi.
 */
class DownloadConfirmTask extends DownloadPromptTask
{
	DownloadConfirmTask(DownloadService service)
	{
		super(service);
	}

	public void run()
	{
		service.dialog = DialogUtil.showDialog(context, service.getString(2131165210), service.getString(2131165215), service.getString(2131165212), service.getString(2131165187), new PromptCancelListener(this),
				new ConfirmContinueListener(this));
	}
}
