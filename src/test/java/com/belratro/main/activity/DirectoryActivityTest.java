/*
 * Drives the app's main menu under Robolectric through a Host that launches activities, keeps
 * their stack and advances the main looper by a given number of milliseconds. Each test seeds
 * preferences, usually with registered(), and starts from the launcher so the logo closes after 3
 * s onto the menu. It then clicks views, sends keys or lets time pass, and checks the screens,
 * player state, dialogs, notifications and started intents that result. setUp makes async tasks
 * run inline and reports a connected Wi-Fi network, and tearDown puts back the version name that
 * one test raises.
 */
package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.belratro.main.App;
import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.config.AppConfig;
import com.belratro.net.objects.Category;
import com.belratro.util.BitmapHelper;
import com.belratro.util.PreferencesUtil;
import com.umeng.fb.FeedbackActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * The main menu and the app from its launcher. The tasks' background work runs at once (on a device
 * the server answers well within the logo's 3 s); image downloads keep their own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryActivityTest {

	/**
	 * Built fresh in setUp for each test, so no activity stack carries over from an earlier test.
	 */
	Host host;

	@Before
	public void setUp() {
		// Runnable::run executes each submitted task on the caller, so a task's background step
		// has finished before execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		host = new Host();
		// Wi-Fi: the music download goes on without asking
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are the connected state, TYPE_WIFI, subtype 0 and available; the offline
		// test replaces this with null.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	@After
	public void tearDown() {
		// AppConfig.versionName is static, so the 1.1.0 set by the latest-version test would
		// otherwise stay set for later tests in the same JVM.
		AppConfig.versionName = "1.0.0";
	}

	/** A device registered earlier, whose due date is in 147 days (week 20), with the guide and the hint seen. */
	static void registered() {
		// Counted from today, so the week the app derives stays 20 whatever day the test runs.
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DAY_OF_YEAR, 147);
		PreferencesUtil.putBoolean("Guide", true);
		PreferencesUtil.putBoolean("directory_guide", true);
		// A Reg of 1 marks registration as done, so start() goes from the logo straight to the
		// menu without the birthday screen.
		PreferencesUtil.putInt("Reg", 1);
		PreferencesUtil.putInt("year", due.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, so January is stored as 0.
		PreferencesUtil.putInt("month", due.get(Calendar.MONTH));
		PreferencesUtil.putInt("dayofmonth", due.get(Calendar.DAY_OF_MONTH));
		// A fixed text, so the offline test can tell the stored tip from one fetched at start.
		PreferencesUtil.putString("tips", "stored at registration");
	}

	static String weekText(int week) throws Exception {
		// Read from stubs/data under the working directory, so the tests must run from the project
		// root.
		JSONObject catalogue = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/catalogue.json").toPath()), StandardCharsets.UTF_8));
		// The weeks array is indexed from zero, so week 20 is element 19.
		return catalogue.getJSONArray("weeks").getString(week - 1);
	}

	/** Starts from the launcher; the logo closes after 3 s. */
	DirectoryActivity start() {
		// By the time the logo is on top, the menu already sits at the bottom of the stack.
		Activity logo = host.launch(Host.launcherIntent());
		assertTrue(logo instanceof LogoActivity);
		DirectoryActivity menu = (DirectoryActivity) host.stack.get(0).get();
		// After 3000 ms the logo finishes, and pump returns the new top, which must be that same
		// menu instance.
		assertSame(menu, host.pump(3000));
		return menu;
	}

	static Category category(DirectoryActivity menu, int i) {
		// The categories list is raw, hence the cast.
		return (Category) menu.directory.categories.get(i);
	}

	static Bitmap bitmap(android.widget.ImageView view) {
		// Throws ClassCastException if the view holds any drawable other than a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The last dialog shown with this title (the music download's own prompts may show beside it), or null. */
	static AlertDialog dialog(Activity activity, int title) {
		AlertDialog found = null;
		// Every match is kept and the last one wins; getTitle returns a CharSequence, so both
		// sides are compared as strings.
		for (Object shown : ShadowDialog.getShownDialogs()) {
			if (activity.getString(title).equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
				found = (AlertDialog) shown;
			}
		}
		return found;
	}

	static Bitmap fallback(DirectoryActivity menu) {
		// The default cover comes from the bitmap cache, so the menu shows this very object until
		// a downloaded cover replaces it, which lets tests compare by identity.
		return BitmapHelper.getCachedResourceBitmap(menu.bitmapCache, menu.getResources(), R.drawable.default_cover,
				BitmapHelper.scale(menu.coverWidth), BitmapHelper.scale(menu.coverHeight));
	}

	/** A key pressed on the device: down and up through the window. */
	static void key(Activity activity, int code) {
		// Dispatching through the decor view reaches the activity's key handling the way a device
		// key does; both down and up are sent because the back key acts on the up event.
		View decor = activity.getWindow().getDecorView();
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** The next install intent that the app started, or null. */
	static Intent install() {
		Intent intent;
		// This drains the started-activity queue, dropping every intent that is not ACTION_VIEW,
		// so one call can use up several starts.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	MusicPlayer player() {
		// The player is app-wide, so its state persists across all the screens of one test.
		return App.getInstance().getPlayerService();
	}

	@Test
	public void firstStartShowsLogoGuideRegistrationThenTheMenuWithCoverTipAndHintOnce() throws Exception {
		LogoActivity logo = (LogoActivity) host.launch(Host.launcherIntent());
		DirectoryActivity menu = (DirectoryActivity) host.stack.get(0).get();
		// With no preferences set, the logo shows the guide pager after 3 s instead of finishing.
		host.pump(3000);
		// The last page is selected before NEXT is pressed, as a user would do; the button is
		// reached through the pager's first child view.
		logo.pager.setCurrentItem(2);
		assertTrue(logo.pager.getChildAt(0).findViewById(R.id.logo_next_bt).performClick());
		BirthdayActivity birthday = (BirthdayActivity) host.pump(0);
		// On the first registration the birthday screen offers no close button, so submitting is
		// the only way on.
		assertEquals(View.GONE, birthday.findViewById(R.id.closeButton).getVisibility());
		assertTrue(birthday.findViewById(R.id.submitButton).performClick());
		assertSame(menu, host.pump(0));
		assertEquals(1, PreferencesUtil.getInt("Reg"));

		assertEquals(category(menu, 0).name, menu.titleText.getText().toString());
		String tip = PreferencesUtil.getString("tips");
		assertTrue(tip.length() > 0);
		assertEquals(tip, menu.tipsText.getText().toString());
		Bitmap fallback = fallback(menu);
		// The cover downloads on its own thread, so this polls up to 200 times at 10 ms (about 2
		// s), pumping the looper each time so the result can reach the menu.
		for (int i = 0; i < 200 && bitmap(menu.coverImage) == fallback; i++) {
			Thread.sleep(10);
			host.pump(0);
		}
		// Compared by identity, because the cached default is the same object until a downloaded
		// cover replaces it.
		assertNotSame("the category's cover", fallback, bitmap(menu.coverImage));
		assertNotNull(bitmap(menu.coverImage));

		// the hint overlay: two taps go through its two steps and close it
		assertEquals(3, menu.contentLayout.getChildCount());
		View hint = menu.contentLayout.getChildAt(2);
		assertEquals(View.VISIBLE, hint.findViewById(R.id.layout_top).getVisibility());
		assertTrue(hint.performClick());
		assertEquals(View.VISIBLE, hint.findViewById(R.id.layout_bottom).getVisibility());
		assertTrue(hint.performClick());
		assertEquals(2, menu.contentLayout.getChildCount());
		// once: leaving and coming back rebuilds the menu without it
		host.stack.get(0).pause().stop().restart().resume();
		host.pump(0);
		assertEquals(2, menu.contentLayout.getChildCount());
	}

	@Test
	public void laterStartShowsLogoThenTheMenuThatPlaysCategoryZeroWithTheIndicatorRunning() throws Exception {
		registered();
		DirectoryActivity menu = start();
		// The fetched week-20 text must replace the string that registered() stored.
		assertEquals("the week's tip fetched at start", weekText(20), menu.tipsText.getText().toString());
		assertEquals(2, menu.contentLayout.getChildCount());
		// A registered start plays category 0 without any click.
		assertEquals(category(menu, 0).id, player().getCategory().id);
		assertTrue(player().isPlaying());
		assertEquals(View.GONE, menu.playIcon.getVisibility());
		assertEquals(View.VISIBLE, menu.playingIndicator.getVisibility());
		AnimationDrawable anim = (AnimationDrawable) menu.playingIndicator.getDrawable();
		assertTrue(anim.isRunning());
		// The animation must stop once the looper has delivered the player's pause.
		player().pause();
		host.pump(0);
		assertFalse(anim.isRunning());
	}

	@Test
	public void fromTheMenuTheCoverMyMusicDiaryAndTipsOpenTheirScreens() throws Exception {
		registered();
		DirectoryActivity menu = start();
		// Only the cover and My Music pass a category: the cover passes category 0 and My Music
		// passes category 1.
		Category[] categories = { category(menu, 0), category(menu, 1) };
		int[] buttons = { R.id.img_cover, R.id.btn_mymusic, R.id.btn_calendar, R.id.btn_tips };
		Class[] screens = { PlayerActivity.class, MyMusicsActivity.class, DiaryCalendarActivity.class, TipsActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			assertTrue(menu.findViewById(buttons[i]).performClick());
			host.pump(0);
			// (the calendar opens the new-diary screen over itself while there are no diaries)
			Activity screen = host.stack.get(1).get();
			assertEquals(screens[i], screen.getClass());
			if (i < 2) {
				Category sent = screen.getIntent().getParcelableExtra("Category");
				assertEquals(categories[i].id, sent.id);
			}
			// Finishes every screen above the menu, including a new-diary screen opened over the
			// calendar, before the next button is tried.
			while (host.top() != menu) {
				host.top().finish();
				host.pump(0);
			}
		}
	}

	@Test
	public void settingsPanelOpensClosesAndLeadsToDueDateAboutAndFeedback() throws Exception {
		registered();
		DirectoryActivity menu = start();
		View panel = menu.findViewById(R.id.panel_settings);
		assertEquals(View.GONE, panel.getVisibility());
		// btn_play opens the settings panel rather than starting playback, and tapping the panel
		// itself closes it.
		assertTrue(menu.findViewById(R.id.btn_play).performClick());
		assertTrue(panel.isShown());
		assertTrue(panel.performClick());
		assertFalse(panel.isShown());

		// due date, cancelled: the paused player resumes
		assertTrue(player().isPlaying());
		menu.findViewById(R.id.btn_play).performClick();
		// The player is paused before the due-date screen appears.
		assertTrue(menu.findViewById(R.id.btn_cal_ok).performClick());
		assertFalse(panel.isShown());
		assertFalse(player().isPlaying());
		BirthdayActivity birthday = (BirthdayActivity) host.pump(0);
		// Closing keeps the old date, and the paused song resumes.
		assertTrue(birthday.findViewById(R.id.closeButton).performClick());
		assertSame(menu, host.pump(0));
		assertTrue(player().isPlaying());
		// due date, submitted: auto-play is armed again and category 0 plays
		menu.findViewById(R.id.btn_cal_ok).performClick();
		assertFalse(player().isPlaying());
		birthday = (BirthdayActivity) host.pump(0);
		assertTrue(birthday.findViewById(R.id.submitButton).performClick());
		assertSame(menu, host.pump(0));
		// A new due date restarts auto-play from category 0.
		assertTrue(player().isPlaying());
		assertEquals(category(menu, 0).id, player().getCategory().id);

		menu.findViewById(R.id.btn_play).performClick();
		assertTrue(menu.findViewById(R.id.btn_about).performClick());
		Activity about = host.pump(0);
		assertEquals(AboutActivity.class, about.getClass());
		about.finish();
		assertSame(menu, host.pump(0));

		menu.findViewById(R.id.btn_play).performClick();
		assertTrue(menu.findViewById(R.id.btn_feedback).performClick());
		FeedbackActivity feedback = (FeedbackActivity) host.pump(0);
		// Sending feedback closes that screen and returns to the menu.
		assertTrue(feedback.sendButton.performClick());
		assertSame(menu, host.pump(0));
	}

	@Test
	public void updatePromptOkDownloadsTheApkWithProgressAndOpensItForInstall() throws Exception {
		registered();
		DirectoryActivity menu = start();
		// The update prompt must appear between 2.5 s and 4.5 s after the menu shows.
		host.pump(2500);
		assertNull(dialog(menu, R.string.update_danger));
		host.pump(2000);
		AlertDialog prompt = dialog(menu, R.string.update_danger);
		assertTrue(prompt.isShowing());
		assertTrue(prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		NotificationManager notifications = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean progress = false;
		Intent install = null;
		// Runs one main-looper task at a time, at most 1000, so that a progress notification can
		// be seen while the download is under way, before the install intent starts.
		for (int i = 0; i < 1000 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			progress |= shadowOf(notifications).size() > 0;
			install = install();
		}
		assertTrue("progress notification", progress);
		// The progress notification is gone by the time the install intent has been started.
		assertEquals(0, shadowOf(notifications).size());
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent points at the downloaded APK, which must not be empty.
		assertTrue(new File(install.getData().getPath()).length() > 0);
	}

	@Test
	public void updatePromptCancelDismissesIt() throws Exception {
		registered();
		DirectoryActivity menu = start();
		host.pump(4500);
		AlertDialog prompt = dialog(menu, R.string.update_danger);
		assertTrue(prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		host.pump(0);
		assertFalse(prompt.isShowing());
		assertSame(menu, host.top());
		assertNull(install());
	}

	@Test
	public void onTheLatestVersionTheUpdateCheckShowsNothing() throws Exception {
		// With the version set to the one treated as latest, the check shows neither a prompt nor
		// a toast.
		AppConfig.versionName = "1.1.0";
		registered();
		DirectoryActivity menu = start();
		host.pump(4500);
		assertNull(dialog(menu, R.string.update_danger));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void exitGoesThroughTheMenuKeyOverlayAndAConfirmDialog() throws Exception {
		registered();
		DirectoryActivity menu = start();
		View overlay = menu.menuLayout;
		assertEquals(View.GONE, overlay.getVisibility());
		key(menu, KeyEvent.KEYCODE_MENU);
		assertTrue(overlay.isShown());
		// menu_options only closes the overlay.
		assertTrue(menu.findViewById(R.id.menu_options).performClick());
		assertFalse(overlay.isShown());
		key(menu, KeyEvent.KEYCODE_MENU);
		// btn_ok closes the overlay and asks for confirmation in a dialog before exiting.
		assertTrue(menu.findViewById(R.id.btn_ok).performClick());
		assertFalse(overlay.isShown());
		AlertDialog confirm = dialog(menu, R.string.prompt_title_exit);
		assertTrue(confirm.isShowing());
		assertEquals(menu.getString(R.string.exit_confirm_prompt, menu.getString(R.string.app_name)), shadowOf(confirm).getMessage().toString());
		// The positive button's listener has no public accessor, so the dialog's AlertController
		// fields are read by reflection to check it without pressing the button.
		Object controller = ReflectionHelpers.getField(confirm, "mAlert");
		assertTrue(((android.os.Message) ReflectionHelpers.getField(controller, "mButtonPositiveMessage")).obj instanceof ExitConfirmListener);
		assertTrue(confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		host.pump(0);
		assertFalse(confirm.isShowing());
		// Cancelling leaves the app's exiting flag clear.
		assertFalse(App.getInstance().isExiting());
	}

	@Test
	public void backClosesThePanelThenTheOverlayThenSendsTheAppToTheBackground() throws Exception {
		registered();
		DirectoryActivity menu = start();
		// Opens two layers: the settings panel, with the menu-key overlay as well.
		menu.findViewById(R.id.btn_play).performClick();
		key(menu, KeyEvent.KEYCODE_MENU);
		assertTrue(menu.panelLayout.isShown());
		// Each back press closes one layer, the panel first.
		key(menu, KeyEvent.KEYCODE_BACK);
		assertFalse(menu.panelLayout.isShown());
		assertTrue(menu.menuLayout.isShown());
		key(menu, KeyEvent.KEYCODE_BACK);
		assertFalse(menu.menuLayout.isShown());
		assertFalse(shadowOf(menu).isTaskMovedToBack());
		// With no layer left, back moves the task to the background and does not finish the menu.
		key(menu, KeyEvent.KEYCODE_BACK);
		assertTrue(shadowOf(menu).isTaskMovedToBack());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void withoutNetworkTheMenuShowsWhatItHasAndTheUpdateCheckOnlyToasts() throws Exception {
		registered();
		// Loads the category list while the network is still up, so the menu has categories to
		// show once it is gone.
		TaskLauncher.launchCategoryListTask(new Handler(Looper.getMainLooper()));
		host.pump(0);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		DirectoryActivity menu = start();
		assertEquals(category(menu, 0).name, menu.titleText.getText().toString());
		assertEquals("stored at registration", menu.tipsText.getText().toString());
		// Without a network no cover is fetched, so the cached default stays.
		assertSame(fallback(menu), bitmap(menu.coverImage));
		host.pump(4000);
		assertNull(dialog(menu, R.string.update_danger));
		// Offline, the update check only reports the lack of network in a toast.
		assertTrue(ShadowToast.showedToast(menu.getString(R.string.network_disabled)));
	}
}
