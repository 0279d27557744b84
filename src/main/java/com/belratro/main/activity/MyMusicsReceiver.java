/*
 * On any broadcast, redraws the activity's list from its adapter's current data. Broadcasts that
 * arrive before the adapter exists are ignored.
 */
package com.belratro.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyMusicsReceiver extends BroadcastReceiver {

	final MyMusicsActivity activity;

	MyMusicsReceiver(MyMusicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != activity.adapter) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
