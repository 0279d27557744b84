/*
 * Shows the no-network dialog when run on the main thread and stores it in service.dialog, which
 * the download loop checks to avoid posting another.
 */
package com.belratro.main.service;

import android.content.Context;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.activity.DialogUtil;

class DownloadPromptTask implements Runnable
{
	Context context;
	final DownloadService service;

	DownloadPromptTask(DownloadService service)
	{
		this.service = service;
		// The activity is captured when the task is built, not when it later runs.
		context = App.getInstance().getCurrentActivity();
	}

	public void run()
	{
		service.dialog = DialogUtil.showDialog(context, service.getString(R.string.dialog_net), service.getString(R.string.dialog_msg_download_no_net), service.getString(R.string.dialog_net_set), service.getString(R.string.cancel), new PromptCancelListener(this),
				new PromptContinueListener(this));
	}
}
