/*
 * Tests launch each background job through TaskLauncher with a handler on the main looper, and the
 * handler keeps a copy of every message it receives. await idles the main looper in 100 ms steps
 * until a message with the wanted code arrives, then removes and returns it. setUp points the
 * static ApiUrls.baseUrl at a local StubServer on a free port, and tearDown restores it and resets
 * StubServer.today and AppConfig.versionName. fetch and page read server URLs directly to confirm
 * what the jobs stored or removed.
 */
package com.belratro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belratro.database.entity.Diary;
import com.belratro.main.task.CategoryListTask;
import com.belratro.main.task.TaskLauncher;
import com.belratro.net.config.AppConfig;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryList;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.net.objects.Tip;
import com.belratro.net.objects.VersionInfo;
import com.belratro.net.objects.WeekTip;
import com.belratro.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Each job through TaskLauncher as the screens launch it, answered by the stand-in server, checked
 * on the handler's message.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {

	/**
	 * Holds copies of handler messages in arrival order; await removes only the one it returns, so
	 * unmatched messages such as download progress stay for later inspection.
	 */
	private final List<Message> messages = new ArrayList<>();
	private Handler handler;
	/**
	 * Stores the baseUrl in force before the test, which tearDown restores so the static does not
	 * keep pointing at a stopped server.
	 */
	private String setting;

	@Before
	public void setUp() throws Exception {
		// Makes code that checks the storage state see it as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the server on a free port of this machine, and the app's setting pointed at it
		setting = ApiUrls.baseUrl;
		// Port 0 lets the system pick a free port; start returns the base URL the jobs will use.
		ApiUrls.baseUrl = StubServer.start(0);
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The looper recycles a message after handleMessage returns, so a copy is kept
				// rather than msg itself.
				messages.add(Message.obtain(msg));
			}
		};
	}

	@After
	public void tearDown() {
		StubServer.stop();
		ApiUrls.baseUrl = setting;
		StubServer.today = null;
		// Undoes the update test's change to 1.1.0.
		AppConfig.versionName = "1.0.0";
	}

	/** Runs the main looper (and its clock) until the handler gets message what. */
	private Message await(int what) throws InterruptedException {
		// A real-time deadline of 20 s, independent of the looper's simulated clock.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			// Advances the main looper's clock by 100 ms and runs whatever came due, so delayed
			// posts also fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			for (int i = 0; i < messages.size(); i++) {
				if (messages.get(i).what == what) {
					// Removes the first match, so repeated codes, such as the 201 after each
					// favourite add, are consumed one per call.
					return messages.remove(i);
				}
			}
			Thread.sleep(10);
		}
		fail("no message " + what);
		// Unreachable, because fail throws; the compiler still needs a return.
		return null;
	}

	private static String date(LocalDate d) {
		return d.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
	}

	/**
	 * code[0] receives the HTTP status; range, when given, is sent as a Range header to test
	 * partial downloads.
	 */
	private static byte[] fetch(String url, String range, int[] code) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (range != null) {
			con.setRequestProperty("Range", range);
		}
		code[0] = con.getResponseCode();
		// getInputStream throws for error statuses, so those cases return null before reading.
		if (code[0] >= 400) {
			return null;
		}
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				out.write(b, 0, n);
			}
			return out.toByteArray();
		}
	}

	private static String page(String url) throws Exception {
		int[] code = new int[1];
		byte[] b = fetch(url, null, code);
		// null marks a status of 400 or more, as for a deleted diary's page.
		return b == null ? null : new String(b, StandardCharsets.UTF_8);
	}

	@Test
	public void registrationThenWeekTipThenCategoryList() throws Exception {
		// The due date is 140 days ahead; the week tip check below expects week 21 for this
		// offset.
		String due = date(LocalDate.now().plusDays(140));

		TaskLauncher.launchRegister(handler, due, 1);
		// 101 answers registration with a ResponseHeader, whose status is 0 on success.
		Message m = await(101);
		assertEquals(0, ((ResponseHeader) m.obj).status);

		TaskLauncher.launchGestationalAge(handler, due);
		m = await(102);
		WeekTip tip = (WeekTip) m.obj;
		assertEquals(21, tip.week);
		assertTrue(tip.tips, tip.tips.startsWith("第21周"));

		TaskLauncher.launchCategoryListTask(handler);
		// 201 carries TRUE once the category list is saved.
		m = await(201);
		assertEquals(Boolean.TRUE, m.obj);

		// what the task saved for the screens
		CategoryList cl = new CategoryListTask().loadCategoryList();
		assertTrue(cl.categories.size() >= 2);
		Category player = (Category) cl.categories.get(0);
		assertEquals(5, player.musics.musics.size());
		assertEquals(1, player.musics.paginator.totalPage);
		// The second category, the favourites, has no songs yet.
		assertNull(((Category) cl.categories.get(1)).musics);

		// each song's file_size is its file's byte count, and a range resumes it
		int[] code = new int[1];
		for (Object o : player.musics.musics) {
			Music music = (Music) o;
			byte[] whole = fetch(music.mp3Url, null, code);
			assertEquals(200, code[0]);
			assertEquals(music.fileSize, whole.length);
			// Requests bytes 1000 to the end: for a 5000-byte file, that is a 206 with 4000 bytes
			// starting at whole[1000].
			byte[] rest = fetch(music.mp3Url, "bytes=1000-" + (music.fileSize - 1), code);
			assertEquals(206, code[0]);
			assertEquals(music.fileSize - 1000, rest.length);
			assertEquals(whole[1000], rest[0]);
		}
		// Cover images are served with width and height query parameters.
		assertTrue(fetch(player.imageUrl + "?width=100&height=100", null, code).length > 0);
		assertEquals(200, code[0]);
	}

	@Test
	public void favouritesAddPagedListRemove() throws Exception {
		for (int id : new int[] { 101, 106, 108 }) {
			TaskLauncher.launchFavoriteAdd(handler, id);
			Message m = await(204);
			// 204 echoes the music id in arg1.
			assertEquals(id, m.arg1);
			assertEquals(Boolean.TRUE, m.obj);
			// the task reloads the category list after a change
			assertEquals(Boolean.TRUE, await(201).obj);
		}

		TaskLauncher.launchFavoritesPage(handler, 1, 2);
		CategoryMusics first = (CategoryMusics) await(203).obj;
		assertEquals(1, first.paginator.page);
		// Three favourites at two per page give two pages, and the second holds only 108.
		assertEquals(2, first.paginator.totalPage);
		assertEquals(3, first.paginator.totalResult);
		assertEquals(101, ((Music) first.musics.get(0)).musicId);
		assertEquals(106, ((Music) first.musics.get(1)).musicId);
		// collection 1 flags a favourite song.
		assertEquals(1, ((Music) first.musics.get(0)).collection);

		TaskLauncher.launchFavoritesPage(handler, 2, 2);
		CategoryMusics second = (CategoryMusics) await(203).obj;
		assertEquals(2, second.paginator.page);
		assertEquals(1, second.musics.size());
		assertEquals(108, ((Music) second.musics.get(0)).musicId);

		// the favourites category ("my music", index 1) holds them too
		CategoryList cl = new CategoryListTask().loadCategoryList();
		assertEquals(3, ((Category) cl.categories.get(1)).musics.musics.size());

		TaskLauncher.launchFavoriteRemove(handler, 106);
		Message m = await(205);
		assertEquals(106, m.arg1);
		assertEquals(Boolean.TRUE, m.obj);
		await(201);

		TaskLauncher.launchFavoritesPage(handler, 1, 20);
		CategoryMusics all = (CategoryMusics) await(203).obj;
		assertEquals(2, all.musics.size());
		// With 106 gone, the order is 101, 108.
		assertEquals(108, ((Music) all.musics.get(1)).musicId);

		// removing one that is no longer a favourite: the server refuses
		TaskLauncher.launchFavoriteRemove(handler, 106);
		// Returns FALSE, unlike the first remove.
		assertEquals(Boolean.FALSE, await(205).obj);
	}

	@Test
	public void tipsOfEachType() throws Exception {
		for (int type = 1; type <= 3; type++) {
			TaskLauncher.launchTipsList(handler, type);
			Message m = await(206);
			// 206 returns the type in arg1 and a ModelList of two tips, whose served pages contain
			// their titles.
			assertEquals(type, m.arg1);
			ModelList tips = (ModelList) m.obj;
			assertEquals(2, tips.size());
			for (Object o : tips) {
				Tip tip = (Tip) o;
				assertNotNull(tip.description);
				String html = page(tip.contentUrl);
				assertTrue(html, html.contains(tip.title));
			}
		}
	}

	@Test
	public void diaryUploadsCreateUpdateDelete() throws Exception {
		File dir = Files.createTempDirectory("diary").toFile();
		File photo = new File(dir, "1700000000000.jpg");
		// Source files are read from stubs/data, relative to the working directory.
		Files.copy(new File("stubs/data/images/tip1.png").toPath(), photo.toPath());
		File record = new File(dir, "1700000000001.mp3");
		Files.copy(new File("stubs/data/music/song104.wav").toPath(), record.toPath());

		TaskLauncher.launchImageUpload(handler, photo.getPath());
		// 401 carries the uploaded image's URL, and the server returns the same bytes.
		String imageUrl = (String) await(401).obj;
		int[] code = new int[1];
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), fetch(imageUrl, null, code)));

		TaskLauncher.launchRecordUpload(handler, record.getPath());
		// 402 carries the uploaded record's URL.
		String recordUrl = (String) await(402).obj;
		assertEquals(record.length(), fetch(recordUrl, null, code).length);

		Diary diary = new Diary();
		diary.title = "第一篇";
		diary.content = "今天听了音乐";
		diary.imageUrl = imageUrl;
		diary.recordUrl = recordUrl;
		diary.addDate = System.currentTimeMillis();
		TaskLauncher.launchDiaryCreate(handler, diary);
		// 208 returns the diary with the server's diaryId and a share page that shows its title.
		Diary created = (Diary) await(208).obj;
		assertTrue(created.diaryId > 0);
		assertTrue(page(created.shareUrl).contains("第一篇"));

		created.title = "改过的标题";
		TaskLauncher.launchDiaryUpdate(handler, created);
		// The update answers on 2081, and the share page then shows the new title.
		Diary updated = (Diary) await(2081).obj;
		assertEquals(created.diaryId, updated.diaryId);
		assertTrue(page(created.shareUrl).contains("改过的标题"));

		TaskLauncher.launchDiaryDelete(handler, created.diaryId);
		assertEquals(Boolean.TRUE, await(209).obj);
		// 209 carries TRUE, and the share page is gone.
		assertNull(page(created.shareUrl));

		// deleting it again: the server knows no such diary
		TaskLauncher.launchDiaryDelete(handler, created.diaryId);
		// A second delete of the same id is refused.
		assertEquals(Boolean.FALSE, await(209).obj);
	}

	@Test
	public void updateCheckThenApkDownloadWithProgress() throws Exception {
		TaskLauncher.launchUpgradeCheck(handler);
		VersionInfo version = (VersionInfo) await(501).obj;
		// With versionName 1.0.0, the server offers 1.1.0 with a prompt.
		assertFalse(version.latest);
		assertEquals("1.1.0", version.version);
		assertNotNull(version.prompt);

		Context context = RuntimeEnvironment.getApplication();
		TaskLauncher.launchApkDownload(context, handler, "app" + version.version, version.id);
		// 511 carries the saved APK's path, and the file's size matches the server's file.
		Message done = await(511);
		String path = (String) done.obj;
		assertNotNull(path);
		long size = new File("stubs/data/apk/update-1.1.0.apk").length();
		assertEquals(size, new File(path).length());

		List<Message> progress = new ArrayList<>();
		// The progress messages (512) were never awaited, so they are still in messages.
		for (Message m : messages) {
			if (m.what == 512) {
				progress.add(m);
			}
		}
		assertTrue(progress.size() > 1);
		Message last = progress.get(progress.size() - 1);
		// The last progress message names the file, with arg1 and arg2 both at its full size.
		assertEquals("update-1.1.0.apk", last.obj);
		assertEquals(size, last.arg1);
		assertEquals(size, last.arg2);

		// the newest version answers latest
		AppConfig.versionName = "1.1.0";
		// When versionName equals the offered version, the check answers latest.
		TaskLauncher.launchUpgradeCheck(handler);
		assertTrue(((VersionInfo) await(501).obj).latest);
	}

	@Test
	public void noNetworkGivesMinus1001() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without an active network, both the register job and the upgrade check report status
		// -1001.
		shadowOf(cm).setActiveNetworkInfo(null);

		TaskLauncher.launchRegister(handler, date(LocalDate.now().plusDays(100)), 1);
		assertEquals(-1001, ((ResponseHeader) await(101).obj).status);

		TaskLauncher.launchUpgradeCheck(handler);
		assertEquals(-1001, ((ResponseHeader) await(501).obj).status);
	}

	@Test
	public void serverStatusReachesCaller() throws Exception {
		// the device's date is not the server's today
		StubServer.today = LocalDate.now().plusDays(1);
		TaskLauncher.launchRegister(handler, date(LocalDate.now().plusDays(100)), 1);
		assertEquals(2005, ((ResponseHeader) await(101).obj).status);
	}

	@Test
	public void refusedUploadReportsFailure() throws Exception {
		File notImage = File.createTempFile("note", ".jpg");
		// A .jpg holding text bytes makes 401 come back with a null obj.
		Files.write(notImage.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
		TaskLauncher.launchImageUpload(handler, notImage.getPath());
		assertNull(await(401).obj);

		File empty = File.createTempFile("empty", ".mp3");
		// An empty .mp3 fails on 402 the same way.
		TaskLauncher.launchRecordUpload(handler, empty.getPath());
		assertNull(await(402).obj);
	}
}
