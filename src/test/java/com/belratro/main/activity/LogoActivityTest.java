/*
 * Tests the launcher's logo screen on its own, with a fresh Host for each test. On a first run the
 * splash turns into a three-page guide with dot indicators after 3 s, and it waits there until
 * NEXT is pressed, which saves the Guide flag and finishes the screen. With the flag set, the
 * splash closes after 3 s. With external storage removed, an offline dialog shows and the splash
 * stays open.
 */
package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	/**
	 * Starts the logo screen directly rather than through the launcher.
	 */
	private static Intent logo() {
		return new Intent(RuntimeEnvironment.getApplication(), LogoActivity.class);
	}

	/**
	 * Returns the index of the dot whose drawable was created from point_selected, or -1 if there
	 * is none; a second selected dot fails the test.
	 */
	private static int selectedDot(LogoActivity activity) {
		int selected = -1;
		for (int i = 0; i < activity.dotViews.size(); i++) {
			ImageView dot = (ImageView) activity.dotViews.get(i);
			if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.point_selected) {
				assertEquals("one selected dot", -1, selected);
				selected = i;
			}
		}
		return selected;
	}

	@Test
	public void firstRunShowsSplashThenGuideAndNextOnLastPageSavesGuide() {
		Host host = new Host();
		LogoActivity activity = (LogoActivity) host.launch(logo());
		assertNotNull(activity.findViewById(R.id.logo_layout).getBackground());
		assertNotNull(((ImageView) activity.findViewById(R.id.logo_img)).getDrawable());
		assertTrue(((TextView) activity.findViewById(R.id.logo_title)).getText().length() > 0);
		// The pager is created only when the guide appears, so it is null during the splash.
		assertNull(activity.pager);

		host.pump(3000);
		ViewPager pager = activity.pager;
		assertNotNull("guide after 3 s", pager);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.dotContainer);
		assertEquals(3, dots.getChildCount());
		assertEquals(0, selectedDot(activity));

		pager.setCurrentItem(1);
		assertEquals(1, selectedDot(activity));
		pager.setCurrentItem(2);
		assertEquals(2, selectedDot(activity));

		// Six more seconds pass without a tap, because the guide has no timeout.
		host.pump(6000);
		assertFalse("the guide waits for NEXT", activity.isFinishing());
		assertTrue(pager.getChildAt(0).findViewById(R.id.logo_next_bt).performClick());
		host.pump(0);
		assertTrue(PreferencesUtil.getBoolean("Guide"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterStartClosesSplashAfterThreeSeconds() {
		PreferencesUtil.putBoolean("Guide", true);
		Host host = new Host();
		LogoActivity activity = (LogoActivity) host.launch(logo());
		// 2900 ms falls before the close and 3100 ms after it, which brackets the 3 s delay.
		host.pump(2900);
		assertFalse(activity.isFinishing());
		host.pump(200);
		assertTrue(activity.isFinishing());
		assertNull("no guide", activity.pager);
	}

	@Test
	public void withoutStorageTheOfflineDialogShowsAndTheSplashStays() {
		PreferencesUtil.putBoolean("Guide", true);
		Host host = new Host();
		// Set before launch, because the storage check runs while the screen starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LogoActivity activity = (LogoActivity) host.launch(logo());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.prompt_offline), shadowOf(dialog).getMessage().toString());
		// Well past the usual 3 s close, the screen is still open.
		host.pump(6000);
		assertFalse(activity.isFinishing());
	}
}
