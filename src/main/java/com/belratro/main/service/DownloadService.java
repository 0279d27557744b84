/*
 * Keeps the static download queue and starts the background thread that works through it. Callers
 * queue URLs with addTask, addTasks or startTask. startTask also makes a URL current and sets
 * currentChanged, which stops the running chunks and makes checkState report a pause. The loop
 * thread started in onStart reads the same statics, calls checkState and sleep, and asks for
 * dialogs through showPromptDialog and showConfirmDialog.
 */
package com.belratro.main.service;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belratro.net.objects.Music;
import com.belratro.util.FileUtils;
import com.belratro.util.UrlHasher;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service
{
	public static Map tasks = new Hashtable();
	static String currentUrl;
	static boolean currentChanged = false;
	private Thread thread;
	private final int stateIdle = 0;
	private final int stateDone = 1;
	private final int statePaused = 2;
	private final int stateFailed = 3;
	private final int bufferSize = 20480;
	long retryDelay = 3000L;
	private final int chunkCount = 1;
	AlertDialog dialog;
	boolean dialogDismissed = false;

	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);

		// Repeated start commands reuse the loop thread while it is alive, so this service runs
		// one loop at a time.
		if (thread == null || !thread.isAlive())
		{
			thread = new Thread(new DownloadLoop(this));
			thread.start();
		}
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Returns 3 when there are no chunks, or when a chunk is unfinished and the task is
	 * interrupted. It returns 2 when a chunk is unfinished and currentChanged is set, 0 while a
	 * chunk is still running, and 1 once every chunk is finished. For example, one chunk that has
	 * written all 5000 of 5000 bytes gives 1.
	 */
	int checkState(DownloadMusic task)
	{
		if (!task.chunks.isEmpty())
		{
			boolean allFinished = false;

			for (Iterator it = task.chunks.iterator(); it.hasNext();)
			{
				DownloadChunk chunk = (DownloadChunk) it.next();

				if (!chunk.isFinished())
				{
					if (task.interrupted)
					{
						return stateFailed;
					}

					if (currentChanged)
					{
						return statePaused;
					}

					return stateIdle;
				}

				allFinished = true;
			}

			return allFinished ? stateDone : stateIdle;
		}

		return stateFailed;
	}

	void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
		}
	}

	public static void addTask(String url, long size)
	{
		if (url == null || tasks.containsKey(url)) return;

		// Any leftover partial file for the URL is deleted so the new task starts from byte zero.
		FileUtils.deleteFileIfExists(FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(url), ".tmp"));

		DownloadMusic task = new DownloadMusic();
		task.url = url;
		task.size = size;
		tasks.put(url, task);
	}

	public static void addTasks(List list)
	{
		if (list == null) return;

		for (Iterator it = list.iterator(); it.hasNext();)
		{
			Music m = (Music) it.next();

			// Only entries with status 0 whose .iem file does not exist are queued.
			if (!isDownloaded(m.mp3Url) && m.status == 0)
			{
				addTask(m.mp3Url, m.fileSize);
			}
		}
	}

	public static boolean isDownloaded(String url)
	{
		if (url == null) return false;

		return FileUtils.fileExists(FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(url), ".iem"));
	}

	public static void startTask(String url, long size)
	{
		if (url == null) return;

		if (tasks.containsKey(url))
		{
			if (!url.equals(currentUrl))
			{
				currentUrl = url;
				currentChanged = true;
			}

			return;
		}

		FileUtils.deleteFileIfExists(FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(url), ".tmp"));

		DownloadMusic task = new DownloadMusic();
		task.url = url;
		task.size = size;
		tasks.put(url, task);
		currentUrl = url;
		currentChanged = true;
	}

	final void showPromptDialog()
	{
		new Handler(getMainLooper()).post(new DownloadPromptTask(this));
	}

	final void showConfirmDialog()
	{
		new Handler(getMainLooper()).post(new DownloadConfirmTask(this));
	}
}
