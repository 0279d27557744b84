/*
 * Binds PlayerService under Robolectric with a three-song category and checks, through the
 * MusicPlayer that PlayerStub.asInterface returns, how play, pause, resume, stop, skips and song
 * ends move the current index and the playing state. ShadowMediaPlayer gives each song a length of
 * SONG_MS and no preparation delay, so a song is prepared once the main looper idles and ends once
 * playToEnd advances the clock. ACTION broadcasts are counted from the application's broadcast log
 * against a value read before each step. The static DownloadService.tasks shows which song
 * addresses were queued for download, and setPlaylist must come before play, as start does.
 */
package com.belratro.main.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;

import com.belratro.main.service.DownloadService;
import com.belratro.net.download.ModelList;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;
import com.belratro.util.FileUtils;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.UrlHasher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The player's rules: what plays after a song ends ("play_mode"), the broadcast that the screens
 * listen for, and the downloaded file before the song's address.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

	/**
	 * Used both as the action of the bind intent and as the action of the player's broadcasts
	 * counted below.
	 */
	static final String ACTION = "com.belratro.main.player.PlayerService";

	/** Every song lasts this long in the shadow player. */
	static final int SONG_MS = 1000;

	PlayerService service;
	/**
	 * The binder as asInterface returns it; the first test shows it is service.binder itself.
	 */
	MusicPlayer player;
	Category category;

	/** Registered as the screens register theirs. */
	int received;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// tasks is static, so entries left by other tests are cleared before the containsKey
		// checks.
		DownloadService.tasks.clear();
		// MediaInfo(SONG_MS, 0) applies to every data source, a file path or an address alike: a
		// length of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
		service = Robolectric.buildService(PlayerService.class).create().get();
		player = PlayerStub.asInterface(service.onBind(new Intent(ACTION)));
		// Hears only broadcasts sent after this registration; the play test expects exactly 2, one
		// for the change of song and one for the start.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received++;
			}
		}, new IntentFilter(ACTION));

		category = new Category();
		category.id = 7;
		category.musics = new CategoryMusics();
		category.musics.musics = new ModelList();
		// Three songs with ids 100 to 102, each address ending in its id; the wrap checks rely on
		// the count, so after index 2 comes index 0.
		for (int i = 0; i < 3; i++) {
			Music m = new Music();
			m.musicId = 100 + i;
			m.name = "song " + i;
			m.mp3Url = "http://127.0.0.1:8080/music/" + m.musicId + ".mp3";
			m.fileSize = 5000;
			category.musics.musics.add(m);
		}
	}

	@After
	public void tearDown() {
		DownloadService.tasks.clear();
	}

	Music song(int i) {
		return (Music) category.musics.musics.get(i);
	}

	int broadcasts() {
		int n = 0;
		// Counts every ACTION broadcast sent so far, which is why the tests compare against a
		// before value.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (ACTION.equals(intent.getAction())) {
				n++;
			}
		}
		return n;
	}

	void idle() {
		// Runs the queued main-looper work, including the prepared callback that starts a song.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the current song play to its end (and the next one get prepared). */
	void playToEnd() {
		// Advancing 1010 ms passes the 1000 ms song end by 10 ms, so the completion fires and the
		// next song is prepared within the same advance.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SONG_MS + 10));
	}

	void start(int index) throws Exception {
		// The playlist is set before play, and idle lets the song prepare, so it is already
		// playing when start returns.
		player.setPlaylist(category, index);
		player.play(index);
		idle();
	}

	DataSource source() {
		// The data source last given to the service's MediaPlayer.
		return shadowOf(service.mediaPlayer).getDataSource();
	}

	@Test
	public void asInterfaceHandsOutTheLocalPlayerAndItKeepsTheGivenCategory() throws Exception {
		assertSame(service.binder, player);
		assertNull(PlayerStub.asInterface(null));

		player.setPlaylist(category, 1);

		assertSame(category, player.getCategory());
		assertEquals(1, player.getCurrentIndex());
		// setPosition only moves the index; nothing starts playing.
		player.setPosition(0);
		assertEquals(0, player.getCurrentIndex());
		assertFalse(player.isPlaying());
	}

	@Test
	public void playStartsOnceReadyAndBroadcastsTheChangeAndTheStart() throws Exception {
		int before = broadcasts();
		player.setPlaylist(category, 1);
		player.play(1);

		// the change of song is told at once, the start once the song is prepared
		assertEquals(before + 1, broadcasts());
		// Not playing yet, because preparing only completes when the looper idles.
		assertFalse(player.isPlaying());
		assertSame(song(1), player.getMusic());

		idle();

		assertTrue(player.isPlaying());
		assertEquals(before + 2, broadcasts());
		// a receiver registered as the screens register theirs hears both
		assertEquals(2, received);
		// the song gets the download's focus
		assertTrue(DownloadService.tasks.containsKey(song(1).mp3Url));
	}

	@Test
	public void pauseResumeAndStopEachBroadcast() throws Exception {
		start(0);
		int before = broadcasts();

		// Pause, resume, both toggles and stop each add exactly one broadcast; stop also clears
		// the current song.
		player.pause();
		assertFalse(player.isPlaying());
		assertEquals(before + 1, broadcasts());

		player.resume();
		assertTrue(player.isPlaying());
		assertEquals(before + 2, broadcasts());

		player.togglePlayback();
		assertFalse(player.isPlaying());
		assertEquals(before + 3, broadcasts());

		player.togglePlayback();
		assertTrue(player.isPlaying());
		assertEquals(before + 4, broadcasts());

		player.stop();
		assertFalse(player.isPlaying());
		assertNull(player.getMusic());
		assertEquals(before + 5, broadcasts());
	}

	@Test
	public void pauseWhileTheSongIsPreparedKeepsItFromStarting() throws Exception {
		player.setPlaylist(category, 0);
		player.play(0);
		// Paused before the looper idles, so the prepared callback must not start the song; resume
		// later starts it.
		player.pause();
		idle();

		assertFalse(player.isPlaying());

		player.resume();
		assertTrue(player.isPlaying());
	}

	@Test
	public void listModePlaysOnThroughTheListAndWraps() throws Exception {
		// play_mode 0 plays on through the list: from index 1 the end leads to 2, and the next end
		// wraps 2 to 0.
		PreferencesUtil.putInt("play_mode", 0);
		start(1);
		int before = broadcasts();

		playToEnd();

		assertEquals(2, player.getCurrentIndex());
		assertSame(song(2), player.getMusic());
		assertTrue(player.isPlaying());
		// No file exists for song 2, so it is opened from its address.
		assertEquals(DataSource.toDataSource(song(2).mp3Url), source());
		// the change of song and its start
		assertEquals(before + 2, broadcasts());

		playToEnd();

		assertEquals(0, player.getCurrentIndex());
		assertSame(song(0), player.getMusic());
		assertTrue(player.isPlaying());
	}

	@Test
	public void singleModeRepeatsTheSong() throws Exception {
		// play_mode 1 keeps index 1 across two ends and keeps playing.
		PreferencesUtil.putInt("play_mode", 1);
		start(1);

		playToEnd();

		assertEquals(1, player.getCurrentIndex());
		assertSame(song(1), player.getMusic());
		assertTrue(player.isPlaying());

		playToEnd();

		assertEquals(1, player.getCurrentIndex());
		assertTrue(player.isPlaying());
	}

	@Test
	public void nextAndPreviousWrapAround() throws Exception {
		start(2);

		// From the last index 2, skip(0) lands on index 0, and skipBack from 0 lands on 2; each
		// starts after idle.
		player.skip(0);
		idle();
		assertEquals(0, player.getCurrentIndex());
		assertTrue(player.isPlaying());

		player.skipBack();
		idle();
		assertEquals(2, player.getCurrentIndex());
		assertTrue(player.isPlaying());
	}

	@Test
	public void aSongThatCannotBeOpenedStopsAndBroadcasts() throws Exception {
		// Setting song 0's address as the data source throws an IOException, so after start
		// nothing plays, the position stays 0 and the count rises by only one.
		ShadowMediaPlayer.addException(DataSource.toDataSource(song(0).mp3Url), new IOException("unreachable"));
		int before = broadcasts();

		start(0);

		assertFalse(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
		assertEquals(before + 1, broadcasts());
	}

	@Test
	public void anErrorWhilePlayingStopsAndBroadcasts() throws Exception {
		start(0);
		int before = broadcasts();

		// what 1 and extra -1004 are MediaPlayer.MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO.
		shadowOf(service.mediaPlayer).invokeErrorListener(1, -1004);

		assertFalse(player.isPlaying());
		assertEquals(before + 1, broadcasts());
		// the failed song stays current, and resume tries it again
		assertSame(song(0), player.getMusic());
		player.resume();
		idle();
		assertTrue(player.isPlaying());
	}

	@Test
	public void aDownloadedSongPlaysFromItsFileAndIsNotFetchedAgain() throws Exception {
		// The file is named by the hashed address with ".iem"; three bytes do, since the song's
		// length comes from the media info provider.
		String path = FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(song(1).mp3Url), ".iem");
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(new byte[] {1, 2, 3});
		}

		start(1);

		assertEquals(DataSource.toDataSource(path), source());
		assertTrue(player.isPlaying());
		// With the file present, no download task is queued for that address.
		assertFalse(DownloadService.tasks.containsKey(song(1).mp3Url));

		// a song without its file plays from its address, and its download is asked for
		player.play(0);
		// Checked without idle: the source is set and the download queued inside play itself.
		assertEquals(DataSource.toDataSource(song(0).mp3Url), source());
		assertTrue(DownloadService.tasks.containsKey(song(0).mp3Url));
		// Deleted so that the other tests find no file for song 1.
		new File(path).delete();
	}
}
