package com.belratro.main.service;

import com.belratro.main.App;
import com.belratro.main.player.MusicPlayer;

class PlayTimer implements Runnable
{
	MusicPlayer player;
	/**
	 * Values are in seconds, and each tick adds step. Playback is paused after more than 1200 s of
	 * play. More than 300 s without play resets the count.
	 */
	final int maxElapsed = 1200;
	final int maxIdle = 300;
	final int step = 5;
	int elapsed = 0;
	int idle = 0;
	OverlayHandler handler;

	public PlayTimer(OverlayHandler h)
	{
		handler = h;
	}

	public void run()
	{
		while (!App.getInstance().isExiting())
		{
			try
			{
				if (player == null)
				{
					player = App.getInstance().getPlayerService();
				}

				if (player != null && !TimerService.overlayShowing)
				{
					if (player.isPlaying())
					{
						elapsed += step;
						idle = 0;
					}
					else
					{
						if (elapsed > 0)
						{
							idle += step;
						}

						// idle resets only when playback resumes, so once it passes 300 every
						// paused tick clears elapsed.
						if (idle > maxIdle)
						{
							elapsed = 0;
						}
					}

					if (elapsed > maxElapsed)
					{
						elapsed = 0;
						player.pause();
						TimerService.overlayShowing = true;
						handler.obtainMessage(0).sendToTarget();
					}
				}

				// Exceptions, including from a missing player, are swallowed so the timer keeps
				// running, still one tick apart; an interrupt wakes it for the next tick at once.
				Thread.sleep(step * 1000);
			}
			catch (InterruptedException ex)
			{
			}
			catch (Exception ex)
			{
				try
				{
					Thread.sleep(step * 1000);
				}
				catch (InterruptedException e)
				{
				}
			}
		}
	}
}
