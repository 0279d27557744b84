/*
 * Streams an HTTP response body to a local file in 4 KB chunks and broadcasts progress at most
 * once per whole percent. It returns true only when the bytes read match the declared length, or
 * when no length was declared.
 */
package com.belratro.net.util;

import android.content.Context;
import android.content.Intent;

import com.belratro.util.FileUtils;
import com.belratro.util.HttpConnectionFactory;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 文件下载工具类
 */
public class DownloadUtils {

	/**
	 * 把 url 下载到 destPath；下载中以 action 广播进度："download_file_uri"（下载地址）、
	 * "download_file_length"（总长度）、"download_file_progress"（已下载长度）。
	 *
	 * @return 完整下载时为 true
	 */
	public static boolean download(Context ctx, String url, String destPath, String action) {
		boolean success = false;
		HttpURLConnection con = null;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			con = HttpConnectionFactory.openConnection2(url);
			if (con != null) {
				con.setConnectTimeout(10000);
				con.setReadTimeout(30000);
				// Any status other than 200 skips the copy, creates no file and leaves success
				// false.
				if (200 == con.getResponseCode()) {
					int length = con.getContentLength();
					input = con.getInputStream();
					output = new FileOutputStream(FileUtils.createFile(destPath));
					byte[] buffer = new byte[4096];
					int progress = 0;
					int percent = -1;
					int len;
					while ((len = input.read(buffer)) != -1) {
						output.write(buffer, 0, len);
						progress += len;
						// 每前进 1% 广播一次
						if (length > 0 && progress * 100L / length != percent) {
							percent = (int) (progress * 100L / length);
							Intent intent = new Intent(action);
							intent.putExtra("download_file_uri", url);
							intent.putExtra("download_file_length", length);
							intent.putExtra("download_file_progress", progress);
							ctx.sendBroadcast(intent);
						}
					}
					// getContentLength is -1 when the length is unknown, and then a full read
					// counts as success. A stream that ends early leaves progress short and
					// returns false.
					success = length < 0 || progress == length;
				}
			}
		} catch (Exception e) {
			// Timeouts, read errors and a failure to create the file all end up here.
			success = false;
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
				if (con != null)
					con.disconnect();
			} catch (Exception ignored) {
			}
		}
		return success;
	}
}
