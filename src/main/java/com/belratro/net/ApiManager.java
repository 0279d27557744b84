/*
 * Each public method names a path, an optional parser and key/value pairs, then calls request.
 * request builds one form-encoded string that starts with the device id. For GET it goes on the
 * URL, for POST in the body. request then maps the HTTP reply to a ResultModel. The single
 * instance from getInstance caches the device id after its first read.
 */
package com.belratro.net;

import com.belratro.database.entity.Diary;
import com.belratro.net.config.AppConfig;
import com.belratro.net.download.ResultModel;
import com.belratro.net.objects.ResponseHeader;
import com.belratro.net.parser.CategoryParser;
import com.belratro.net.parser.LinkParser;
import com.belratro.net.parser.MusicsParser;
import com.belratro.net.parser.Parser;
import com.belratro.net.parser.ResponseHeaderParser;
import com.belratro.net.parser.TipListParser;
import com.belratro.net.parser.VersionParser;
import com.belratro.net.parser.WeekTipsParser;
import com.belratro.util.FileUtils;
import com.belratro.util.NetworkUtil;
import com.belratro.util.PreferencesUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 服务器接口。每个接口：没有网络时返回 status 为 -1001 的 ResponseHeader，不发请求；
 * 应答头的 status 不为 0 时返回该应答头；否则返回解析器得到的数据模型。请求或解析失败返回 null。
 * Values go as query parameters (reads) or form parameters (writes), with the device id.
 */
public class ApiManager {

	private static ApiManager instance;

	/**
	 * Milliseconds, used for both connect and read; a stall ends in the catch and returns null.
	 */
	private final int timeout = 10000;

	private String deviceId;

	public static synchronized ApiManager getInstance() {
		if (instance == null) {
			instance = new ApiManager();
		}
		return instance;
	}

	/**
	 * 登记预产期。date 为 yyyyMMdd，flag 1 首次设置、2 修改；同时带上手机的当前日期。
	 */
	public ResultModel register(String date, int flag) {
		// Formatted at call time in the device's default time zone.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// With no parser, a status-0 reply returns the ResponseHeader itself.
		return request("POST", ApiUrls.register, null, "date", date, "flag", flag, "today", today);
	}

	/**
	 * 孕周与本周提示
	 */
	public ResultModel getGestationalAge(String date) {
		return request("GET", ApiUrls.weekTips, new WeekTipsParser(), "date", date);
	}

	public ResultModel getCategoryList() {
		return request("GET", ApiUrls.categoryList, new CategoryParser());
	}

	public ResultModel getFavoriteMusics(int page, int pageSize) {
		return request("GET", ApiUrls.favoriteList, new MusicsParser(), "page", page, "page_size", pageSize);
	}

	public ResultModel addFavorite(int[] musicIds) {
		// {3, 7} becomes "3,7", which goes out encoded as music_ids=3%2C7.
		return request("POST", ApiUrls.favoriteAdd, null, "music_ids", join(musicIds));
	}

	public ResultModel removeFavorite(int[] musicIds) {
		return request("POST", ApiUrls.favoriteRemove, null, "music_ids", join(musicIds));
	}

	public ResultModel getTipsList(int type) {
		return request("GET", ApiUrls.tipsList, new TipListParser(), "type", type);
	}

	/**
	 * 新建或修改日记：diary_id 为 0 时新建，否则修改服务器上的这篇。
	 */
	public ResultModel saveDiary(Diary d) {
		// Null strings, such as a diary without a record, are left out of the form. The ints and
		// the long date go as decimal text.
		return request("POST", ApiUrls.diarySave, new LinkParser(), "diary_id", d.diaryId, "title", d.title,
				"content", d.content, "image_url", d.imageUrl, "record_url", d.recordUrl, "add_date", d.addDate);
	}

	public ResultModel deleteDiary(int id) {
		return request("POST", ApiUrls.diaryDelete, null, "diary_id", id);
	}

	public ResultModel checkUpgrade() {
		return request("GET", ApiUrls.versionCheck, new VersionParser(), "version", AppConfig.versionName);
	}

	/**
	 * 服务器以 302 指向安装包：返回 status 302、text 为安装包地址的 ResponseHeader。
	 */
	public ResultModel downloadUpgrade(int versionId) {
		return request("GET", ApiUrls.versionDownload, null, "id", versionId);
	}

	ResultModel request(String method, String path, Parser parser, Object... params) {
		if (NetworkUtil.getNetworkType() == -1001) {
			ResponseHeader header = new ResponseHeader();
			header.status = -1001;
			return header;
		}
		HttpURLConnection con = null;
		try {
			StringBuilder query = new StringBuilder("device_id=").append(getDeviceId());
			// Reads params as key, value pairs. The test i + 1 < length drops a trailing key that
			// has no value. Null values are skipped, and only values are URL-encoded. For example,
			// ("page", 2, "page_size", 20) gives device_id=<id>&page=2&page_size=20.
			for (int i = 0; i + 1 < params.length; i += 2) {
				if (params[i + 1] != null) {
					query.append('&').append(params[i]).append('=')
							.append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
				}
			}
			String url = ApiUrls.baseUrl + path;
			if ("GET".equals(method)) {
				url = url + "?" + query;
			}
			con = (HttpURLConnection) new URL(url).openConnection();
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			// Redirects are not followed, so the 302 branch below can read the Location header
			// itself.
			con.setInstanceFollowRedirects(false);
			con.setRequestMethod(method);
			if ("POST".equals(method)) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				OutputStream out = con.getOutputStream();
				// The body must be written before getResponseCode, which sends the request.
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = con.getResponseCode();
			if (302 == code) {
				ResponseHeader header = new ResponseHeader();
				header.status = 302;
				header.text = con.getHeaderField("Location");
				return header;
			}
			// Any other status, including other redirects and errors, gives null.
			if (200 != code) {
				return null;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (!FileUtils.copyStream(con.getInputStream(), bytes)) {
				return null;
			}
			JSONObject jo = new JSONObject(bytes.toString("UTF-8"));
			ResponseHeader header = new ResponseHeaderParser().parseResponseHeader(jo);
			// A non-zero status returns the header; the parser only sees replies whose status is
			// 0.
			if (header.status != 0 || parser == null) {
				return header;
			}
			return parser.parse(jo);
		} catch (Exception e) {
			// IO, JSON, and the parsers' unchecked ClassCastException / NumberFormatException
			return null;
		} finally {
			// Runs on every return path, including the early 302 and null returns.
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * 设备标识：首次使用时生成并保存
	 */
	synchronized String getDeviceId() {
		if (deviceId == null) {
			deviceId = PreferencesUtil.getString("device_id");
			if (deviceId == null) {
				// 32 hex characters; saving it lets later runs reuse the same id.
				deviceId = UUID.randomUUID().toString().replace("-", "");
				PreferencesUtil.putString("device_id", deviceId);
			}
		}
		return deviceId;
	}

	/**
	 * An empty array yields "", which is still sent, as music_ids with no value.
	 */
	static String join(int[] ids) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(ids[i]);
		}
		return sb.toString();
	}
}
