package com.belratro.main.player;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.belratro.main.service.DownloadService;
import com.belratro.net.objects.Category;
import com.belratro.net.objects.Music;
import com.belratro.util.FileUtils;
import com.belratro.util.PreferencesUtil;
import com.belratro.util.UrlHasher;

import java.util.List;

/**
 * The music player. App binds it from its own process and keeps the binding until exit. Calls
 * come from the main thread and from the play timer's thread, so the player's methods are
 * synchronized. Every change of state is told to the screens by the broadcast ACTION, which
 * carries no extras.
 */
public class PlayerService extends Service implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
	public static final String ACTION = "com.belratro.main.player.PlayerService";

	PlayerStub binder;
	MediaPlayer mediaPlayer;
	/**
	 * The category as given, not a copy: My Music removes songs from this same list.
	 */
	Category category;
	int index;
	Music music;
	boolean prepared = false;
	boolean preparing = false;
	/**
	 * Cleared by a pause that comes while the song is still being prepared.
	 */
	boolean startOnPrepared = false;

	@Override
	public void onCreate()
	{
		super.onCreate();

		binder = new PlayerBinder(this);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onDestroy()
	{
		mediaPlayer.release();
		super.onDestroy();
	}

	void sendStateBroadcast()
	{
		sendBroadcast(new Intent(ACTION));
	}

	List getMusics()
	{
		if (category == null || category.musics == null) return null;

		return category.musics.musics;
	}

	synchronized void setPlaylist(Category c, int i)
	{
		category = c;
		index = i;
	}

	/**
	 * Plays the finished file when there is one; otherwise moves the download focus to the song and
	 * plays the song's address. An index outside the list does nothing.
	 */
	synchronized void play(int i)
	{
		List musics = getMusics();

		if (musics == null || i < 0 || i >= musics.size()) return;

		index = i;
		music = (Music) musics.get(i);

		String source = music.mp3Url;

		if (DownloadService.isDownloaded(music.mp3Url))
		{
			source = FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(music.mp3Url), ".iem");
		}
		else
		{
			DownloadService.startTask(music.mp3Url, music.fileSize);
		}

		mediaPlayer.reset();
		prepared = false;
		preparing = false;

		try
		{
			mediaPlayer.setDataSource(source);
			mediaPlayer.prepareAsync();
			preparing = true;
			startOnPrepared = true;
		}
		catch (Exception e)
		{
			mediaPlayer.reset();
		}

		sendStateBroadcast();
	}

	synchronized void pause()
	{
		if (prepared && mediaPlayer.isPlaying())
		{
			mediaPlayer.pause();
			sendStateBroadcast();
		}
		else if (preparing && startOnPrepared)
		{
			startOnPrepared = false;
			sendStateBroadcast();
		}
	}

	/**
	 * Continues the paused song; a song that failed or was never prepared is played afresh.
	 */
	synchronized void resume()
	{
		if (prepared)
		{
			if (!mediaPlayer.isPlaying())
			{
				mediaPlayer.start();
				sendStateBroadcast();
			}
		}
		else if (preparing)
		{
			startOnPrepared = true;
		}
		else if (music != null)
		{
			play(index);
		}
	}

	synchronized void stop()
	{
		mediaPlayer.reset();
		prepared = false;
		preparing = false;
		music = null;
		sendStateBroadcast();
	}

	synchronized void togglePlayback()
	{
		if (isPlaying() || (preparing && startOnPrepared))
		{
			pause();
		}
		else
		{
			resume();
		}
	}

	synchronized void skip(int mode)
	{
		List musics = getMusics();

		if (musics == null || musics.isEmpty()) return;

		play((index + 1) % musics.size());
	}

	synchronized void skipBack()
	{
		List musics = getMusics();

		if (musics == null || musics.isEmpty()) return;

		play((index - 1 + musics.size()) % musics.size());
	}

	synchronized boolean isPlaying()
	{
		return prepared && mediaPlayer.isPlaying();
	}

	synchronized int getCurrentPosition()
	{
		return prepared ? mediaPlayer.getCurrentPosition() : 0;
	}

	synchronized Category getCategory()
	{
		return category;
	}

	synchronized Music getMusic()
	{
		return music;
	}

	synchronized int getCurrentIndex()
	{
		return index;
	}

	synchronized void setPosition(int i)
	{
		index = i;
	}

	@Override
	public synchronized void onPrepared(MediaPlayer mp)
	{
		prepared = true;
		preparing = false;

		if (startOnPrepared)
		{
			mp.start();
		}

		sendStateBroadcast();
	}

	/**
	 * "play_mode" 1 repeats the song; 0 plays on through the list and starts it again after the
	 * last song.
	 */
	@Override
	public synchronized void onCompletion(MediaPlayer mp)
	{
		if (PreferencesUtil.getInt("play_mode") == 1)
		{
			play(index);
		}
		else
		{
			skip(0);
		}
	}

	/**
	 * The failed song stays current but stopped; resume tries it again.
	 */
	@Override
	public synchronized boolean onError(MediaPlayer mp, int what, int extra)
	{
		mp.reset();
		prepared = false;
		preparing = false;
		sendStateBroadcast();
		return true;
	}
}
