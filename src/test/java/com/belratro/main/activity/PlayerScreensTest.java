package com.belratro.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belratro.main.App;
import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.player.MusicPlayer;
import com.belratro.main.service.DownloadService;
import com.belratro.net.ApiManager;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.CategoryList;
import com.belratro.net.objects.CategoryMusics;
import com.belratro.net.objects.Music;
import com.belratro.util.FileUtils;
import com.belratro.util.NumberFormatUtil;
import com.belratro.util.UrlHasher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The player's screens, opened with the "Category" extra as the main menu and the player build it,
 * on the stand-in server's catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {

	Host host = new Host();

	@After
	public void tearDown() {
		DownloadService.tasks.clear();
	}

	/**
	 * The category list as the main menu has it (the server's reply, parsed by the app); none of
	 * its songs downloaded yet (a file left by an earlier test whose server had the same port goes).
	 */
	public static Category category(int index) {
		Category c = (Category) ((CategoryList) ApiManager.getInstance().getCategoryList()).categories.get(index);
		for (Object m : c.musics == null ? new ArrayList<>() : c.musics.musics) {
			new File(FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(((Music) m).mp3Url), ".iem")).delete();
		}
		return c;
	}

	/** The intent that DirectoryActivity builds, its extras parcelled as across a start. */
	public static Intent open(Class<?> screen, Category category) {
		Bundle args = new Bundle();
		args.putParcelable("Category", category);
		Parcel parcel = Parcel.obtain();
		args.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle copy = parcel.readBundle(Category.class.getClassLoader());
		parcel.recycle();
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(copy);
	}

	/** Lets the main looper run (no time passes for the songs) until the condition holds. */
	public static void await(Host host, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			host.pump(0);
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}

	public static MusicPlayer service() {
		return App.getInstance().getPlayerService();
	}

	public static Music song(Category c, int i) {
		return (Music) c.musics.musics.get(i);
	}

	/** The player screen opened on the album, its play button pressed. */
	public static PlayerActivity play(Host host, Category album) {
		PlayerActivity player = (PlayerActivity) host.launch(open(PlayerActivity.class, album));
		assertTrue(click(player, R.id.play_button));
		host.pump(0);
		return player;
	}

	static boolean click(BaseActivity screen, int id) {
		return screen.findViewById(id).performClick();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(BaseActivity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static boolean shown(BaseActivity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The device's favourites on the server (no page when there are none). */
	static List<Integer> favourites() {
		List<Integer> ids = new ArrayList<>();
		Object page = ApiManager.getInstance().getFavoriteMusics(1, 100);
		for (Object m : page == null ? new ArrayList<>() : ((CategoryMusics) page).musics) {
			ids.add(((Music) m).musicId);
		}
		return ids;
	}

	/** The row has the playing song's flag image (activity_musics_img_pause). */
	static boolean marked(BaseActivity screen, View row) {
		Object flag = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.playing_flag_view)).getDrawable()).getBitmap();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) screen.bitmapCache).entrySet()) {
			if (((String) e.getKey()).startsWith("2130837605")) {
				return ((SoftReference<?>) e.getValue()).get() == flag;
			}
		}
		return false;
	}

	@Test
	public void playerPlaysPausesSkipsFollowsTheSongAndHonoursThePlayMode() throws Exception {
		Category album = category(0);
		int total = 0;
		for (Object m : album.musics.musics) {
			total += ((Music) m).duration;
		}
		PlayerActivity player = (PlayerActivity) host.launch(open(PlayerActivity.class, album));
		assertEquals(song(album, 0).name, text(player, R.id.song_title));
		assertEquals(NumberFormatUtil.formatTime(total), text(player, R.id.player_elapsed_time));
		assertTrue(shown(player, R.id.play_button));

		assertTrue(click(player, R.id.play_button));
		host.pump(1000);
		assertTrue(service().isPlaying());
		assertTrue(shown(player, R.id.pause_button));
		assertEquals("00:01", text(player, R.id.player_max_time));
		assertEquals(1, player.seekBar.getProgress());

		// the time runs on over the album
		assertTrue(click(player, R.id.next_button));
		host.pump(1000);
		assertEquals(song(album, 1).musicId, service().getMusic().musicId);
		assertEquals(song(album, 1).name, text(player, R.id.song_title));
		assertEquals(NumberFormatUtil.formatTime(song(album, 0).duration + 1), text(player, R.id.player_max_time));
		assertTrue(click(player, R.id.prev_button));
		host.pump(0);
		assertEquals(song(album, 0).name, text(player, R.id.song_title));

		assertTrue(click(player, R.id.pause_button));
		host.pump(1000);
		assertFalse(service().isPlaying());
		assertTrue(shown(player, R.id.play_button));
		assertTrue(click(player, R.id.play_button));
		host.pump(0);
		assertTrue(service().isPlaying());
		assertEquals(song(album, 0).musicId, service().getMusic().musicId);

		// list repeat -> single repeat: the song plays again at its end; back to list: the next
		assertTrue(click(player, R.id.repeat_list_button));
		host.pump(0);
		assertEquals("切换为单曲循环播放", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(player, R.id.repeat_single_button));
		host.pump(song(album, 0).duration * 1000 + 500);
		assertEquals(0, service().getCurrentIndex());
		assertTrue(service().isPlaying());
		assertTrue(click(player, R.id.repeat_single_button));
		host.pump(song(album, 0).duration * 1000 + 500);
		assertEquals(song(album, 1).name, text(player, R.id.song_title));
		assertTrue(shown(player, R.id.repeat_list_button));
	}

	@Test
	public void favouriteAndUnfavouriteThePlayingSong() throws Exception {
		Category album = category(0);
		PlayerActivity player = play(host, album);
		assertTrue(click(player, R.id.next_button));
		host.pump(0);
		assertTrue(shown(player, R.id.player_add_fav));

		assertTrue(click(player, R.id.player_add_fav));
		await(host, () -> shown(player, R.id.player_remove_fav));
		assertFalse(shown(player, R.id.player_add_fav));
		assertEquals(Arrays.asList(song(album, 1).musicId), favourites());

		assertTrue(click(player, R.id.player_remove_fav));
		await(host, () -> shown(player, R.id.player_add_fav));
		assertEquals(Arrays.asList(), favourites());
	}

	@Test
	public void albumListShowsTheSongsMarksThePlayingOneAndPlaysThePickedOne() throws Exception {
		Category album = category(0);
		PlayerActivity player = play(host, album);
		assertTrue(click(player, R.id.titlebar_button));
		MusicListActivity list = (MusicListActivity) host.pump(0);
		ListView rows = list.listView;
		assertEquals(5, rows.getChildCount());
		for (int i = 0; i < 5; i++) {
			assertEquals(song(album, i).name, text(rows.getChildAt(i), R.id.text_music_title));
			assertEquals(i == 0, marked(list, rows.getChildAt(i)));
		}

		assertTrue(rows.performItemClick(rows.getChildAt(3), 3, 3));
		host.pump(0);
		assertEquals(song(album, 3).musicId, service().getMusic().musicId);
		assertTrue(service().isPlaying());
		assertTrue(marked(list, rows.getChildAt(3)));
		assertFalse(marked(list, rows.getChildAt(0)));

		assertTrue(click(list, R.id.back_btn));
		assertSame(player, host.pump(0));
		assertEquals(song(album, 3).name, text(player, R.id.song_title));
	}

	@Test
	public void myMusicPagesPlaysAndDeletesAFavourite() throws Exception {
		int[] ids = new int[45];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = 101 + i;
		}
		ApiManager.getInstance().addFavorite(ids);
		Category mine = category(1);
		assertEquals(20, mine.musics.musics.size());
		MyMusicsActivity screen = (MyMusicsActivity) host.launch(open(MyMusicsActivity.class, mine));
		ListView rows = screen.listView;
		assertFalse(shown(screen, R.id.empty_text));
		// the list's end shows (empty) before the first page is in, so page 2 comes at once
		await(host, () -> rows.getCount() == 40);
		// scrolled to its end, the list asks for the next page
		rows.setSelection(39);
		await(host, () -> rows.getCount() == 45);
		assertEquals(145, ((Music) rows.getItemAtPosition(44)).musicId);

		rows.setSelection(0);
		host.pump(0);
		assertTrue(rows.performItemClick(rows.getChildAt(1), 1, 1));
		host.pump(0);
		assertTrue(service().isPlaying());
		assertEquals(102, service().getMusic().musicId);

		assertTrue(click(screen, R.id.edit_btn));
		host.pump(0);
		assertEquals("完成", text(screen, R.id.edit_btn));
		View delete = rows.getChildAt(0).findViewById(R.id.button_music_play);
		assertEquals(View.VISIBLE, delete.getVisibility());
		assertTrue(delete.performClick());
		await(host, () -> rows.getCount() == 44);
		assertEquals(102, ((Music) rows.getItemAtPosition(0)).musicId);
		assertFalse(favourites().contains(101));
		assertEquals(44, favourites().size());
		// the playing song moved up with the list it plays from, and plays on
		assertEquals(0, service().getCurrentIndex());
		assertEquals(102, service().getMusic().musicId);
		assertTrue(service().isPlaying());
	}

	@Test
	public void screensOfACategoryWithoutSongsStayUp() throws Exception {
		// an album whose song list came empty: its player opens
		Category album = category(0);
		album.musics.musics.clear();
		PlayerActivity player = (PlayerActivity) host.launch(open(PlayerActivity.class, album));
		assertFalse(player.isFinishing());
		assertFalse(shown(player, R.id.tip_view));

		// the favourites as the menu had them before any was added: their list, while a song
		// starts elsewhere
		Category mine = category(1);
		assertNull(mine.musics);
		player = (PlayerActivity) host.launch(open(PlayerActivity.class, mine));
		assertTrue(click(player, R.id.titlebar_button));
		MusicListActivity list = (MusicListActivity) host.pump(0);
		service().setPlaylist(category(0), 0);
		service().play(0);
		host.pump(0);
		assertTrue(service().isPlaying());
		assertSame(list, host.top());

		// My Music on them, with favourites added since: a second page finds no list to fill
		int[] ids = new int[25];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = 101 + i;
		}
		ApiManager.getInstance().addFavorite(ids);
		MyMusicsActivity screen = (MyMusicsActivity) host.launch(open(MyMusicsActivity.class, mine));
		for (int i = 0; i < 10; i++) {
			host.pump(100);
			Thread.sleep(50);
		}
		assertTrue(shown(screen, R.id.empty_text));
	}

	@Test
	public void aSongThatFailsToPlayShowsThePlayerStopped() throws Exception {
		Category album = category(0);
		DataSource breaks = DataSource.toDataSource(song(album, 1).mp3Url);
		ShadowMediaPlayer.addException(DataSource.toDataSource(song(album, 0).mp3Url), new IOException("unreachable"));
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			MediaInfo info = new MediaInfo(Host.SONG_MILLIS, 0);
			if (source.equals(breaks)) {
				info.scheduleErrorAtOffset(1000, 1, -1004);
			}
			return info;
		});

		// a song that cannot be opened
		PlayerActivity player = play(host, album);
		assertFalse(service().isPlaying());
		assertTrue(shown(player, R.id.play_button));
		assertEquals(song(album, 0).name, text(player, R.id.song_title));

		// a song that fails while it plays
		assertTrue(click(player, R.id.next_button));
		host.pump(500);
		assertTrue(shown(player, R.id.pause_button));
		host.pump(1000);
		assertFalse(service().isPlaying());
		assertTrue(shown(player, R.id.play_button));
		assertEquals(song(album, 1).name, text(player, R.id.song_title));
		// play tries it again
		assertTrue(click(player, R.id.play_button));
		host.pump(0);
		assertTrue(service().isPlaying());
		assertEquals(song(album, 1).musicId, service().getMusic().musicId);
	}
}
