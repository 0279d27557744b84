package com.belratro.main.service;

import android.content.Context;

import com.belratro.main.App;
import com.belratro.main.activity.DialogUtil;

/**
 * Same flow as DownloadPromptTask with a different message. The loop posts it when the network is
 * not Wi-Fi.
 */
class DownloadConfirmTask implements Runnable
{
	Context context;
	final DownloadService service;

	DownloadConfirmTask(DownloadService service)
	{
		this.service = service;
		context = App.getInstance().getCurrentActivity();
	}

	public void run()
	{
		service.dialog = DialogUtil.showDialog(context, service.getString(2131165210), service.getString(2131165215), service.getString(2131165212), service.getString(2131165187), new ConfirmCancelListener(this),
				new ConfirmContinueListener(this));
	}
}
