package com.belratro.main.task;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.belratro.database.entity.Diary;
import com.belratro.main.App;
import com.belratro.main.qq.QqShare;

public class TaskLauncher {
	

	
	public static void launchCategoryListTask(Handler handler) {
		CategoryListTask task = CategoryListTask.create(handler);


		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null);
		} else {
			task.execute(null, null);
		}
	}
	
	public static void launchGroupTask(Handler handler, int id) {
		StatusCheckTask task = StatusCheckTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchMusicRequest(Handler handler, int id) {
		MusicRequestTask task = MusicRequestTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchStatusCheck(Handler handler, int id) {
		MusicActionTask task = MusicActionTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchActivityTask(Activity activity, Handler handler, String words, String photo) {
		SinaShareTask task = SinaShareTask.create(activity, handler);
		task.share(words, photo);
	}
	
	public static void launchDiaryFetch(Handler handler, Diary diary) {
		DiaryUpdateTask task = DiaryUpdateTask.create(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Diary [] {diary});
		} else {
			task.execute(new Diary [] {diary});
		}
	}
	
	@TargetApi(11)
	public static void launchApkDownload(Context context, Handler handler, String version, int len) {
		ApkDownloadTask task = ApkDownloadTask.create(context, handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, version, len);
		} else {
			task.execute(version, len);
		}
	}
	
	public static void launchTypeTask(Handler handler, int type) {
		FetchItemTask  task = FetchItemTask .create(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {type});
		} else {
			task.execute(new Integer [] {type});
		}
	}
	
	public static void launchVersionTask(Handler handler, String image) {
		ImageUploadTask task = new ImageUploadTask(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String [] {image});
		} else {
			task.execute(new String [] {image});
		}
	}

	public static void launchWordTask(Handler handler, String name) {
		RecordUploadTask task = new RecordUploadTask(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String [] {name});
		} else {
			task.execute(new String [] {name});
		}
	}

    public static void launchItemFetch(Handler handler, String url) {
        ItemFetchTask task = ItemFetchTask.create(handler);
        if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} else {
			task.execute(url);
		}
    }

	public static void launchPageFetch(Handler handler, int page, int len) {
		PageFetchTask task = PageFetchTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, page, len);
		} else {
			task.execute(page, len);
		}

	}

	@TargetApi(11)
	public static void launchStringIntRequest(Handler handler, String path, int page) {
		PageLoadTask task = PageLoadTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, path, page);
		} else {
			task.execute(path, page);
		}
	}

	@TargetApi(11)
	public static void launchDelayedFetch(Handler handler) {
		DelayedFetchTask task = DelayedFetchTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null, (Object[]) null);
		} else {
			task.execute((Object[]) null, (Object[]) null);
		}
	}

	public static void launchActionDialog(Handler handler, QqShare host, String title, String subtitle, String right, String left) {
		ActionDialogTask task = ActionDialogTask.create(handler, host);
		task.requestAction(title, subtitle, right, left);
	}

	public static void launchDiaryUpdate(Handler handler, Diary diary) {
		SaveDiaryTask task = SaveDiaryTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Diary[] { diary });
		} else {
			task.execute(new Diary[] { diary });
		}
	}

    @TargetApi(11)
	protected static void runQueuedTask(String title, String text) {
		SinaShareTask task = SinaShareTask.getInstance();
		if (task != null) {
            if (App.isSdkAtLeast(11)) {
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, title, text);
            } else {
                task.execute(title, text);
            }
		}
	}

    @TargetApi(11)
    protected static void runQueuedDialog(String title, String subtitle, String right, String left) {
        ActionDialogTask task = ActionDialogTask.getInstance();
        if (task != null) {
            if (App.isSdkAtLeast(11)) {
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, title, subtitle, right, left);
            } else {
                task.execute(title, subtitle, right, left);
            }
        }
    }
}
