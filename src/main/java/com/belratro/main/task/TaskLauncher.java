/*
 * Static entry points that create each background task and start it, choosing the executor by
 * platform level. On API 11 and above, diary, favorite, tips, upload, registration and
 * favorites-page tasks go to SERIAL_EXECUTOR and run one after another in launch order. The
 * category list, APK download, gestational age and upgrade check tasks go to THREAD_POOL_EXECUTOR
 * and can overlap. Below API 11, execute() is used instead. The two share launchers only hand
 * content to the share object; runQueuedSinaShare and runQueuedQzoneShare later execute whatever
 * instance getInstance returns, and do nothing when it is null.
 */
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


		// executeOnExecutor exists only from API 11, so older platforms must fall back to
		// execute().
		if (App.isSdkAtLeast(11)) {
			// The two nulls form a two-element params array, which fetchCategories never reads.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null);
		} else {
			task.execute(null, null);
		}
	}
	
	public static void launchDiaryDelete(Handler handler, int id) {
		DeleteDiaryTask task = DeleteDiaryTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			// The serial executor keeps a delete behind any create or favorite change launched
			// before it.
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchFavoriteAdd(Handler handler, int id) {
		AddFavoriteTask task = AddFavoriteTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchFavoriteRemove(Handler handler, int id) {
		RemoveFavoriteTask task = RemoveFavoriteTask.create(handler);
		
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {id});
		} else {
			task.execute(new Integer [] {id});
		}
	}
	
	public static void launchSinaShare(Activity activity, Handler handler, String words, String photo) {
		SinaShareTask task = SinaShareTask.create(activity, handler);
		task.share(words, photo);
	}
	
	public static void launchDiaryCreate(Handler handler, Diary diary) {
		CreateDiaryTask task = CreateDiaryTask.create(handler);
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
			// version and len are boxed into the Object params; ApkDownloadTask reads objects[0]
			// as the file name and objects[1] as the Integer length.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, version, len);
		} else {
			task.execute(version, len);
		}
	}
	
	public static void launchTipsList(Handler handler, int type) {
		TipsListTask  task = TipsListTask .create(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Integer [] {type});
		} else {
			task.execute(new Integer [] {type});
		}
	}
	
	public static void launchImageUpload(Handler handler, String image) {
		ImageUploadTask task = new ImageUploadTask(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String [] {image});
		} else {
			task.execute(new String [] {image});
		}
	}

	public static void launchRecordUpload(Handler handler, String name) {
		RecordUploadTask task = new RecordUploadTask(handler);
		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new String [] {name});
		} else {
			task.execute(new String [] {name});
		}
	}

    public static void launchGestationalAge(Handler handler, String url) {
        GestationalAgeTask task = GestationalAgeTask.create(handler);
        if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
		} else {
			task.execute(url);
		}
    }

	public static void launchFavoritesPage(Handler handler, int page, int len) {
		FavoritesPageTask task = FavoritesPageTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, page, len);
		} else {
			task.execute(page, len);
		}

	}

	@TargetApi(11)
	public static void launchRegister(Handler handler, String path, int page) {
		RegisterTask task = RegisterTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, path, page);
		} else {
			task.execute(path, page);
		}
	}

	@TargetApi(11)
	public static void launchUpgradeCheck(Handler handler) {
		UpgradeCheckTask task = UpgradeCheckTask.create(handler);

		if (App.isSdkAtLeast(11)) {
			// Two arguments give a params array with two null elements rather than a null array.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) null, (Object[]) null);
		} else {
			task.execute((Object[]) null, (Object[]) null);
		}
	}

	public static void launchQzoneShare(Handler handler, QqShare host, String comment, String summary, String url, String imageUrl) {
		QzoneShareTask task = QzoneShareTask.create(handler, host);
		task.requestShare(comment, summary, url, imageUrl);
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
	protected static void runQueuedSinaShare(String content, String imagePath) {
		SinaShareTask task = SinaShareTask.getInstance();
		// A null instance means nothing was prepared, so the call is skipped.
		if (task != null) {
            if (App.isSdkAtLeast(11)) {
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, content, imagePath);
            } else {
                task.execute(content, imagePath);
            }
		}
	}

    @TargetApi(11)
    protected static void runQueuedQzoneShare(String comment, String summary, String url, String imageUrl) {
        QzoneShareTask task = QzoneShareTask.getInstance();
        if (task != null) {
            if (App.isSdkAtLeast(11)) {
                task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, comment, summary, url, imageUrl);
            } else {
                task.execute(comment, summary, url, imageUrl);
            }
        }
    }
}
