/*
 * Checks, under Robolectric, how BitmapLoader, FileUtils, NetworkUtil, HttpConnectionFactory,
 * UrlHasher and ImageDownloader behave against a local HTTP server that is created before each
 * test and stopped after it. setUp marks external storage as mounted, makes a connected mobile
 * network the active one, and serves fixed bytes under /img/. Paths containing "gated" are held
 * back until the gate latch opens or ten seconds pass, and paths ending in missing.jpg get a 404.
 * Network tests swap the active network through setNetwork. Download tests wait on Recorder
 * latches for callbacks from the worker thread, then poll until ImageDownloader's static worker
 * thread is null, so the next request has to start a fresh worker.
 */
package com.belratro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.belratro.net.ApiUrls;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The rules of the util classes that the screens and services rest on: the image URLs, the network
 * codes, the file names of downloads, and the image download worker.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	private HttpServer server;
	private String serverUrl;
	/**
	 * Twelve bytes that every non-404 answer carries; download tests compare the saved file with
	 * them byte for byte.
	 */
	private final byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4, 5, 6, 7, 8};
	/** The server holds back the answer for "gated" paths until this opens. */
	private final CountDownLatch gate = new CountDownLatch(1);

	@Before
	public void setUp() throws Exception {
		// Set before every test, because the download tests write under FileUtils.coverDir.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The default network is connected mobile, so a test that never calls setNetwork, such as
		// networkTypeIsConnectedOnMobileAndOnWifi, sees a connection that is not Wi-Fi.
		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// Port 0 lets the system pick a free port; serverUrl is built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img/", exchange -> {
			if (exchange.getRequestURI().getPath().contains("gated")) {
				try {
					// The result of await is ignored, so after a ten-second timeout the gated
					// request is answered anyway instead of hanging the test.
					gate.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
			if (exchange.getRequestURI().getPath().endsWith("missing.jpg")) {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, image.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(image);
				}
			}
			exchange.close();
		});
		server.start();
		serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		// A delay of 0 stops the server at once, so the next test's server does not clash with it.
		server.stop(0);
	}

	private void setNetwork(NetworkInfo info) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null info makes the shadowed ConnectivityManager report no active network.
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	// BitmapLoader: the URLs handed to ImageDownloader and to the share screens

	@Test
	public void sizedUrlAddsWidthAndHeightToAFullUrl() {
		// A URL without a query gets "?width=..&height=..", while one with a query gets
		// "&width=..". A path starting with "/" is first prefixed with ApiUrls.baseUrl.
		assertEquals("http://host/a.jpg?width=320&height=470", BitmapLoader.buildSizedUrl("http://host/a.jpg", 320, 470));
		assertEquals("http://host/a.jpg?v=2&width=10&height=20", BitmapLoader.buildSizedUrl("http://host/a.jpg?v=2", 10, 20));
		assertEquals(ApiUrls.baseUrl + "/upload/a.jpg?width=10&height=20", BitmapLoader.buildSizedUrl("/upload/a.jpg", 10, 20));
	}

	@Test
	public void fullUrlPrefixesServerPathsAndKeepsTheRest() {
		assertEquals(ApiUrls.baseUrl + "/upload/r.mp3", BitmapLoader.toUrl("/upload/r.mp3"));
		// The leading slash is optional: both forms give the same base-prefixed URL.
		assertEquals(ApiUrls.baseUrl + "/upload/r.mp3", BitmapLoader.toUrl("upload/r.mp3"));
		assertEquals("https://host/r.mp3", BitmapLoader.toUrl("https://host/r.mp3"));
		// A diary without a recording, a tip without an image: nothing to share.
		assertNull(BitmapLoader.toUrl(null));
		// An empty string comes back unchanged rather than as the bare base URL.
		assertEquals("", BitmapLoader.toUrl(""));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void decodersReturnNullForAMissingFileAndScaleAnExistingOne() throws Exception {
		assertNull(BitmapLoader.loadFileBitmap(null, 100));
		assertNull(BitmapLoader.loadFileBitmap("/no/such/file.jpg", 100));
		assertNull(BitmapLoader.loadSizedFileBitmap("/no/such/file.jpg", 100, 100));
		assertNull(BitmapLoader.loadSampledFileBitmap("/no/such/file.jpg", 100));

		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Bitmap bitmap = BitmapLoader.loadFileBitmap(file.getPath(), 50);
		// The 200x100 source is scaled to width 50, and the height follows the 2:1 ratio to 25.
		assertEquals(50, bitmap.getWidth());
		assertEquals(25, bitmap.getHeight());
		bitmap = BitmapLoader.loadSizedFileBitmap(file.getPath(), 30, 40);
		// This loader returns exactly the requested 30x40, ignoring the source's aspect ratio.
		assertEquals(30, bitmap.getWidth());
		assertEquals(40, bitmap.getHeight());
	}

	// FileUtils: a finished download moves from its temporary file

	@Test
	public void aMoveToAnotherVolumeCopiesAndKeepsTheData() throws Exception {
		// The source is created in /dev/shm, which must exist as on Linux, so that it usually sits
		// on a different file system from the default temp directory of the target.
		File from = File.createTempFile("move", ".tmp", new File("/dev/shm"));
		Files.write(from.toPath(), image);
		File to = File.createTempFile("moved", ".jpg");
		FileUtils.moveFile(to.getPath(), from.getPath());
		assertArrayEquals(image, Files.readAllBytes(to.toPath()));
		// The data reached the target and the source is gone, as a move requires.
		assertFalse(from.exists());
	}

	// NetworkUtil: -1001 no network, -1002 connected by any means

	@Test
	public void networkTypeIsNoNetworkWithoutAConnection() {
		setNetwork(null);
		assertEquals(-1001, NetworkUtil.getNetworkType());
		assertFalse(NetworkUtil.isWifi());

		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// A network that is present but disconnected counts the same as none, even when it is
		// Wi-Fi.
		assertEquals(-1001, NetworkUtil.getNetworkType());
		assertFalse(NetworkUtil.isWifi());
	}

	@Test
	public void networkTypeIsConnectedOnMobileAndOnWifi() {
		assertEquals(-1002, NetworkUtil.getNetworkType());
		assertFalse(NetworkUtil.isWifi());

		setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(-1002, NetworkUtil.getNetworkType());
		assertTrue(NetworkUtil.isWifi());
	}

	@Test
	public void noConnectionIsOpenedWithoutANetwork() throws Exception {
		setNetwork(null);
		// The URL is valid and served, so the null can only come from the missing network.
		assertNull(HttpConnectionFactory.openConnection2(serverUrl + "/img/a.jpg"));
	}

	// UrlHasher: the file names that downloads are found by

	@Test
	public void hashIsStableAndFileNameSafe() {
		String url = "http://127.0.0.1:8360/music/a b.mp3?x=1";
		// new String gives a distinct object with equal content, so the hash depends on the text
		// alone.
		assertEquals(UrlHasher.hash(url), UrlHasher.hash(new String(url)));
		assertTrue(UrlHasher.hash(url).matches("[0-9a-f]{32}"));
		// A fixed expected value pins down the exact hash function, not just its 32-hex format.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", UrlHasher.hash("abc"));
		assertNotEquals(UrlHasher.hash(url), UrlHasher.hash(url + "2"));
	}

	// ImageDownloadTask: download, call back with (url, path), and start again for later requests

	static class Recorder extends ImageCallback {
		/**
		 * Synchronized because onImageLoaded runs on the download worker thread while the test
		 * thread reads the list.
		 */
		final List<String[]> calls = Collections.synchronizedList(new ArrayList<>());
		/**
		 * Counts down once per callback; awaiting it waits for the expected number of calls.
		 */
		final CountDownLatch done;

		Recorder(int expected) {
			done = new CountDownLatch(expected);
		}

		@Override
		public void onImageLoaded(String url, String path) {
			calls.add(new String[] {url, path});
			done.countDown();
		}
	}

	private static void awaitWorkerEnd() throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Polls every 20 ms for up to ten seconds; a null downloadThread means the worker has
		// ended.
		while (ImageDownloader.downloadThread != null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertNull("the worker ends once the queue is empty", ImageDownloader.downloadThread);
	}

	@Test
	public void downloadsCallsBackAndStartsAgain() throws Exception {
		String url = serverUrl + "/img/gated.jpg?width=10&height=10";
		// The file name is the hash of the full URL, query included, so the same image at another
		// size is a different file.
		String expectedPath = FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".jpg");
		// Deleted so that leftovers from an earlier run cannot make the first loadImage return a
		// cached path.
		new File(expectedPath).delete();

		Recorder first = new Recorder(2);
		// Not local yet: queued, null now. A second request for the same URL, made while the
		// first is downloading, shares that download.
		assertNull(ImageDownloader.loadImage(url, first));
		// The gate still holds the first download on the server, so this second request arrives
		// while the first is in flight.
		assertNull(ImageDownloader.loadImage(url, first));
		// Opening the gate lets the held download finish; both requests then expect a callback
		// with the same url and path.
		gate.countDown();
		assertTrue(first.done.await(10, TimeUnit.SECONDS));
		for (String[] call : first.calls) {
			assertEquals(url, call[0]);
			assertEquals(expectedPath, call[1]);
		}
		assertArrayEquals(image, Files.readAllBytes(new File(expectedPath).toPath()));
		assertEquals(expectedPath, ImageDownloader.getCachedPath(url));
		// Now local: returned at once.
		assertEquals(expectedPath, ImageDownloader.loadImage(url, new Recorder(1)));

		// Waits for the queue to drain and the worker to end, so the request below must start a
		// new worker.
		awaitWorkerEnd();

		// A later request starts a new worker.
		String second = serverUrl + "/img/second.jpg";
		// The second URL has no "gated" part, so it is answered at once.
		new File(FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(second), ".jpg")).delete();
		Recorder later = new Recorder(1);
		ImageDownloader.loadImage(second, later);
		assertTrue("a request after the first worker ended is served", later.done.await(10, TimeUnit.SECONDS));
		assertEquals(second, later.calls.get(0)[0]);
		assertTrue(FileUtils.fileExists(later.calls.get(0)[1]));
		awaitWorkerEnd();
	}

	@Test
	public void failedDownloadCallsBackWithNullPathAndLeavesNoFile() throws Exception {
		String url = serverUrl + "/img/missing.jpg";
		Recorder recorder = new Recorder(1);
		ImageDownloader.loadImage(url, recorder);
		assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
		assertEquals(url, recorder.calls.get(0)[0]);
		// On a 404 the callback still arrives, with a null path.
		assertNull(recorder.calls.get(0)[1]);
		assertFalse(FileUtils.fileExists(FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".jpg")));
		// The .tmp check shows that the partial temporary file is removed on failure, not just
		// left behind without the final .jpg.
		assertFalse(FileUtils.fileExists(FileUtils.buildFilePath(FileUtils.coverDir, UrlHasher.hash(url), ".tmp")));
		awaitWorkerEnd();
	}
}
