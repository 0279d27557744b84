/*
 * Tests of the diary screens (calendar, editor, diary view) as the app launches them, run through
 * a Host against StubServer and the app's SQLite storage. Seeding helpers save each diary on the
 * server first through ApiManager, then file it under its day with
 * CreateDiaryActivity.persistDiary. The test's own DiaryRepository reads back what the screens
 * wrote, so it shares storage with them. The answer helper plays the part of camera and crop
 * screens by copying a file to the requested output and delivering RESULT_OK between stop and
 * restart. Network tasks run on their own threads, so tests wait through until, which pumps the
 * main looper in a polling loop.
 */
package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.database.DiaryRepository;
import com.belratro.database.entity.Diary;
import com.belratro.database.entity.DiaryDay;
import com.belratro.main.App;
import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.net.ApiManager;
import com.belratro.net.ApiUrls;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Link;
import com.belratro.net.objects.Music;
import com.belratro.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The diary's jobs through its screens as the app starts them, against the stand-in server and
 * the app's SQLite providers.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreensTest {

	/**
	 * Made fresh in setUp, so each test starts with an empty activity stack.
	 */
	Host host;
	/**
	 * Queried after the screens save, and injected into the CreateDiaryActivity that seed creates,
	 * so seeded and screen-written diaries land in the same tables.
	 */
	final DiaryRepository store = new DiaryRepository();

	@Before
	public void setUp() {
		// A new Host per test, so no activity from an earlier test stays on the stack.
		host = new Host();
	}

	/** As DirectoryActivity.openDiaryCalendar starts it. */
	static Intent calendar() {
		return new Intent(RuntimeEnvironment.getApplication(), DiaryCalendarActivity.class);
	}

	/** As the calendar's list (and the info screen's edit) pass a diary. */
	static Intent info(Diary diary) {
		Bundle extra = new Bundle();
		// The diary travels as a Parcelable under the key "Diary", which is the key the info
		// screen reads.
		extra.putParcelable("Diary", diary);
		return new Intent(RuntimeEnvironment.getApplication(), DiaryInfoActivity.class).putExtras(extra);
	}

	/** Lets the main looper and the tasks' threads run until cond holds. */
	void until(String what, BooleanSupplier cond) throws InterruptedException {
		// Up to 200 rounds of pumping 100, checking, then sleeping 10 ms; fails with the given
		// label if cond never holds.
		for (int i = 0; i < 200; i++) {
			host.pump(100);
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail(what);
	}

	static long at(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds so values compare exactly; month is 0-based, so
		// at(2024, 2, 5, 21) is 5 March 2024 21:00 local time.
		c.clear();
		c.set(year, month, day, hour, 0);
		return c.getTimeInMillis();
	}

	/** A diary as the create screen leaves it: saved on the server, then filed under its day. */
	Diary seed(String title, long addDate) {
		// Content defaults to a prefix plus the title, so tests can match the content view against
		// it.
		return seed(title, "内容：" + title, addDate, null, null);
	}

	Diary seed(String title, String content, long addDate, String imageUri, String recordUri) {
		Diary d = new Diary();
		d.title = title;
		d.content = content;
		d.addDate = addDate;
		d.imageUri = imageUri;
		d.recordUri = recordUri;
		// the addresses that the uploads gave
		d.imageUrl = imageUri == null ? null : ApiUrls.baseUrl + "/taijiao/upload/image/" + new File(imageUri).getName();
		d.recordUrl = recordUri == null ? null : ApiUrls.baseUrl + "/taijiao/upload/record/" + new File(recordUri).getName();
		// The server assigns the diary id and its share address; these must be set before
		// persistDiary so the local row carries them.
		Link link = (Link) ApiManager.getInstance().saveDiary(d);
		d.diaryId = link.id;
		d.shareUrl = link.url;
		CreateDiaryActivity create = new CreateDiaryActivity();
		// The store is injected so persistDiary writes where the test reads.
		create.diaryStore = store;
		create.persistDiary(d);
		return d;
	}

	static boolean shows(ImageView view) {
		// True only when the view holds a BitmapDrawable with a non-null bitmap, meaning a decoded
		// image is actually shown.
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap() != null;
	}

	static CalendarDayHolder cell(DiaryCalendarActivity a, int year, int month, int day) {
		// Linear search over the grid's cells; returns null when the day is outside the shown
		// grid.
		for (CalendarDayHolder h : a.dayItems) {
			if (h.year == year && h.month == month && h.day == day) {
				return h;
			}
		}
		return null;
	}

	static String count(DiaryCalendarActivity a, int year, int month, int day) {
		CalendarDayHolder h = cell(a, year, month, day);
		// Builds the cell's view through the adapter itself, so the label checked is what the grid
		// would draw.
		View v = a.calendarAdapter.getView(a.dayItems.indexOf(h), null, a.calendarGrid);
		return ((TextView) v.findViewById(R.id.count_label)).getText().toString();
	}

	@Test
	public void calendarShowsMonthWithCountsMovesMonthsOpensDayAndDiary() throws Exception {
		Calendar now = Calendar.getInstance();
		int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH);
		Calendar prev = Calendar.getInstance();
		// Day 1 is set before stepping back a month, so a long current month can't roll into the
		// wrong month, and day 15 exists in every month.
		prev.set(y, m, 1);
		prev.add(Calendar.MONTH, -1);
		// Two diaries on day 1 and one in the previous month give counts of 2 and 1.
		seed("早上", at(y, m, 1, 9));
		seed("晚上", at(y, m, 1, 20));
		seed("上个月", at(prev.get(Calendar.YEAR), prev.get(Calendar.MONTH), 15, 12));

		DiaryCalendarActivity a = (DiaryCalendarActivity) host.launch(calendar());
		assertEquals(y + "年" + String.format("%02d", m + 1) + "月", a.titleView.getText().toString());
		assertEquals("2篇", count(a, y, m, 1));
		// A day without diaries shows an empty count label.
		assertEquals("", count(a, y, m, 2));

		// previous month, then back
		assertTrue(a.findViewById(R.id.img_prev_month).performClick());
		assertEquals(prev.get(Calendar.MONTH), a.month);
		assertEquals("1篇", count(a, prev.get(Calendar.YEAR), prev.get(Calendar.MONTH), 15));
		assertTrue(a.findViewById(R.id.img_next_month).performClick());
		assertEquals(m, a.month);

		// day 1 lists its diaries, newest first; a row opens the diary
		int pos = a.dayItems.indexOf(cell(a, y, m, 1));
		// Clicking a day cell fills the diary list below the grid.
		a.calendarGrid.performItemClick(a.calendarAdapter.getView(pos, null, a.calendarGrid), pos, pos);
		host.pump(0);
		ListView list = a.diaryList;
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 is the 20:00 diary because the list is newest first; the row at position 1 is the
		// 9:00 one, which opens next.
		assertEquals("晚上", ((TextView) row.findViewById(R.id.diary_title_view)).getText().toString());
		assertEquals("20:00", ((TextView) row.findViewById(R.id.diary_time_view)).getText().toString());
		list.performItemClick(row, 1, 1);
		DiaryInfoActivity shown = (DiaryInfoActivity) host.pump(0);
		assertEquals("早上", shown.descriptionView.getText().toString());
		assertEquals("内容：早上", shown.contentView.getText().toString());
	}

	/** What the server answers at url, or null when it knows no such thing. */
	static byte[] fetch(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (con.getResponseCode() != 200) {
			return null;
		}
		try (InputStream in = con.getInputStream()) {
			return in.readAllBytes();
		}
	}

	/** The page that a diary's share address shows. */
	static String page(String url) throws Exception {
		byte[] b = fetch(url);
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	@Test
	public void writeTitleAndTextSavesOnServerAndUnderItsDayEmptyIsRefused() throws Exception {
		// with no diaries the calendar opens the editor by itself
		host.launch(calendar());
		CreateDiaryActivity create = (CreateDiaryActivity) host.top();
		// The calendar with the editor started on top of it.
		assertEquals(2, host.stack.size());

		assertTrue(create.findViewById(R.id.post_button).performClick());
		host.pump(0);
		// Posting with empty title and content shows the empty-diary toast and keeps the editor
		// open.
		assertEquals("日记内容为空", ShadowToast.getTextOfLatestToast());
		assertFalse(create.isFinishing());

		create.titleEdit.setText("第一篇");
		create.contentEdit.setText("今天听了音乐");
		assertTrue(create.findViewById(R.id.post_button).performClick());
		// Success closes the editor, so the calendar is on top again.
		until("saved", () -> host.top() instanceof DiaryCalendarActivity);
		assertEquals("上传日记成功", ShadowToast.getTextOfLatestToast());

		List saved = store.queryDiaries(null);
		assertEquals(1, saved.size());
		Diary d = (Diary) saved.get(0);
		assertEquals("今天听了音乐", d.content);
		assertTrue(d.diaryId > 0);
		// The share address serves a page containing the title, showing the server holds the
		// diary.
		assertTrue(page(d.shareUrl).contains("第一篇"));
		Calendar c = Calendar.getInstance();
		DiaryDay day = store.findDayById(d.dayId);
		// The day record is dated at local midnight of the day the diary was written.
		assertEquals(at(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0), day.date);
		assertEquals(1, day.entryCount);

		DiaryCalendarActivity a = (DiaryCalendarActivity) host.top();
		assertEquals("1篇", count(a, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
		// The calendar refreshes on return, so it counts the new diary at once.
		assertEquals(1, a.diaries.size());
	}

	/**
	 * Another app's screen (camera, crop) answers: this activity stops while it shows, the other
	 * app writes its file, the result comes back and this one resumes, as Android does it.
	 */
	Intent answer(Activity a, String action, int requestCode, String file) throws Exception {
		// Consumes the next for-result intent and checks its action and request code, so the steps
		// must be answered in the order the screen starts them.
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(action, started.intent.getAction());
		assertEquals(requestCode, started.requestCode);
		ActivityController<? extends Activity> c = host.stack.get(host.stack.size() - 1);
		// The top activity is paused and stopped first, as when another app covers it, so the
		// result arrives between stop and restart as on a device.
		c.pause().stop();
		Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes the other app's output to the path the screen asked for in EXTRA_OUTPUT,
		// replacing any earlier file.
		Files.copy(new File(file).toPath(), new File(out.getPath()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// RESULT_OK with no data intent: the screen has to find the result at the output path it
		// gave.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
		c.restart().resume();
		host.pump(0);
		return started.intent;
	}

	/**
	 * The device's media provider: for an app that targets below 30, Android hands the camera's
	 * file address to it (MediaStore.scanFile) when the camera is started. Robolectric has none.
	 */
	public static class MediaScan extends ContentProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers any call with a file Uri for the path passed as arg, under EXTRA_STREAM; the
			// other provider methods do nothing.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** The photo button, the picker's camera, then the crop over the same file. */
	Intent takePhoto(CreateDiaryActivity create, String shot, String cropped) throws Exception {
		// Registers MediaScan under the authority "media" before the camera is started.
		Robolectric.setupContentProvider(MediaScan.class, "media");
		assertTrue(create.findViewById(R.id.photo_icon).performClick());
		host.pump(200);
		// The photo icon opens the picker panel; the pump lets it show.
		assertTrue(create.photoPicker.isVisible());
		assertTrue(create.contentLayout.findViewById(R.id.button_take_photo).performClick());
		// The capture answers request 2001, then the crop answers 1001; the crop intent is
		// returned for its checks.
		answer(create, MediaStore.ACTION_IMAGE_CAPTURE, 2001, shot);
		return answer(create, "com.android.camera.action.CROP", 1001, cropped);
	}

	@Test
	public void writeWithPhotoAndVoiceUploadsBothFirstAndThePhotoShows() throws Exception {
		host.launch(calendar());
		CreateDiaryActivity create = (CreateDiaryActivity) host.top();

		Intent crop = takePhoto(create, "stubs/data/images/tip1.png", "stubs/data/images/tip2.png");
		String photo = create.diary.imageUri;
		// The crop works on the same file the diary keeps as its photo.
		assertEquals(photo, crop.getData().getPath());
		assertEquals(View.VISIBLE, create.removePhotoIcon.getVisibility());
		assertTrue(shows(create.photoView));

		// voice: the record panel, start, stop after the button comes back
		assertTrue(create.findViewById(R.id.record_icon).performClick());
		Button record = (Button) create.contentLayout.findViewById(R.id.button_record);
		assertTrue(record.performClick());
		String voice = create.diary.recordUri;
		// Writes a sound file where the recorder records, so stopping finds real audio.
		Files.copy(new File("stubs/data/music/song104.wav").toPath(), new File(voice).toPath());
		// After starting, the record button stays disabled until 1600 of pumping have passed, then
		// can stop.
		assertFalse(record.isEnabled());
		host.pump(1600);
		assertTrue(record.isEnabled());
		assertTrue(record.performClick());
		assertEquals(View.VISIBLE, create.playIcon.getVisibility());
		// The duration label reads 60 seconds, taken from the copied sound file.
		assertEquals("60\"", create.durationText.getText().toString());

		create.titleEdit.setText("有照片有声音");
		assertTrue(create.findViewById(R.id.post_button).performClick());
		until("saved", () -> host.top() instanceof DiaryCalendarActivity);

		Diary d = (Diary) store.queryDiaries(null).get(0);
		assertEquals(photo, d.imageUri);
		assertEquals(voice, d.recordUri);
		// The bytes the server serves at each uploaded address equal the local files, so both
		// uploads ran before the save.
		assertTrue(Arrays.equals(Files.readAllBytes(new File(photo).toPath()), fetch(d.imageUrl)));
		assertTrue(Arrays.equals(Files.readAllBytes(new File(voice).toPath()), fetch(d.recordUrl)));
		assertTrue(page(d.shareUrl).contains("有照片有声音"));

		// the day's list shows both icons; the diary's screen shows the photo and the voice
		DiaryCalendarActivity a = (DiaryCalendarActivity) host.top();
		View row = a.diaryAdapter.getView(0, null, a.diaryList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.audio_icon).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.video_icon).getVisibility());
		a.diaryList.performItemClick(row, 0, 0);
		DiaryInfoActivity shown = (DiaryInfoActivity) host.pump(0);
		assertTrue(shows(shown.coverImage));
		assertEquals(View.VISIBLE, shown.voiceLayout.getVisibility());
	}

	@Test
	public void readShowsTextPhotoVoicePausesMusicAndMovesByTime() throws Exception {
		File dir = Files.createTempDirectory("diary").toFile();
		File photo = new File(dir, "1.png");
		Files.copy(new File("stubs/data/images/tip1.png").toPath(), photo.toPath());
		File voice = new File(dir, "2.mp3");
		Files.copy(new File("stubs/data/music/song104.wav").toPath(), voice.toPath());
		seed("第一篇", at(2024, 2, 4, 8));
		// Only the second diary has a photo and a voice; the third has a voice only, so moving on
		// keeps a voice to play.
		Diary second = seed("第二篇", "内容：第二篇", at(2024, 2, 5, 21), photo.getPath(), voice.getPath());
		seed("第三篇", "内容：第三篇", at(2024, 2, 6, 7), null, voice.getPath());

		// music playing in the background (on Wi-Fi, so its download asks nothing)
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// A one-song playlist served by StubServer, so the music player has something playing when
		// the diary view opens.
		Category category = new Category();
		category.musics = new CategoryMusics();
		category.musics.musics = new ModelList();
		Music song = new Music();
		song.mp3Url = ApiUrls.baseUrl + "/taijiao/music/song104.wav";
		category.musics.musics.add(song);
		MusicPlayer player = App.getInstance().getPlayerService();
		player.setPlaylist(category, 0);
		player.play(0);
		host.pump(0);
		assertTrue(player.isPlaying());

		DiaryInfoActivity a = (DiaryInfoActivity) host.launch(info(second));
		assertEquals("第二篇", a.descriptionView.getText().toString());
		// Month index 2 shows as 03 in the date label.
		assertEquals("2024年03月05日 21:00", a.dateView.getText().toString());
		assertEquals("内容：第二篇", a.contentView.getText().toString());
		assertTrue(shows(a.coverImage));
		assertEquals(View.VISIBLE, a.voiceLayout.getVisibility());
		assertEquals("60\"", a.durationView.getText().toString());

		// the voice plays and the music pauses; on the next diary, which has a voice too, a second
		// tap stops it and the music goes on
		assertTrue(a.voiceLayout.performClick());
		host.pump(100);
		// Playing a voice pauses the background music.
		assertTrue(a.voiceHelper.isPlaying());
		assertFalse(player.isPlaying());
		View prev = a.findViewById(R.id.last_diary), next = a.findViewById(R.id.next_diary);
		assertTrue(next.performClick());
		assertEquals("第三篇", a.descriptionView.getText().toString());
		// Moving to the third diary leaves the voice playing, and the next tap stops it.
		assertTrue(a.voiceHelper.isPlaying());
		assertTrue(a.voiceLayout.performClick());
		host.pump(100);
		assertFalse(a.voiceHelper.isPlaying());
		// Stopping the voice resumes the music.
		assertTrue(player.isPlaying());

		// previous and next by time, with a word at either end
		assertTrue(next.performClick());
		host.pump(0);
		assertEquals("已经是最后一篇了哦", ShadowToast.getTextOfLatestToast());
		assertTrue(prev.performClick());
		// Two steps back from the third reach the first, which has no voice, so the voice panel is
		// hidden.
		assertTrue(prev.performClick());
		assertEquals("第一篇", a.descriptionView.getText().toString());
		assertEquals(View.GONE, a.voiceLayout.getVisibility());
		assertTrue(prev.performClick());
		host.pump(0);
		// Previous from the first shows the first-diary toast.
		assertEquals("已经是第一篇了哦", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editSavesChangedTextOnServerAndInSqlite() throws Exception {
		// a diary of a photo alone, no text yet
		File photo = new File(Files.createTempDirectory("diary").toFile(), "1.png");
		Files.copy(new File("stubs/data/images/tip1.png").toPath(), photo.toPath());
		// Null content: the editor's content field shows an empty string.
		Diary d = seed("只有照片", null, at(2024, 2, 5, 8), photo.getPath(), null);
		DiaryInfoActivity a = (DiaryInfoActivity) host.launch(info(d));
		assertTrue(a.findViewById(R.id.edit_diary).performClick());
		CreateDiaryActivity edit = (CreateDiaryActivity) host.pump(0);
		assertEquals("只有照片", edit.titleEdit.getText().toString());
		assertEquals("", edit.contentEdit.getText().toString());

		edit.contentEdit.setText("改过的内容");
		assertTrue(edit.findViewById(R.id.post_button).performClick());
		// After the update the editor closes back to this diary view, which shows the new content.
		until("updated", () -> host.top() == a);
		assertEquals("更新日记成功", ShadowToast.getTextOfLatestToast());
		assertEquals("改过的内容", a.contentView.getText().toString());
		assertTrue(page(d.shareUrl).contains("改过的内容"));
		Diary saved = (Diary) store.queryDiaries(null).get(0);
		assertEquals("改过的内容", saved.content);
		assertEquals(d.diaryId, saved.diaryId);
		// One row with the same server id shows the edit updated the diary instead of adding one.
		assertEquals(1, store.countAll());

		// a diary without a title: a title alone is a change too
		Diary untitled = seed(null, "有内容", at(2024, 2, 6, 8), null, null);
		DiaryInfoActivity b = (DiaryInfoActivity) host.launch(info(untitled));
		assertTrue(b.findViewById(R.id.edit_diary).performClick());
		edit = (CreateDiaryActivity) host.pump(0);
		edit.titleEdit.setText("新标题");
		assertTrue(edit.findViewById(R.id.post_button).performClick());
		until("titled", () -> host.top() == b);
		assertEquals("更新日记成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page(untitled.shareUrl).contains("新标题"));
	}

	@Test
	public void deleteRemovesFromServerAndSqliteCountsTheDayDownAndMovesOn() throws Exception {
		// the server's ids run apart from the local ones (a diary kept from before a reinstall)
		Diary before = seed("重装前", at(2023, 0, 1, 8));
		// Removed only from local storage, so the server keeps it and the ids from the server no
		// longer match the local ids.
		store.deleteDiaryById(before.id);
		store.deleteDayById(before.dayId);
		Diary morning = seed("早上", at(2024, 2, 5, 8));
		Diary evening = seed("晚上", at(2024, 2, 5, 20));
		Diary next = seed("第二天", at(2024, 2, 6, 9));
		DiaryInfoActivity a = (DiaryInfoActivity) host.launch(info(morning));

		int left = 3;
		for (Diary gone : new Diary[] { morning, evening, next }) {
			assertTrue(a.findViewById(R.id.delete_diary).performClick());
			// Each delete asks for confirmation; the positive button starts the delete.
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("确定删除当前日记?", shadowOf(confirm).getMessage().toString());
			assertTrue(confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
			until("deleted " + gone.title, () -> "删除日记成功".equals(ShadowToast.getTextOfLatestToast()));
			// Clears the toast so the next wait can't match the previous delete's message.
			ShadowToast.reset();
			// The server no longer serves the share page, so the server copy is gone.
			assertNull(page(gone.shareUrl));
			assertEquals(--left, store.countAll());
			if (gone == morning) {
				assertEquals("晚上", a.descriptionView.getText().toString());
				// The morning and evening diaries share a day: deleting one drops its count from 2
				// to 1, and the screen shows the other.
				assertEquals(1, store.findDayById(morning.dayId).entryCount);
			} else if (gone == evening) {
				// Deleting the day's last diary removes the day record, and the screen moves on to
				// the next diary by time.
				assertNull("the day goes at zero", store.findDayById(evening.dayId));
				assertEquals("第二天", a.descriptionView.getText().toString());
			}
		}
		assertTrue("nothing left: the screen closes", a.isFinishing());
		assertNull(store.findDayById(next.dayId));
		// The server copy of the diary deleted only locally is still there, so deletes removed
		// only the diaries they were run on.
		assertNotNull(page(before.shareUrl));
	}

	@Test
	public void failedUploadOrSaveLeavesTheDiaryUnsavedWithTheMessage() throws Exception {
		host.launch(calendar());
		CreateDiaryActivity create = (CreateDiaryActivity) host.top();
		create.titleEdit.setText("没有成功");
		create.contentEdit.setText("内容");

		// a photo file that the server refuses as an image
		takePhoto(create, "stubs/data/catalogue.json", "stubs/data/catalogue.json");
		assertTrue(create.findViewById(R.id.post_button).performClick());
		until("refused", () -> "上传图片失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(create.progressDialog.isShowing());
		// The image address stays unset after a failed upload.
		assertNull(create.diary.imageUrl);

		// without the photo, with the server gone
		assertTrue(create.findViewById(R.id.remove_attachment).performClick());
		// With the server stopped, the diary save itself fails.
		StubServer.stop();
		assertTrue(create.findViewById(R.id.post_button).performClick());
		until("failed", () -> "上传日记失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(create.progressDialog.isShowing());
		assertFalse(create.isFinishing());
		// Neither failure left a diary in local storage, and the editor stays open.
		assertEquals(0, store.countAll());
	}
}
