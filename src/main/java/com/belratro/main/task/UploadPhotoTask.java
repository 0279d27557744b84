/*
 * Base for tasks that upload one file as a multipart/form-data POST and read a field from the JSON
 * reply. uploadFile writes a single part named "image" with a random UUID boundary, streams the
 * file in 1024-byte chunks, and returns the body only for HTTP 200. uploadAndGetField parses that
 * body and returns the named string field. Both return null on an empty URL, a null file, a
 * non-200 status, an I/O error or a missing field.
 */
package com.belratro.main.task;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.json.JSONObject;

import com.belratro.util.Logger;
import com.belratro.util.StringUtil;

public abstract class UploadPhotoTask extends AsyncTask<Object, Void, Object> {

	final String tag = "UploadPhotoAsyncTask";
	/**
	 * Used as both the connect and the read timeout, in milliseconds (10 seconds).
	 */
	final int timeout = 10000;
	final String charset = "utf-8";
	

	String uploadFile(String actionUrl, File file) {
		// 判断参数合法性
		if (StringUtil.isEmpty(actionUrl) || null == file) {
			return null;
		}

		// 上传文件的唯一标识
		String boundary = UUID.randomUUID().toString();

		String result = null;
		HttpURLConnection con = null;

		try {

			// 使用API是：URLConnection
			URL url = new URL(actionUrl);
			con = (HttpURLConnection) url.openConnection();
			con.setReadTimeout(timeout);
			con.setConnectTimeout(timeout);
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);

			// 设置请求方法
			con.setRequestMethod("POST");
			// 设置请求属性
			con.setRequestProperty("Charset", charset);
			con.setRequestProperty("connection", "keep-alive");
			con.setRequestProperty("Content-Type", "multipart/form-data"
					+ ";boundary=" + boundary);

			// 发送请求
			if (file != null) {
				DataOutputStream ds = new DataOutputStream(
						con.getOutputStream());// 输出流

				// 写入请求的开头部分
				StringBuffer sb = new StringBuffer();
				// Part layout: --boundary, the two header lines, a blank line, the raw bytes,
				// CRLF, then --boundary-- to close the body.
				sb.append("--" + boundary + "\r\n");
				sb
						.append("Content-Disposition: form-data; name=\"image\"; filename=\""
								+ file.getName() + "\"\r\n");
				// 写入文件附带的信息，当然，只有文件的时候没有参数
				sb.append("Content-Type: application/octet-stream; charset="
						+ charset + "\r\n");
				sb.append("\r\n");
				ds.write(sb.toString().getBytes());

				// 写入文件
				InputStream is = new FileInputStream(file);
				try {
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						ds.write(buffer, 0, len);
					}
				} finally {
					// Closed in finally so that a failed write does not leave the file stream
					// open.
					is.close();
				}

				ds.write("\r\n".getBytes());

				// 写入结尾
				// 写上 --boundary-- 在内容的结尾，表示数据的结束
				String end_data = "--" + boundary + "--" + "\r\n";
				ds.write(end_data.getBytes());
				ds.flush();
				ds.close();
				
			}

			// 获取响应的编码与内容
			int res = con.getResponseCode();
			Logger.debug(tag, "response code:" + res);
			if (200 == res) {
				Logger.info(tag, "request success");
				InputStream input = con.getInputStream();
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				int b;
				// The whole reply is buffered before it is decoded as UTF-8, so multi-byte
				// characters are never split.
				while ((b = input.read()) != -1) {
					reply.write(b);
				}
				input.close();
				result = reply.toString(charset);
			} else {
				// Returning here still runs the finally block, so the connection is disconnected.
				return null;
			}
			if (false) {
				throw new MalformedURLException();
			}
			Logger.info(tag, "result : " + result);
		} catch (MalformedURLException e) {

		} catch (IOException e) {

		} finally {
			if (con != null)
				con.disconnect();
		}


		return result;

	}

	/**
	 * E.g. a reply {"url":"x"} with fieldName "url" gives "x"; a reply without that key throws
	 * inside the try and gives null.
	 */
	protected String uploadAndGetField(String actionUrl, String filePath,
			String fieldName) {
		String value = null;
		try {
			// A null filePath makes new File throw NullPointerException, which is caught and gives
			// null.
			String result = uploadFile(actionUrl, new File(filePath));
			if (!StringUtil.isEmpty(result)) {
				JSONObject jo = new JSONObject(result);
				value = jo.getString(fieldName);
			}
		} catch (Exception e) {
			
		}
		return value;
	}
}
