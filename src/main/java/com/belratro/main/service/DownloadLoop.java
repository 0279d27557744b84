/*
 * Runs the download service's worker loop until the app exits, handling one queued task at a time.
 * Each round checks the network and asks the service for a dialog when needed. It then picks the
 * current task, starts a thread for each unfinished chunk and polls service.checkState every
 * second until the task is done, failed or paused. tasks, currentUrl and currentChanged are
 * statics shared with DownloadService.startTask and the chunk threads.
 */
package com.belratro.main.service;

import com.belratro.main.App;
import com.belratro.main.R;
import com.belratro.main.activity.DialogUtil;
import com.belratro.util.FileUtils;
import com.belratro.util.Logger;
import com.belratro.util.NetworkUtil;
import com.belratro.util.ToastUtil;
import com.belratro.util.UrlHasher;

import java.util.ArrayList;
import java.util.Iterator;

class DownloadLoop implements Runnable
{
	final DownloadService service;

	DownloadLoop(DownloadService service)
	{
		this.service = service;
	}

	@SuppressWarnings("unchecked")
	public void run()
	{
		Logger.debug("DownloadService", "\u4e0b\u8f7d\u76d1\u542c");

		while (!App.getInstance().isExiting())
		{
			if (DownloadService.tasks.isEmpty())
			{
				service.sleep(service.retryDelay);
				continue;
			}

			if (-1001 == NetworkUtil.getNetworkType())
			{
				// A dialog is posted only when none is set and continue has not been pressed;
				// otherwise the loop just waits.
				if (!service.dialogDismissed && service.dialog == null)
				{
					service.showPromptDialog();
				}

				service.sleep(service.retryDelay);
				continue;
			}

			if (!NetworkUtil.isWifi() && !service.dialogDismissed)
			{
				if (service.dialog == null)
				{
					service.showConfirmDialog();
				}

				service.sleep(service.retryDelay);
				continue;
			}

			DialogUtil.markDialogShowing(service.dialog);
			service.dialog = DialogUtil.dismissDialog(service.dialog);

			if (DownloadService.currentUrl == null)
			{
				// Hashtable key order is unspecified, so with no current URL any queued task may
				// be chosen.
				DownloadService.currentUrl = (String) DownloadService.tasks.keySet().iterator().next();
			}

			DownloadMusic task = (DownloadMusic) DownloadService.tasks.get(DownloadService.currentUrl);

			if (task == null)
			{
				service.sleep(service.retryDelay);
				continue;
			}

			if (task.failCount >= 3)
			{
				DownloadService.tasks.remove(DownloadService.currentUrl);
				DownloadService.currentUrl = null;
				service.sleep(service.retryDelay);
				continue;
			}

			String iemPath = FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(task.url), ".iem");
			String tmpPath = FileUtils.buildFilePath(FileUtils.musicDir, UrlHasher.hash(task.url), ".tmp");

			if (iemPath == null || tmpPath == null)
			{
				service.sleep(service.retryDelay);
				continue;
			}

			if (-1001 != NetworkUtil.getNetworkType())
			{
				task.interrupted = false;
				DownloadService.currentChanged = false;

				if (task.chunks == null)
				{
					task.chunks = new ArrayList();
					long offset = 0L;
					long end = 0L;

					// the file is split into a single chunk
					for (int i = 0; i < 1; i++)
					{
						offset += end;

						if (i + 1 == 1)
						{
							end = task.size - offset;
						}
						else
						{
							end = task.size / 1L;
						}

						DownloadChunk chunk = new DownloadChunk(service, task, tmpPath);
						chunk.offset = offset;
						chunk.end = end;
						task.chunks.add(chunk);
					}
				}

				// Chunks kept from a paused round resume from their downloaded count, and finished
				// ones are not restarted.
				for (Iterator it = task.chunks.iterator(); it.hasNext();)
				{
					DownloadChunk chunk = (DownloadChunk) it.next();

					if (chunk.isFinished())
					{
						continue;
					}

					Thread thread = new Thread(chunk);
					thread.start();
				}

				while (true)
				{
					int state = service.checkState(task);

					// done
					if (1 == state)
					{
						FileUtils.moveFile(iemPath, tmpPath);
						DownloadService.tasks.remove(task.url);
						DownloadService.currentUrl = null;
						break;
					}

					// failed
					if (3 == state)
					{
						// Failure discards the partial file and the chunks, so the next attempt
						// rebuilds them from byte zero; the third failure gets the task dropped
						// above.
						task.failCount++;
						FileUtils.deleteFileIfExists(tmpPath);
						task.chunks = null;
						break;
					}

					// paused because another task was selected
					if (2 == state)
					{
						// A pause keeps task.chunks, and currentUrl already names the newly chosen
						// task, so the next round switches to that task.
						break;
					}

					service.sleep(1000);
				}
			}
			else
			{
				ToastUtil.showToast(service, R.string.net_not_connection_error);
			}

			service.sleep(service.retryDelay);
		}
	}
}
