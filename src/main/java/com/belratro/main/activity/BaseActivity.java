/*
 * Base for the app's screens. Each subclass shows the shared base layout, registers itself as the
 * app's current activity, and gets its handler's messages through the onMessage hook. Each resume
 * looks up the content container and checks external storage. A pause empties that container and
 * recycles cached bitmaps unless clearOnPause was turned off after resuming.
 */
package com.belratro.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.util.AnalyticsUtil;
import com.belratro.util.BitmapHelper;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.Hashtable;
import java.util.Map;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

	protected ActivityHandler handler;

	/**
	 * Null until the first onResume looks it up, so subclasses may only use it from onResume on.
	 */
	public FrameLayout contentLayout;

	public Map bitmapCache = new Hashtable();

	public boolean clearOnPause;

	protected void onMessage(Message msg) {

	}

	protected void onAppNotReady() {

	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.base);

		App.getInstance().setCurrentActivity(this);

		handler = new ActivityHandler(this);

		AnalyticsUtil.flush(this);

        UMFeedbackService.enableNewReplyNotification(this, NotificationType.AlertDialog);
	}

	@Override
	protected void onPause() {
		super.onPause();

		AnalyticsUtil.onPause(this);

		if (clearOnPause) {
			contentLayout.removeAllViews();

			BitmapHelper.recycleBitmaps(bitmapCache);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reset on every resume, so a subclass that wants its views kept must clear it after
		// resuming and before the next pause.
		clearOnPause = true;

		AnalyticsUtil.onResume(this);

		App.getInstance().setCurrentActivity(this);

		contentLayout = (FrameLayout) findViewById(R.id.layout_container);

		boolean mounted = App.getInstance().isExternalStorageMounted();
		// When storage is missing, the subclass hook runs first and the offline dialog is shown
		// after it.
		if (!mounted) {
			onAppNotReady();
			DialogUtil.showOfflineDialog(this);
		}
	}
}
