/*
 * On any broadcast, refreshes the player screen and then schedules its delayed tip, without
 * reading the intent.
 */
package com.belratro.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayerReceiver extends BroadcastReceiver {

	final PlayerActivity activity;

	PlayerReceiver(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshUi();

		activity.showTipDelayed();
	}
}
