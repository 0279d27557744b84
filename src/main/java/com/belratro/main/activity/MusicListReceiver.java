package com.belratro.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MusicListReceiver extends BroadcastReceiver {

	final MusicListActivity activity;

	MusicListReceiver(MusicListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Broadcasts that arrive while there is no adapter (a category without songs) are ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != activity.adapter) {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
