package com.belratro.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.util.DataSource;

import com.belratro.main.player.PlayerService;
import com.belratro.main.service.DownloadService;
import com.belratro.main.service.TimerService;
import com.belratro.net.ApiUrls;
import com.belratro.stub.server.StubServer;
import com.belratro.util.FileUtils;
import com.belratro.util.UrlHasher;

import java.io.File;
import java.io.IOException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays Android's part for the app under Robolectric: the device that the app expects (external
 * storage mounted, media that plays), the services that App starts and binds, the stand-in server
 * on this machine, and the task's activity stack (an activity that another starts is created on top
 * of it; one that finishes hands its result back to the one below).
 */
public class Host {

	/** The activities of the task, bottom first, with the request code each was started with. */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

	private final List<Integer> requestCodes = new ArrayList<>();

	private final List<Intent> intents = new ArrayList<>();

	private static final List<Thread> serviceThreads = new ArrayList<>();

	public PlayerService player;

	public DownloadService downloads;

	@SuppressWarnings("removal")
	public Host() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
		try {
			StubServer.stop();
			ApiUrls.baseUrl = StubServer.start(0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Application app = RuntimeEnvironment.getApplication();
		// The services' threads poll until the process exits; a new app in the same JVM ends those
		// of the app before it, as a new process would, and starts with no queued downloads.
		for (Thread thread : serviceThreads) {
			thread.stop();
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		serviceThreads.clear();
		// what they posted to the main thread (a download prompt) goes with them
		((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
		DownloadService.tasks.clear();
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		downloads = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
		Robolectric.buildService(TimerService.class).create().startCommand(0, 1);
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				serviceThreads.add(thread);
			}
		}
		player = Robolectric.buildService(PlayerService.class).create().get();
		ComponentName name = new ComponentName(app, PlayerService.class);
		IBinder binder = player.onBind(new Intent("com.belratro.main.player.PlayerService"));
		shadowOf(app).setComponentNameAndServiceForBindService(name, binder);
		for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
			connection.onServiceConnected(name, binder);
		}
	}

	/** How long media other than the server's songs (a diary's voice) plays under the host's player. */
	public static final int SONG_MILLIS = 60000;

	/** A server's song, from its address or its downloaded file, plays as long as the server reports. */
	static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
		File dir = new File(System.getProperty("belratro.stub.data", "stubs/data"), "music");
		for (File file : dir.listFiles()) {
			String url = ApiUrls.baseUrl + "/taijiao/music/" + file.getName();
			if (source.equals(DataSource.toDataSource(url)) || source.equals(DataSource.toDataSource(
					FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(url), ".iem")))) {
				try {
					return new ShadowMediaPlayer.MediaInfo(StubServer.wavSeconds(file) * 1000, 0);
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0);
	}

	/** The launcher's intent, as the manifest declares it. */
	public static Intent launcherIntent() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	public Activity launch(Intent intent) {
		push(intent, -1);
		return pump(0);
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/**
	 * Lets the main looper run for the given time, in steps, starting the activities that the one in
	 * front starts and closing the ones that finish. Returns the activity in front.
	 */
	public Activity pump(long millis) {
		long step = 100;
		long done = 0;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			while (settle()) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (done >= millis) {
				break;
			}
			long next = Math.min(step, millis - done);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next));
			done += next;
		} while (true);
		return top();
	}

	/** One change of the stack, if any is due. */
	private boolean settle() {
		Activity top = top();
		if (top == null) {
			return false;
		}
		if (top.isFinishing()) {
			ShadowActivity shadow = shadowOf(top);
			int index = stack.size() - 1;
			ActivityController<? extends Activity> controller = stack.remove(index);
			int requestCode = requestCodes.remove(index);
			Intent intent = intents.remove(index);
			controller.pause().stop().destroy();
			Activity below = top();
			if (below != null) {
				if (requestCode >= 0) {
					shadowOf(below).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
				}
				stack.get(stack.size() - 1).restart().resume();
			}
			return true;
		}
		ShadowActivity.IntentForResult started = shadowOf(top).peekNextStartedActivityForResult();
		if (started != null && started.intent.getComponent() != null
				&& started.intent.getComponent().getPackageName().equals(top.getPackageName())) {
			shadowOf(top).getNextStartedActivityForResult();
			stack.get(stack.size() - 1).pause().stop();
			push(started.intent, started.requestCode);
			return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private void push(Intent intent, int requestCode) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			stack.add(controller);
			requestCodes.add(requestCode);
			intents.add(intent);
			controller.setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
