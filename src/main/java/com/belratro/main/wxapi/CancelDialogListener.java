/*
 * Cancel-button listener for WXEntryActivity's no-network dialog; onClick is empty, so a click
 * triggers no action here.
 */
package com.belratro.main.wxapi;

import android.content.DialogInterface;

/**
 * 类说明 ：无网络提示对话框的取消按钮监听，不做任何处理
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final WXEntryActivity activity;

	CancelDialogListener(WXEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int button) {

	}
}
