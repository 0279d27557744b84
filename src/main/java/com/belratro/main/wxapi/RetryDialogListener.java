package com.belratro.main.wxapi;

import android.content.DialogInterface;

import com.belratro.util.ActivityUtils;

/**
 * 类说明  ：无网络提示对话框的确认按钮监听
 */
class RetryDialogListener implements DialogInterface.OnClickListener {
	final WXEntryActivity activity;
	
	RetryDialogListener(WXEntryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int button) {
		// Any click that reaches this listener hands the activity to ActivityUtils.handleNoNetwork.
		ActivityUtils.handleNoNetwork(activity);
	}
}
