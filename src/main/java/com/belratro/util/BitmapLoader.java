/*
 * Decodes images from resources or files into bitmaps of requested sizes, and turns server paths
 * into full image addresses. File loads go through decodeFile, which samples down by powers of
 * two, then through scale, which resizes exactly and recycles the intermediate bitmap. Any
 * exception becomes null.
 */
package com.belratro.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belratro.net.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 位图解码与图片地址工具类。解码方法在文件不存在或解码失败时返回 null
 */
public class BitmapLoader {

	/**
	 * 按指定尺寸加载资源图片
	 */
	public static Bitmap loadResourceBitmap(Resources res, int resId, int width, int height) {
		try {
			return scale(BitmapFactory.decodeResource(res, resId), width, height);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按指定宽度加载文件图片，高度按原图比例
	 */
	public static Bitmap loadFileBitmap(String path, int width) {
		try {
			Bitmap bitmap = decodeFile(path, width);
			if (bitmap == null) {
				return null;
			}
			// Keeps the aspect ratio of the sampled bitmap, truncating the result. For example, an
			// 800x600 decode asked for width 400 gives a height of 600*400/800 = 300.
			int height = bitmap.getHeight() * width / bitmap.getWidth();
			return scale(bitmap, width, height);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 按指定宽高加载文件图片
	 */
	public static Bitmap loadSizedFileBitmap(String path, int width, int height) {
		try {
			// Stretches to exactly width x height whatever the source ratio is.
			return scale(decodeFile(path, width), width, height);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 采样加载文件图片：只按 2 的幂缩小，宽度不小于 size
	 */
	public static Bitmap loadSampledFileBitmap(String path, int size) {
		try {
			return decodeFile(path, size);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 服务器路径转为完整地址：null 或空原样返回，http(s) 地址不变，其余加上 ApiUrls.baseUrl
	 */
	public static String toUrl(String path) {
		if (StringUtil.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		// A leading "/" is joined directly so the address never gets "//". For example,
		// "img/a.jpg" and "/img/a.jpg" both become baseUrl + "/img/a.jpg".
		if (path.startsWith("/")) {
			return ApiUrls.baseUrl + path;
		}
		return ApiUrls.baseUrl + "/" + path;
	}

	/**
	 * 指定尺寸图片的地址：完整地址后加 width、height 参数
	 */
	public static String buildSizedUrl(String url, int width, int height) {
		String fullUrl = toUrl(url);
		// Uses "&" when a query already exists, so "a.jpg?v=2" becomes
		// "a.jpg?v=2&width=100&height=80".
		return fullUrl + (fullUrl.indexOf('?') < 0 ? "?" : "&") + "width=" + width + "&height=" + height;
	}

	/**
	 * 位图转为 PNG 字节
	 *
	 * @param recycle 转换后是否回收位图
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			// Recycling happens after compress, so the caller must not use the bitmap afterwards.
			bitmap.recycle();
		}
		return output.toByteArray();
	}

	/**
	 * Decodes with the largest power-of-2 inSampleSize that keeps the width at least minWidth.
	 */
	private static Bitmap decodeFile(String path, int minWidth) throws IOException {
		if (!FileUtils.fileExists(path)) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds pass only fills outWidth and outHeight, without allocating pixels.
		options.inJustDecodeBounds = true;
		decodeStream(path, options);
		int sampleSize = 1;
		// Doubles the sample size while the halved width still reaches minWidth. For example,
		// outWidth 1000 with minWidth 200 gives 2 (500), then 4 (250), and stops before 8 (125),
		// so the decoded width is 250. A minWidth of 0 or less keeps 1.
		while (minWidth > 0 && options.outWidth / (sampleSize * 2) >= minWidth) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return decodeStream(path, options);
	}

	private static Bitmap decodeStream(String path, BitmapFactory.Options options) throws IOException {
		InputStream input = new FileInputStream(path);
		try {
			return BitmapFactory.decodeStream(input, null, options);
		} finally {
			// Each pass opens the file again because the bounds pass consumes its stream.
			input.close();
		}
	}

	private static Bitmap scale(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		// createScaledBitmap may return the same object when the size is unchanged, and recycling
		// it then would destroy the result.
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
