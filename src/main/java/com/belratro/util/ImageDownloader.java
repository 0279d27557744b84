/*
 * Resolves an image URL to a local cover file, or queues a callback while the file is missing.
 * loadImage tries a URL-to-path map, then the cover path built from UrlHasher.hash(url), and
 * otherwise appends the callback to the URL's list in pendingCallbacks and starts an
 * ImageDownloadTask thread if downloadThread is still null.
 */
package com.belratro.util;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ImageDownloader {

    static Map pendingCallbacks = new Hashtable();
    /**
     * Values are SoftReferences to path strings, so a lookup can return null after collection;
     * loadImage then falls back to the disk check.
     */
    static Map downloadedPaths = new Hashtable();

    public static String getCachedPath(String url) {
        String imagePath = null;
        SoftReference sref = (SoftReference)downloadedPaths.get(url);
        if (sref != null) {
            imagePath = (String)sref.get();
        }
        return imagePath;
    }

    /**
     * 从本地获取图片或登记异步下载，并返回图片本地路径（null：暂未下载完成或下载失败）。
     */
    public static String loadImage(String url, ImageCallback imageCallback) {
        String imagePath = null;
        Logger.verbose("ImageDownload", "下载图片文件, 网络地址:"+url);
        if (!StringUtil.isEmpty(url)) {
            if (downloadedPaths.containsKey(url)) {
                imagePath = getCachedPath(url);
                if (FileUtils.fileExists(imagePath)) {
                    return imagePath;
                }
            }
            imagePath = FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".jpg");
            if (FileUtils.fileExists(imagePath)) {
                return imagePath;
            } else {
                imagePath = null;
            }
            synchronized(pendingCallbacks) {
                // A second request for a URL joins its existing list instead of adding a new
                // entry; the same callback can appear twice.
                if (pendingCallbacks.containsKey(url)) {
                    Logger.info("ImageDownload", "已有等待下载的线程");
                    List callbacks = (List)pendingCallbacks.get(url);
                    callbacks.add(imageCallback);
                } else {
                    Logger.info("ImageDownload", "创建等待下载的线程");
                    List callbacks = new ArrayList();
                    callbacks.add(imageCallback);
                    pendingCallbacks.put(url, callbacks);
                }
            }
            if (downloadThread == null) {
                downloadThread = new Thread(new ImageDownloadTask());
                downloadThread.start();
            }
        }

        // null means the URL was empty or its image is queued for download.
        return imagePath;
    }

    public static void putCachedPath(String url, String imagePath) {
        SoftReference sref = new SoftReference(imagePath);
        downloadedPaths.put(url, sref);
    }

    static Thread downloadThread;
}
