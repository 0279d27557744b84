package com.belratro.main.service;

import static com.belratro.main.activity.PlayerScreensTest.await;
import static com.belratro.main.activity.PlayerScreensTest.category;
import static com.belratro.main.activity.PlayerScreensTest.play;
import static com.belratro.main.activity.PlayerScreensTest.service;
import static com.belratro.main.activity.PlayerScreensTest.song;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.activity.PlayerActivity;
import com.belratro.main.player.MusicPlayer;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;
import com.belratro.util.AudioFocusLauncher;
import com.belratro.util.FileUtils;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.UrlHasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads and the listening timer under the player, and the pauses for a call or a loss of audio
 * focus. The services' threads run for real (the download loop rests 3 s between rounds), so the
 * waits here are bounded waits on the wall clock.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTimerTest {

	Host host;

	@Before
	public void setUp() {
		// nothing queued before the host's download loop starts
		DownloadService.tasks.clear();
		DownloadService.currentUrl = null;
		host = new Host();
	}

	@After
	public void tearDown() {
		// this host's download loop outlives the test: leave it asking again, with nothing queued
		host.downloads.dialogDismissed = false;
		DownloadService.tasks.clear();
		DownloadService.currentUrl = null;
		DownloadService.currentChanged = false;
		TimerService.overlayShowing = false;
	}

	static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	static byte[] serverFile(Music m) throws Exception {
		String name = m.mp3Url.substring(m.mp3Url.lastIndexOf('/') + 1);
		return Files.readAllBytes(Paths.get(System.getProperty("belratro.stub.data", "stubs/data"), "music", name));
	}

	static String file(Music m, String postfix) {
		return FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(m.mp3Url), postfix);
	}

	@Test
	public void aPlayedSongDownloadsOnMobileDataOnceAllowedAndPlaysFromItsFileNextTime() throws Exception {
		List<DataSource> sources = new ArrayList<>();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sources.add(source);
			return new MediaInfo(Host.SONG_MILLIS, 0);
		});
		network(ConnectivityManager.TYPE_MOBILE);
		Category album = category(0);
		Music first = song(album, 0);
		PlayerActivity player = play(host, album);
		assertTrue(service().isPlaying());
		assertEquals(DataSource.toDataSource(first.mp3Url), sources.get(sources.size() - 1));

		// on mobile data the loop asks first; "cancel" lets it go on
		await(host, () -> host.downloads.dialog != null);
		AlertDialog dialog = host.downloads.dialog;
		assertEquals(player.getString(R.string.dialog_msg_download_no_wifi), shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick());
		host.pump(0);
		assertFalse(dialog.isShowing());

		// the playing song comes first, whole, into the music folder
		await(host, () -> DownloadService.isDownloaded(first.mp3Url));
		assertArrayEquals(serverFile(first), Files.readAllBytes(Paths.get(file(first, ".iem"))));
		assertFalse(new File(file(first, ".tmp")).exists());
		assertFalse(DownloadService.tasks.containsKey(first.mp3Url));

		// the next time it plays from the file
		assertTrue(player.findViewById(R.id.next_button).performClick());
		assertTrue(player.findViewById(R.id.prev_button).performClick());
		host.pump(0);
		assertEquals(first.musicId, service().getMusic().musicId);
		assertTrue(service().isPlaying());
		assertEquals(DataSource.toDataSource(file(first, ".iem")), sources.get(sources.size() - 1));
	}

	@Test
	public void withoutNetworkThePromptShowsAndItsButtonOpensTheSettings() throws Exception {
		Category album = category(0);
		network(-1);
		PlayerActivity player = play(host, album);

		await(host, () -> host.downloads.dialog != null);
		AlertDialog dialog = host.downloads.dialog;
		assertEquals(player.getString(R.string.dialog_msg_download_no_net), shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		host.pump(0);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(player).getNextStartedActivity().getAction());
		// the prompt stays up, and the loop shows no second one
		assertTrue(dialog.getWindow().getDecorView().isAttachedToWindow());
		assertSame(dialog, host.downloads.dialog);
		assertFalse(DownloadService.isDownloaded(song(album, 0).mp3Url));
	}

	/** A task of one chunk, as the loop makes it, with bytes already downloaded. */
	DownloadMusic task(Music m, long size, long downloaded) {
		DownloadMusic task = new DownloadMusic();
		task.url = m.mp3Url;
		task.size = size;
		DownloadChunk chunk = new DownloadChunk(host.downloads, task, file(m, ".tmp"));
		chunk.end = size;
		chunk.downloaded = downloaded;
		task.chunks = new ArrayList<>(Arrays.asList(chunk));
		chunk.run();
		return task;
	}

	/**
	 * A paused chunk goes on from its own bytes with a Range request; a chunk is done only with all
	 * its bytes, a short one fails the task, and one stopped by a change of song stays to resume.
	 */
	@Test
	public void aChunkResumesByRangeAndIsDoneOnlyWithAllItsBytes() throws Exception {
		Music m = song(category(0), 0);
		byte[] whole = serverFile(m);
		Files.write(Paths.get(file(m, ".tmp")), Arrays.copyOf(whole, 1000));

		DownloadMusic resumed = task(m, m.fileSize, 1000);
		assertArrayEquals(whole, Files.readAllBytes(Paths.get(file(m, ".tmp"))));
		assertEquals(1, host.downloads.checkState(resumed));

		DownloadMusic longer = task(m, m.fileSize + 10, 0);
		assertTrue(longer.interrupted);
		assertEquals(3, host.downloads.checkState(longer));

		DownloadService.currentChanged = true;
		DownloadMusic switched = task(m, m.fileSize, 1000);
		assertFalse(switched.interrupted);
		assertEquals(1000, ((DownloadChunk) switched.chunks.get(0)).downloaded);
		assertEquals(2, host.downloads.checkState(switched));
		new File(file(m, ".tmp")).delete();
	}

	/** The timer's overlay among the windows, or null. */
	static View overlay() {
		ShadowWindowManagerImpl windows = Shadow.extract(TimerService.timerTask.handler.service.windowManager);
		for (View view : windows.getViews()) {
			if (view.findViewById(R.id.btn_cancel) != null) {
				return view;
			}
		}
		return null;
	}

	@Test
	public void afterTheListeningTimeThePlayerPausesAndTheOverlayShowsUntilClosed() throws Exception {
		PlayerActivity player = play(host, category(0));
		assertTrue(service().isPlaying());
		assertNull(overlay());

		// 20 minutes counted: the timer's next step passes the limit. Its thread sleeps 5 s
		// between steps; woken, it steps at once.
		TimerService.timerTask.elapsed = 1200;
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(PlayTimer.class.getName()))) {
				e.getKey().interrupt();
			}
		}
		await(host, () -> overlay() != null);
		assertFalse(service().isPlaying());
		assertTrue(TimerService.overlayShowing);
		assertEquals(View.VISIBLE, player.findViewById(R.id.play_button).getVisibility());
		assertNotNull(overlay().findViewById(R.id.img_tip_bg));

		assertTrue(overlay().findViewById(R.id.btn_cancel).performClick());
		assertNull(overlay());
		assertFalse(TimerService.overlayShowing);
	}

	/**
	 * Playing time counts in 5 s steps; a pause keeps the count while it lasts up to 300 s (counted
	 * as idle), and a longer one starts the count afresh.
	 */
	@Test
	@SuppressWarnings("removal")
	public void theTimerCountsPlayingTimeAndForgetsItAfterALongPause() throws Exception {
		MusicPlayer player = service();
		player.setPlaylist(category(0), 0);
		player.play(0);
		host.pump(0);
		TimerService.overlayShowing = false;
		// a timer of its own, woken step by step
		PlayTimer timer = new PlayTimer(TimerService.timerTask.handler);
		timer.player = player;
		Thread thread = new Thread(timer);
		thread.start();
		try {
			await(host, () -> timer.elapsed == 5);
			thread.interrupt();
			await(host, () -> timer.elapsed == 10);

			player.pause();
			thread.interrupt();
			await(host, () -> timer.idle == 5);
			assertEquals(10, timer.elapsed);
			timer.idle = 300;
			thread.interrupt();
			await(host, () -> timer.idle == 305);
			assertEquals(0, timer.elapsed);

			player.resume();
			thread.interrupt();
			await(host, () -> timer.elapsed == 5);
			assertEquals(0, timer.idle);

			// a player call that throws (a released player) still waits a step before the next
			AtomicInteger calls = new AtomicInteger();
			timer.player = (MusicPlayer) Proxy.newProxyInstance(MusicPlayer.class.getClassLoader(),
					new Class[] { MusicPlayer.class }, (p, m, a) -> {
						calls.incrementAndGet();
						throw new IllegalStateException();
					});
			thread.interrupt();
			await(host, () -> calls.get() > 0);
			Thread.sleep(500);
			assertEquals(1, calls.get());
		} finally {
			thread.stop();
		}
	}

	/**
	 * As DirectoryActivity sets them up: a ringing phone and a loss of audio focus pause the
	 * player; the call's end and regained focus resume it only when the pause was theirs.
	 */
	@Test
	public void aCallAndAFocusLossPauseAndResumeOnlyTheirOwnPause() throws Exception {
		PlayerActivity player = play(host, category(0));
		AudioFocusLauncher.scheduleAudioFocus(player, new Handler(Looper.getMainLooper()));
		host.pump(500);
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(
				(AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		host.pump(0);
		assertFalse(service().isPlaying());
		assertTrue(PreferencesUtil.getBoolean("auto_pause"));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		host.pump(0);
		assertTrue(service().isPlaying());
		assertFalse(PreferencesUtil.getBoolean("auto_pause"));

		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(service().isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(service().isPlaying());

		// paused by the user: neither the call's end nor regained focus plays it
		assertTrue(player.findViewById(R.id.pause_button).performClick());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		host.pump(0);
		assertFalse(service().isPlaying());
	}
}
