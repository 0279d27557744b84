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
	 * activity.adapter is used unchecked, so it must exist whenever this receiver can fire.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
	}
}
