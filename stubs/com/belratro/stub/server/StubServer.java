/*
 * Stand-in for the app's server (the one that ApiManager, the upload tasks, the music download and
 * the update download talk to), which cannot be had. A small HTTP server on this machine that does
 * each call's work on data it keeps: the catalogue, tips and weekly texts read from
 * stubs/data/catalogue.json, the files under stubs/data/, and per device the due date, favourites
 * and diaries, plus the uploaded files. Replies use the envelope that the app's parsers read:
 * {"response_header":{"status":..,"sequence_id":..,"command":..},"response":{..}}.
 *
 * Start: ApiUrls.baseUrl = StubServer.start(0) (a free port on 127.0.0.1), or StubServer.start()
 * on the port that ApiUrls.baseUrl names. StubServer.stop() ends it.
 */
package com.belratro.stub.server;

import com.belratro.net.ApiUrls;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer implements HttpHandler {

	// status values of the reply header
	static final int OK = 0;
	static final int BAD_PARAMETER = 1001;
	static final int WRONG_DATE = 2005;
	static final int NOT_REGISTERED = 2006;
	static final int UNKNOWN_MUSIC = 3001;
	static final int NOT_FAVOURITE = 3002;
	static final int UNKNOWN_DIARY = 4001;
	static final int UNKNOWN_VERSION = 5001;

	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

	/** The server's date; null means the clock's. */
	public static volatile LocalDate today;

	private static HttpServer server;
	private static ExecutorService executor;
	private static StubServer instance;

	final File dataDir;
	final File uploadDir;
	final JSONObject catalogue;
	final int port;
	final AtomicInteger sequence = new AtomicInteger();
	final AtomicInteger uploads = new AtomicInteger();

	// per device state
	final Map<String, LocalDate> dueDates = new HashMap<>();
	final Map<String, LinkedHashSet<Integer>> favourites = new HashMap<>();
	final Map<Integer, Map<String, Object>> diaries = new LinkedHashMap<>();
	int nextDiaryId = 1;

	StubServer(int port) throws Exception {
		this.port = port;
		dataDir = new File(System.getProperty("belratro.stub.data", "stubs/data")).getAbsoluteFile();
		catalogue = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "catalogue.json").toPath()),
				StandardCharsets.UTF_8));
		uploadDir = Files.createTempDirectory("stub-server-uploads").toFile();
	}

	/** Starts on the port that ApiUrls.baseUrl names. */
	public static String start() throws IOException {
		return start(URI.create(ApiUrls.baseUrl).getPort());
	}

	/** Starts on 127.0.0.1 at port (0: a free one) and answers the base URL to set into ApiUrls.baseUrl. */
	public static synchronized String start(int port) throws IOException {
		stop();
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		try {
			instance = new StubServer(s.getAddress().getPort());
		} catch (Exception e) {
			s.stop(0);
			throw new IOException("stub server data: " + e, e);
		}
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		s.createContext("/", instance);
		s.setExecutor(executor);
		s.start();
		server = s;
		return baseUrl();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
			instance = null;
		}
	}

	public static synchronized String baseUrl() {
		return server == null ? null : "http://127.0.0.1:" + instance.port;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			String device = p.get("device_id");
			switch (path) {
				case "/taijiao/ws/user/register.json": reply(ex, 1, register(device, p)); return;
				case "/taijiao/ws/user/week_tips.json": reply(ex, 2, weekTips(device, p)); return;
				case "/taijiao/ws/music/category_list.json": reply(ex, 3, categoryList(ex, device)); return;
				case "/taijiao/ws/music/favorite_list.json": reply(ex, 4, favouriteList(ex, device, p)); return;
				case "/taijiao/ws/music/favorite_add.json": reply(ex, 5, favourite(device, p, true)); return;
				case "/taijiao/ws/music/favorite_remove.json": reply(ex, 6, favourite(device, p, false)); return;
				case "/taijiao/ws/tips/tips_list.json": reply(ex, 7, tipsList(ex, p)); return;
				case "/taijiao/ws/diary/save.json": reply(ex, 8, saveDiary(ex, device, p)); return;
				case "/taijiao/ws/diary/delete.json": reply(ex, 9, deleteDiary(device, p)); return;
				case "/taijiao/ws/version/check.json": reply(ex, 10, checkVersion(p)); return;
				case "/taijiao/ws/version/download.json": downloadVersion(ex, p); return;
				case "/taijiao/ws/upload/image.json": upload(ex, "image", "image_uri"); return;
				case "/taijiao/ws/upload/record.json": upload(ex, "record", "record_uri"); return;
			}
			String[] seg = path.split("/");
			if (seg.length == 4 && "taijiao".equals(seg[1])) {
				switch (seg[2]) {
					case "music": sendFile(ex, new File(dataDir, "music"), seg[3]); return;
					case "images": sendFile(ex, new File(dataDir, "images"), seg[3]); return;
					case "apk": sendFile(ex, new File(dataDir, "apk"), seg[3]); return;
					case "tips": tipPage(ex, seg[3]); return;
					case "diary": diaryPage(ex, seg[3]); return;
				}
			}
			if (seg.length == 5 && "taijiao".equals(seg[1]) && "upload".equals(seg[2])
					&& ("image".equals(seg[3]) || "record".equals(seg[3]))) {
				sendFile(ex, new File(uploadDir, seg[3]), seg[4]);
				return;
			}
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	// ---- calls ----

	/** Stores the due date; the device's date (today) must be the server's today. */
	synchronized Object register(String device, Map<String, String> p) {
		LocalDate due = date(p.get("date"));
		String flag = p.get("flag");
		if (device == null || due == null || !("1".equals(flag) || "2".equals(flag))) {
			return BAD_PARAMETER;
		}
		if (!serverToday().format(DATE).equals(p.get("today"))) {
			return WRONG_DATE;
		}
		dueDates.put(device, due);
		return new JSONObject();
	}

	/** The week (1-40) counted back from the registered due date (280 days) to today, and its text. */
	synchronized Object weekTips(String device, Map<String, String> p) throws Exception {
		LocalDate due = device == null ? null : dueDates.get(device);
		if (due == null) {
			due = date(p.get("date"));
		}
		if (due == null) {
			return NOT_REGISTERED;
		}
		long day = 280 - ChronoUnit.DAYS.between(serverToday(), due);
		int week = (int) Math.max(1, Math.min(40, day / 7 + 1));
		JSONArray weeks = catalogue.getJSONArray("weeks");
		return new JSONObject().put("week", week).put("tips", weeks.getString(week - 1));
	}

	/** The catalogue; the favourites category holds the device's first page of favourites. */
	synchronized Object categoryList(HttpExchange ex, String device) throws Exception {
		if (device == null) {
			return BAD_PARAMETER;
		}
		String base = base(ex);
		JSONArray list = new JSONArray();
		JSONArray categories = catalogue.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			JSONObject jc = new JSONObject()
					.put("id", c.getInt("id"))
					.put("name", c.getString("name"))
					.put("image_url", base + "/taijiao/images/" + c.getString("image"))
					.put("music_image_url", base + "/taijiao/images/" + c.getString("music_image"))
					.put("week", c.optInt("week"));
			List<JSONObject> songs;
			if (c.optBoolean("favourites")) {
				songs = favouriteSongs(device);
			} else {
				songs = new ArrayList<>();
				JSONArray s = c.getJSONArray("songs");
				for (int j = 0; j < s.length(); j++) {
					songs.add(s.getJSONObject(j));
				}
			}
			int size = c.optBoolean("favourites") ? 20 : Math.max(1, songs.size());
			page(jc, base, device, songs, 1, size);
			list.put(jc);
		}
		return new JSONObject().put("category_list", list);
	}

	synchronized Object favouriteList(HttpExchange ex, String device, Map<String, String> p) throws Exception {
		int page = number(p.get("page"));
		int size = number(p.get("page_size"));
		if (device == null || page < 1 || size < 1) {
			return BAD_PARAMETER;
		}
		return page(new JSONObject(), base(ex), device, favouriteSongs(device), page, size);
	}

	List<JSONObject> favouriteSongs(String device) throws Exception {
		List<JSONObject> songs = new ArrayList<>();
		for (int id : favouritesOf(device)) {
			songs.add(song(id));
		}
		return songs;
	}

	synchronized Object favourite(String device, Map<String, String> p, boolean add) throws Exception {
		String ids = p.get("music_ids");
		if (device == null || ids == null || ids.isEmpty()) {
			return BAD_PARAMETER;
		}
		List<Integer> list = new ArrayList<>();
		for (String s : ids.split(",")) {
			int id = number(s);
			if (song(id) == null) {
				return UNKNOWN_MUSIC;
			}
			if (!add && !favouritesOf(device).contains(id)) {
				return NOT_FAVOURITE;
			}
			list.add(id);
		}
		if (add) {
			favouritesOf(device).addAll(list);
		} else {
			favouritesOf(device).removeAll(list);
		}
		return new JSONObject();
	}

	Object tipsList(HttpExchange ex, Map<String, String> p) throws Exception {
		int type = number(p.get("type"));
		if (type < 1 || type > 3) {
			return BAD_PARAMETER;
		}
		String base = base(ex);
		JSONArray list = new JSONArray();
		JSONArray tips = catalogue.getJSONArray("tips");
		for (int i = 0; i < tips.length(); i++) {
			JSONObject t = tips.getJSONObject(i);
			if (t.getInt("type") == type) {
				list.put(new JSONObject()
						.put("id", t.getInt("id"))
						.put("title", t.getString("title"))
						.put("image_url", base + "/taijiao/images/" + t.getString("image"))
						.put("description", t.getString("description"))
						.put("content_url", base + "/taijiao/tips/" + t.getInt("id") + ".html"));
			}
		}
		return new JSONObject().put("tips_list", list);
	}

	/** diary_id 0: a new diary with a new id; otherwise the device's diary of that id is updated. */
	synchronized Object saveDiary(HttpExchange ex, String device, Map<String, String> p) throws Exception {
		if (device == null) {
			return BAD_PARAMETER;
		}
		int id = number(p.getOrDefault("diary_id", "0"));
		Map<String, Object> diary;
		if (id == 0) {
			id = nextDiaryId++;
			diary = new HashMap<>();
			diary.put("device", device);
			diaries.put(id, diary);
		} else {
			diary = diaries.get(id);
			if (diary == null || !device.equals(diary.get("device"))) {
				return UNKNOWN_DIARY;
			}
		}
		for (String key : new String[] { "title", "content", "image_url", "record_url", "add_date" }) {
			diary.put(key, p.get(key));
		}
		return new JSONObject().put("id", id).put("url", base(ex) + "/taijiao/diary/" + id + ".html");
	}

	synchronized Object deleteDiary(String device, Map<String, String> p) {
		int id = number(p.get("diary_id"));
		Map<String, Object> diary = diaries.get(id);
		if (device == null || diary == null || !device.equals(diary.get("device"))) {
			return UNKNOWN_DIARY;
		}
		diaries.remove(id);
		return new JSONObject();
	}

	Object checkVersion(Map<String, String> p) throws Exception {
		String client = p.get("version");
		if (client == null || client.isEmpty()) {
			return BAD_PARAMETER;
		}
		JSONObject v = catalogue.getJSONObject("version");
		boolean latest = compareVersions(client, v.getString("version")) >= 0;
		return new JSONObject().put("version_info", new JSONObject()
				.put("id", v.getInt("id"))
				.put("version", v.getString("version"))
				.put("prompt", latest ? "已是最新版本" : v.getString("prompt"))
				.put("latest", latest));
	}

	/** 302 to the newest version's APK. */
	void downloadVersion(HttpExchange ex, Map<String, String> p) throws Exception {
		JSONObject v = catalogue.getJSONObject("version");
		if (number(p.get("id")) != v.getInt("id")) {
			reply(ex, 11, UNKNOWN_VERSION);
			return;
		}
		ex.getResponseHeaders().set("Location", base(ex) + "/taijiao/apk/" + v.getString("apk"));
		ex.sendResponseHeaders(302, -1);
	}

	/** Saves the multipart part "image" and answers {field: its address}; 400 when refused. */
	void upload(HttpExchange ex, String kind, String field) throws Exception {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		int b = type == null ? -1 : type.indexOf("boundary=");
		byte[] body = readAll(ex.getRequestBody());
		byte[][] part = b < 0 ? null : imagePart(body, type.substring(b + 9).trim());
		if (part == null || part[1].length == 0
				|| ("image".equals(kind) && !isImage(part[1]))) {
			send(ex, 400, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = uploads.incrementAndGet() + "_"
				+ new String(part[0], StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9._-]", "_");
		File dir = new File(uploadDir, kind);
		dir.mkdirs();
		Files.write(new File(dir, name).toPath(), part[1]);
		String json = new JSONObject().put(field, base(ex) + "/taijiao/upload/" + kind + "/" + name).toString();
		send(ex, 200, "application/json", json.getBytes(StandardCharsets.US_ASCII));
	}

	void tipPage(HttpExchange ex, String name) throws Exception {
		JSONArray tips = catalogue.getJSONArray("tips");
		for (int i = 0; i < tips.length(); i++) {
			JSONObject t = tips.getJSONObject(i);
			if ((t.getInt("id") + ".html").equals(name)) {
				sendPage(ex, t.getString("title"), t.getString("content"));
				return;
			}
		}
		send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	void diaryPage(HttpExchange ex, String name) throws Exception {
		Map<String, Object> diary;
		synchronized (this) {
			diary = name.endsWith(".html") ? diaries.get(number(name.substring(0, name.length() - 5))) : null;
		}
		if (diary == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		sendPage(ex, String.valueOf(diary.get("title")), String.valueOf(diary.get("content")));
	}

	// ---- helpers ----

	LocalDate serverToday() {
		LocalDate d = today;
		return d != null ? d : LocalDate.now();
	}

	LinkedHashSet<Integer> favouritesOf(String device) {
		return favourites.computeIfAbsent(device, k -> new LinkedHashSet<>());
	}

	/** The catalogue entry of a song, or null. */
	JSONObject song(int id) throws Exception {
		JSONArray categories = catalogue.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONArray songs = categories.getJSONObject(i).optJSONArray("songs");
			for (int j = 0; songs != null && j < songs.length(); j++) {
				if (songs.getJSONObject(j).getInt("id") == id) {
					return songs.getJSONObject(j);
				}
			}
		}
		return null;
	}

	/** Puts one page of songs and its paginator into target. */
	JSONObject page(JSONObject target, String base, String device, List<JSONObject> songs, int page, int size)
			throws Exception {
		int total = songs.size();
		JSONArray musics = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
			JSONObject s = songs.get(i);
			File file = new File(new File(dataDir, "music"), s.getString("file"));
			musics.put(new JSONObject()
					.put("music_id", s.getInt("id"))
					.put("duration", wavSeconds(file))
					.put("file_size", (int) file.length())
					.put("mp3_url", base + "/taijiao/music/" + s.getString("file"))
					.put("name", s.getString("name"))
					.put("artist", s.getString("artist"))
					.put("free", s.optInt("free"))
					.put("collection", favouritesOf(device).contains(s.getInt("id")) ? 1 : 0)
					.put("music_tips", s.optString("tips")));
		}
		target.put("paginator", new JSONObject()
				.put("page", page)
				.put("page_size", size)
				.put("total_page", (total + size - 1) / size)
				.put("total_result", total));
		if (musics.length() > 0) {
			target.put("musics", musics);
		}
		return target;
	}

	/** Length in whole seconds (at least 1) from the WAV header's byte rate. */
	public static int wavSeconds(File file) throws IOException {
		try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
			f.seek(28);
			int rate = Integer.reverseBytes(f.readInt());
			return rate > 0 ? (int) Math.max(1, Math.round((file.length() - 44) / (double) rate)) : 0;
		}
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? number(x[i]) : 0) - (i < y.length ? number(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	static boolean isImage(byte[] b) {
		return b.length > 3 && ((b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
				|| (b[0] == (byte) 0xFF && b[1] == (byte) 0xD8));
	}

	/** {file name, content} of the part named "image", or null. */
	static byte[][] imagePart(byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.US_ASCII);
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int headStart = at + delim.length + 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headStart);
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.US_ASCII), headStart);
			if (headEnd < 0 || next < 0 || headEnd > next) {
				return null;
			}
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			if (head.contains("name=\"image\"")) {
				int f = head.indexOf("filename=\"");
				String name = f < 0 ? "upload" : head.substring(f + 10, head.indexOf('"', f + 10));
				byte[] content = new byte[next - headEnd - 4];
				System.arraycopy(body, headEnd + 4, content, 0, content.length);
				return new byte[][] { name.getBytes(StandardCharsets.UTF_8), content };
			}
			at = next + 2;
		}
		return null;
	}

	static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static LocalDate date(String s) {
		try {
			return LocalDate.parse(s, DATE);
		} catch (Exception e) {
			return null;
		}
	}

	static int number(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host != null ? host : "127.0.0.1:" + port);
	}

	/** Query parameters, and for a form POST the body's. */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if ("POST".equals(ex.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	static void parse(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	/** The envelope: a status number alone, or status 0 with the body. */
	void reply(HttpExchange ex, int command, Object result) throws IOException {
		try {
			JSONObject jo = new JSONObject();
			int status = result instanceof Integer ? (Integer) result : OK;
			jo.put("response_header", new JSONObject()
					.put("status", status)
					.put("sequence_id", sequence.incrementAndGet())
					.put("command", command));
			if (result instanceof JSONObject) {
				jo.put("response", result);
			}
			send(ex, 200, "application/json; charset=utf-8", jo.toString().getBytes(StandardCharsets.UTF_8));
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}

	void sendPage(HttpExchange ex, String title, String text) throws IOException {
		String html = "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
				+ escape(title) + "</h3><p>" + escape(text) + "</p></body></html>";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A file of dir, with Range support (206 with Content-Range). */
	static void sendFile(HttpExchange ex, File dir, String name) throws IOException {
		File file = new File(dir, name);
		if (name.contains("..") || !file.isFile()) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		long length = file.length();
		long start = 0;
		long end = length - 1;
		String range = ex.getRequestHeaders().getFirst("Range");
		boolean partial = range != null && range.startsWith("bytes=") && range.indexOf('-') > 0;
		if (partial) {
			String[] r = range.substring(6).split("-", 2);
			try {
				start = Long.parseLong(r[0].trim());
				if (!r[1].trim().isEmpty()) {
					end = Math.min(end, Long.parseLong(r[1].trim()));
				}
			} catch (NumberFormatException e) {
				partial = false;
				start = 0;
			}
			if (partial && start > end) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
		}
		ex.getResponseHeaders().set("Content-Type", contentType(name));
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (partial) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
		}
		long count = end - start + 1;
		ex.sendResponseHeaders(partial ? 206 : 200, count == 0 ? -1 : count);
		try (RandomAccessFile f = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
			f.seek(start);
			byte[] buffer = new byte[8192];
			while (count > 0) {
				int len = f.read(buffer, 0, (int) Math.min(buffer.length, count));
				if (len < 0) {
					break;
				}
				out.write(buffer, 0, len);
				count -= len;
			}
		}
	}

	static String contentType(String name) {
		if (name.endsWith(".wav")) return "audio/wav";
		if (name.endsWith(".mp3")) return "audio/mpeg";
		if (name.endsWith(".png")) return "image/png";
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
		if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
