/*
 * Robolectric tests of the birthday (due-date) registration screen and the about screen. Each test
 * launches a screen through a fresh Host, then checks its toasts, dialogs, stored preferences and
 * started intents. Background submissions are awaited by pumping the host in a polling loop. The
 * helpers switch network state through the shadow ConnectivityManager and set the server's day
 * through StubServer.today, which tearDown clears. They also convert between LocalDate's 1-based
 * months and DatePicker's 0-based months, and build the expected label from the app's date format
 * string.
 */
package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.task.CategoryListTask;
import com.belratro.net.config.AppConfig;
import com.belratro.stub.server.StubServer;
import com.belratro.util.FileUtils;
import com.belratro.util.PreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BirthdayAboutTest {

	/**
	 * Toast text expected when the server's day differs from the device's.
	 */
	private static final String WRONG_DATE = "亲爱的用户,您手机设置的日期,不是当前日期,请注意调整。";
	/**
	 * Toast text expected when no active network is connected.
	 */
	private static final String NO_NETWORK = "网络不可用，请检查网络";

	@After
	public void tearDown() {
		// StubServer.today is static, so a wrong day set by one test would otherwise make later
		// submissions fail with the wrong-date status.
		StubServer.today = null;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Pumps the host until the condition holds (background tasks run on their own threads). */
	static void await(Host host, BooleanSupplier condition) throws InterruptedException {
		// Up to 300 rounds: pump the host for 100, check the condition, then sleep 10 ms so the
		// tasks' own threads get real time; the test fails if the condition is still false after
		// the last round.
		for (int i = 0; i < 300; i++) {
			host.pump(100);
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition never held");
	}

	static void network(boolean on) {
		// Replaces the active network with a connected or a disconnected Wi-Fi NetworkInfo, which
		// is what the screen's connectivity check reads.
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(on
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	private static void pick(DatePicker picker, LocalDate d) {
		// DatePicker months are 0-based and LocalDate months are 1-based, so 5 March becomes
		// updateDate(year, 2, 5).
		picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
	}

	private static LocalDate picked(DatePicker picker) {
		// The reverse of pick: picker month 0 becomes LocalDate month 1.
		return LocalDate.of(picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
	}

	private static String shown(Activity a, LocalDate d) {
		// Builds the label text the screen should show, padding month and day to two digits, so 5
		// March 2024 passes "2024", "03", "05" to the format string.
		return a.getString(R.string.dairy_format_date, String.valueOf(d.getYear()),
				String.format("%02d", d.getMonthValue()), String.format("%02d", d.getDayOfMonth()));
	}

	/** As DirectoryActivity starts it (ActivityUtils.start: no extras). */
	private static BirthdayActivity birthday(Host host) {
		// Launches with a bare Intent, so the screen sees no extras, as on the first visit from
		// the directory screen.
		return (BirthdayActivity) host.launch(new Intent(app(), BirthdayActivity.class));
	}

	@Test
	public void registrationStoresWeekTipAndCategoriesThenClosesOk() throws Exception {
		Host host = new Host();
		// Deletes any category list file left from earlier runs, so the final check depends on
		// what this submission loads.
		File categories = new File(FileUtils.contentDir + "categorylist.pem");
		categories.delete();
		BirthdayActivity a = birthday(host);
		// A new screen starts on today's date.
		assertEquals(shown(a, LocalDate.now()), a.dateText.getText().toString());

		LocalDate due = LocalDate.now().plusDays(140);
		pick(a.datePicker, due);
		assertEquals(shown(a, due), a.dateText.getText().toString());
		// Submitting shows a progress dialog before the background request finishes.
		assertTrue(a.findViewById(R.id.submitButton).performClick());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		// The screen finishes only after a successful submission, so waiting on isFinishing covers
		// the whole request.
		await(host, a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertFalse(progress.isShowing());
		assertEquals(1, PreferencesUtil.getInt("Reg"));
		assertEquals(due.getYear(), PreferencesUtil.getInt("year"));
		// The month is stored 0-based, in the same form as the DatePicker.
		assertEquals(due.getMonthValue() - 1, PreferencesUtil.getInt("month"));
		assertEquals(due.getDayOfMonth(), PreferencesUtil.getInt("dayofmonth"));
		// 140 days ahead is half of the picker's 280-day range; the server answers week 21 for it,
		// and the tip text starts with that week.
		assertEquals("21", PreferencesUtil.getString("week"));
		assertTrue(PreferencesUtil.getString("tips").startsWith("第21周"));
		assertTrue(new CategoryListTask().loadCategoryList().categories.size() >= 2);
	}

	@Test
	public void wrongDeviceDateOrNoNetworkToastsAndStoresNothing() throws Exception {
		Host host = new Host();
		BirthdayActivity a = birthday(host);
		pick(a.datePicker, LocalDate.now().plusDays(100));

		// the server's day is not the device's: status 2005
		StubServer.today = LocalDate.now().plusDays(1);
		a.findViewById(R.id.submitButton).performClick();
		await(host, () -> WRONG_DATE.equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog is dismissed on failure as well as on success.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Restores the server's day so that only the network is at fault in the second attempt.
		StubServer.today = null;
		network(false);
		a.findViewById(R.id.submitButton).performClick();
		await(host, () -> NO_NETWORK.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		assertFalse(a.isFinishing());
		// Unset int preferences read as 0 and unset strings as null, so these checks show that
		// neither failed attempt stored anything.
		assertEquals(0, PreferencesUtil.getInt("Reg"));
		assertEquals(0, PreferencesUtil.getInt("year"));
		assertNull(PreferencesUtil.getString("tips"));
	}

	@Test
	public void pickerKeepsDueDateWithin280DaysAndFirstSetupCannotLeave() throws Exception {
		Host host = new Host();
		BirthdayActivity a = birthday(host);
		LocalDate today = LocalDate.now();
		// 300 days ahead is past the 280-day limit and is clamped back to today plus 280.
		pick(a.datePicker, today.plusDays(300));
		assertEquals(today.plusDays(280), picked(a.datePicker));
		// Yesterday is before the minimum and is clamped to today.
		pick(a.datePicker, today.minusDays(1));
		assertEquals(today, picked(a.datePicker));
		// The limit itself is accepted unchanged, and the label follows it.
		pick(a.datePicker, today.plusDays(280));
		assertEquals(today.plusDays(280), picked(a.datePicker));
		assertEquals(shown(a, today.plusDays(280)), a.dateText.getText().toString());

		// first setup: no close button, BACK does nothing
		assertEquals(View.GONE, a.findViewById(R.id.closeButton).getVisibility());
		back(a);
		// Pumps so that any finish posted by BACK would have run before the check.
		host.pump(0);
		assertFalse(a.isFinishing());

		// a later change (Reg set) starts at the stored date and may close
		PreferencesUtil.putInt("Reg", 1);
		PreferencesUtil.putInt("year", 2030);
		// Month 0 is January in the stored 0-based form, so the picker should show 2030-01-05.
		PreferencesUtil.putInt("month", 0);
		PreferencesUtil.putInt("dayofmonth", 5);
		BirthdayActivity later = birthday(host);
		assertEquals(LocalDate.of(2030, 1, 5), picked(later.datePicker));
		assertEquals(shown(later, LocalDate.of(2030, 1, 5)), later.dateText.getText().toString());
		assertEquals(View.VISIBLE, later.findViewById(R.id.closeButton).getVisibility());
		back(later);
		// With "Reg" set, BACK finishes the screen at once, without pumping.
		assertTrue(later.isFinishing());
	}

	private static void back(Activity a) {
		// Sends a key-down then a key-up so the activity sees a complete BACK press.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aboutShowsVersionAndOpensEachLinkThenCloses() {
		Host host = new Host();
		// as DirectoryActivity's btn_about starts it (ActivityUtils.start: no extras)
		AboutActivity a = (AboutActivity) host.launch(new Intent(app(), AboutActivity.class));
		// The label shown is "V1.0" while the config's version name is "1.0.0".
		assertEquals("1.0.0", AppConfig.versionName);
		assertEquals("V1.0", ((TextView) a.findViewById(R.id.versionText)).getText().toString());

		int[] buttons = { R.id.weiboButton, R.id.qqButton, R.id.siteButton };
		String[] urls = { "http://m.weibo.cn/u/1234567890", "http://t.qq.com/example_account",
				"http://app-site.example/h5index.htm" };
		// Each click must start one ACTION_VIEW intent for its address; getNextStartedActivity
		// consumes it, so the null check afterwards shows that no extra activity was started.
		for (int i = 0; i < 3; i++) {
			assertTrue(a.findViewById(buttons[i]).performClick());
			Intent browser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(urls[i], browser.getDataString());
		}
		assertNull(shadowOf(a).getNextStartedActivity());

		assertTrue(a.findViewById(R.id.closeButton).performClick());
		host.pump(0);
		assertTrue(a.isFinishing());
		// After the close and the pump, the host holds no activity.
		assertTrue(host.stack.isEmpty());
	}
}
