/*
 * Downloads one byte range of a task's URL into the shared temporary file, resuming from the bytes
 * it already has. The download loop sets offset and end, where end is the range's length and not
 * its last byte. The loop then runs this on its own thread and polls isFinished and
 * task.interrupted through checkState. The read loop stops early once
 * DownloadService.currentChanged or task.interrupted is set.
 */
package com.belratro.main.service;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import com.belratro.util.HttpConnectionFactory;

class DownloadChunk implements Runnable
{
	final DownloadService service;
	DownloadMusic task;
	long offset;
	long end;
	String tempPath;
	long downloaded;
	private boolean finished;

	public DownloadChunk(DownloadService service, DownloadMusic task, String tempPath)
	{
		this.service = service;
		offset = 0L;
		end = 0L;
		downloaded = 0L;
		finished = false;
		this.task = task;
		this.tempPath = tempPath;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public void run()
	{
		HttpURLConnection conn = null;
		RandomAccessFile fsw = null;
		InputStream input = null;
		try
		{
			conn = HttpConnectionFactory.openConnection2(task.url);
			if (conn != null)
			{
				conn.setReadTimeout(30000);
				conn.setConnectTimeout(30000);
				// Example: offset 0, end 1000 and 200 bytes already written give the header
				// bytes=200-999.
				long start = offset + downloaded;
				long endAt = offset + end - 1L;
				conn.setRequestProperty("Range", (new StringBuilder()).append("bytes=").append(start).append("-").append(endAt).toString());
				conn.connect();
				int statusCode = conn.getResponseCode();
				if (200 == statusCode || 206 == statusCode)
				{
					// A 200 ignores the range and sends the whole file from its first byte.
					if (200 == statusCode)
						start = downloaded = 0L;
					input = conn.getInputStream();
					// Mode rwd writes each change to the file content synchronously to the storage
					// device.
					fsw = new RandomAccessFile(tempPath, "rwd");
					fsw.seek(start);
					byte buffer[] = new byte[20480];
					while (!DownloadService.currentChanged && !task.interrupted)
					{
						int length = input.read(buffer);
						if (length <= 0)
							break;
						fsw.write(buffer, 0, length);
						downloaded += length;
					}
				}
			}
			// A shortfall while the current task switched is left as a pause. Any other shortfall,
			// including a status other than 200 or 206, marks the task interrupted, so checkState
			// reports failure.
			if (downloaded == end)
				finished = true;
			else if (!DownloadService.currentChanged)
				task.interrupted = true;
			return;
		}
		catch (Exception e)
		{
			task.interrupted = true;
			return;
		}
		finally
		{
			try
			{
				if (fsw != null)
					fsw.close();
				if (input != null)
					input.close();
				if (conn != null)
					conn.disconnect();
			}
			catch (Exception ignored)
			{
			}
		}
	}
}
