/*
 * Polls every three seconds. Once the Guide preference is true and the activity is running, it
 * finishes the activity and stops polling. While the preference is false, it builds the guide
 * pages only once, when no pager exists yet.
 */
package com.belratro.main.activity;

import com.belratro.util.PreferencesUtil;

class LogoGuideTask implements Runnable {

	final LogoActivity activity;

	LogoGuideTask(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean guide = PreferencesUtil.getBoolean("Guide");

		if (guide) {
			if (activity.running) {
				activity.finish();

				return;
			}
		} else {
			if (null == activity.pager) {
				activity.initGuidePages();
			}
		}

		activity.handler.postDelayed(this, 3000L);
	}
}
