/*
 * Shows the network dialog with the no-Wi-Fi message. Its continue button lets the download loop
 * go on over the current connection, and its cancel button is shared with the no-network dialog.
 */
package com.belratro.main.service;

import com.belratro.main.R;
import com.belratro.main.activity.DialogUtil;

class DownloadConfirmTask extends DownloadPromptTask
{
	DownloadConfirmTask(DownloadService service)
	{
		super(service);
	}

	public void run()
	{
		service.dialog = DialogUtil.showDialog(context, service.getString(R.string.dialog_net), service.getString(R.string.dialog_msg_download_no_wifi), service.getString(R.string.dialog_net_set), service.getString(R.string.cancel), new PromptCancelListener(this),
				new ConfirmContinueListener(this));
	}
}
