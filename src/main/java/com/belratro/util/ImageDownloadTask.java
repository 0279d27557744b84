package com.belratro.util;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

/**
 * 图片下载线程：逐个下载 ImageDownloader.pendingCallbacks 中等待的地址，并回调所有等待者
 */
class ImageDownloadTask implements Runnable {

	public void run() {
		while (true) {
			String url = null;
			synchronized (ImageDownloader.pendingCallbacks) {
				Iterator it = ImageDownloader.pendingCallbacks.keySet().iterator();
				if (!it.hasNext()) {
					// Cleared under the lock, so a URL queued after this starts a new thread.
					ImageDownloader.downloadThread = null;
					return;
				}
				url = (String) it.next();
			}
			String imagePath = download(url);
			if (imagePath != null) {
				ImageDownloader.putCachedPath(url, imagePath);
			}
			// Callbacks added while the file was downloading are in the same list and are called
			// too.
			List callbacks;
			synchronized (ImageDownloader.pendingCallbacks) {
				callbacks = (List) ImageDownloader.pendingCallbacks.remove(url);
			}
			for (Object callback : callbacks) {
				((ImageCallback) callback).onImageLoaded(url, imagePath);
			}
		}
	}

	/**
	 * 下载到临时文件，完成后改名为地址摘要命名的 .jpg 文件
	 *
	 * @return 本地文件路径，失败时为 null
	 */
	private String download(String url) {
		String imagePath = FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".jpg");
		String tmpPath = FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".tmp");
		HttpURLConnection connection = null;
		try {
			connection = HttpConnectionFactory.openConnection2(url);
			if (connection != null && connection.getResponseCode() == HttpURLConnection.HTTP_OK
					&& FileUtils.copyStream(connection.getInputStream(), new FileOutputStream(new File(tmpPath)))) {
				FileUtils.moveFile(imagePath, tmpPath);
				if (FileUtils.fileExists(imagePath)) {
					return imagePath;
				}
			}
		} catch (Exception e) {
			Logger.info("ImageDownload", "下载失败:" + url);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		FileUtils.deleteFileIfExists(tmpPath);
		return null;
	}
}
