package com.belratro.util;

/**
 * 图片下载完成回调，由 ImageDownloadTask 在下载线程中调用
 */
public abstract class ImageCallback {

	/**
	 * @param url 图片网络地址（即 ImageDownloader.loadImage 的地址）
	 * @param path 本地文件路径，下载失败时为 null
	 */
	public abstract void onImageLoaded(String url, String path);
}
