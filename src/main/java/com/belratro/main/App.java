/*
 * Application subclass that sets up process-wide state at start and tears it down on exit.
 * onCreate stores the instance returned by getInstance and records the screen size in
 * BitmapHelper. It then binds the player service and starts two more services by action name, each
 * limited to this package. PlayerServiceConnection fills playerService once the bind completes, so
 * getPlayerService returns null until then. setExiting(true) reverses those steps and ends the
 * process.
 */
package com.belratro.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;

import com.belratro.main.player.MusicPlayer;
import com.belratro.util.BitmapHelper;
import com.belratro.util.Logger;

/**
 * @Title: App.java
 * @Package com.belratro.main
 * @Description: 程序初始化
 */
public class App extends Application {

	/**
	 * Set in onCreate; getInstance returns null before the system has created the Application.
	 */
	private static App instance;
	
	public static App getInstance() {
	
		return instance;
	}
	
	/**
	 * On a device whose SDK_INT is 19, isSdkAtLeast(14) is true and isSdkAtLeast(21) is false.
	 */
	public static boolean isSdkAtLeast(int sdkVersion) {
	
		return App.getSdkVersion() >= sdkVersion;
	}
	
	public static int getSdkVersion() {
	
		return Build.VERSION.SDK_INT;
	}
	
	private ServiceConnection playerConnection = new PlayerServiceConnection(this);
	
	MusicPlayer playerService;
	
	private Activity currentActivity;

    private Intent downloadIntent;

    private Intent timerIntent;

    /**
     * Both flags start true and change only through their setters; this class exposes them but
     * never acts on them.
     */
    boolean active = true;
	
	boolean visible = true;
	
	private boolean exiting;
	
	public void setCurrentActivity(Activity activity) {
	
		this.currentActivity = activity;
	}
	
	public void setActive(boolean active) {
	
		this.active = active;
	}
	
	public void setVisible(boolean visible) {
	
		this.visible = visible;
	}
	
	public boolean isActive() {
	
		return active;
	}
	
	public void setExiting(boolean exiting) {
	
		this.exiting = exiting;
		if (this.exiting) {
			// The intents are built in onCreate, so exiting needs onCreate to have run;
			// System.exit comes last so that the services are stopped and the player unbound
			// first.
			stopService(timerIntent);
            stopService(downloadIntent);
            unbindService(playerConnection);
			System.exit(0);
		}
	}
	
	public boolean isVisible() {
	
		return visible;
	}
	
	public Activity getCurrentActivity() {
	
		return currentActivity;
	}
	
	public boolean isExiting() {
	
		return exiting;
	}
	
	public boolean isExternalStorageMounted() {
	
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
	
	public MusicPlayer getPlayerService() {
	
		return playerService;
	}
	
	@Override
	public void onCreate() {
	
		Logger.info("App", "启动程序");
		instance = this;
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width and height of the default display, in pixels, are stored in static fields of
		// BitmapHelper.
		BitmapHelper.screenWidth = windowManager.getDefaultDisplay().getWidth();
		BitmapHelper.screenHeight = windowManager.getDefaultDisplay().getHeight();
		Logger.verbose("App", BitmapHelper.screenWidth + "," + BitmapHelper.screenHeight);
		// setPackage keeps each action intent inside this app's own package, which newer Android
		// releases require for service intents.
		Intent playerIntent = new Intent("com.belratro.main.player.PlayerService").setPackage(getPackageName());
		// BIND_AUTO_CREATE starts the player service if needed; the binder arrives later and
		// asynchronously, through playerConnection.
		bindService(playerIntent, playerConnection, Context.BIND_AUTO_CREATE);
		downloadIntent = new Intent("com.belratro.main.service.DownloadService").setPackage(getPackageName());
		startService(downloadIntent);
		timerIntent = new Intent("com.belratro.main.service.TimerService").setPackage(getPackageName());
		startService(timerIntent);
	}
}
