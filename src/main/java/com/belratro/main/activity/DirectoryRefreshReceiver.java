/*
 * Receiver that reloads the directory screen's categories on every broadcast it gets, without
 * reading the intent.
 */
package com.belratro.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DirectoryRefreshReceiver extends BroadcastReceiver {

	final DirectoryActivity activity;

	DirectoryRefreshReceiver(DirectoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshCategory();
	}
}
