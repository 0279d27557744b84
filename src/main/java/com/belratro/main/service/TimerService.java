/*
 * Starts a PlayTimer thread that counts playing time in 5-second steps. After more than 1200
 * seconds it pauses the player and asks an OverlayHandler to show the tip overlay. overlayShowing
 * is shared: the timer sets it and stops counting, and the overlay's button clears it.
 */
package com.belratro.main.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import java.util.Hashtable;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class TimerService extends Service
{
	WindowManager windowManager;
	Map bitmapCache = new Hashtable();
	static PlayTimer timerTask;
	static boolean overlayShowing = false;

	public TimerService()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	public void onCreate()
	{
		super.onCreate();
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		timerTask = new PlayTimer(new OverlayHandler(this));
		new Thread(timerTask).start();
	}

	/**
	 * Needs onCreate to have set timerTask first.
	 */
	public static void resetTimer()
	{
		timerTask.elapsed = 0;
		timerTask.idle = 0;
	}

	public static void setOverlayShowing(boolean value)
	{
		overlayShowing = value;
	}
}
