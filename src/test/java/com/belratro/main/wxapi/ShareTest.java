/*
 * Drives the share chooser and the Weibo/QZone compose screen on Robolectric through a Host that
 * launches activities, pumps their work and reports which activity is on top. Three shadows sit on
 * the SDK entry points. Each WeChat request, QZone request bundle and Weibo upload is added to a
 * static list, and then the real method runs through a reflector. The one exception is a set Weibo
 * error reply, which goes to the listener instead. setUp empties those lists, resets the app's
 * static share clients and restores WeChat's install and API flags, so each test starts from the
 * same state. Share results arrive from background threads, so tests poll with await before
 * checking toasts, tokens and recorded calls.
 */
package com.belratro.main.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import com.belratro.main.Host;
import com.belratro.main.R;
import com.belratro.main.activity.TipInfoActivity;
import com.belratro.main.qq.QqShare;
import com.belratro.main.weibo.WeiboShare;
import com.belratro.net.ApiUrls;
import com.belratro.net.objects.Tip;
import com.belratro.util.BitmapLoader;
import com.belratro.util.FileUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.IRequestListener;
import com.tencent.tauth.Tencent;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Sharing a tip or a diary: the chooser (WXEntryActivity) and the Weibo / QZone compose screen
 * (ShareThirdActivity), through the stand-ins of the three SDKs. Test shadows only watch the
 * stand-ins: what WeChat is asked to send, what QZone to share and what Weibo to post (or, when told,
 * the error reply Weibo gives).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "com.tencent.mm.sdk.openapi", "com.tencent.tauth", "com.weibo.sdk.android.api" },
		shadows = { ShareTest.WeChatWatch.class, ShareTest.QqWatch.class, ShareTest.WeiboWatch.class })
public class ShareTest {

	// Shadow of IWXAPI that records each sendReq call before letting the real method run.
	@Implements(IWXAPI.class)
	public static class WeChatWatch {
		/**
		 * Holds requests in send order and is shared by all tests because it is static; the first
		 * test reads index 0 for the tip page and index 1 for the diary.
		 */
		static final List<SendMessageToWX.Req> sent = new ArrayList<>();
		@RealObject
		IWXAPI real;

		@Implementation
		protected boolean sendReq(BaseReq req) {
			// The cast lets tests read scene and message fields directly; a request of any other
			// BaseReq type would throw ClassCastException here.
			sent.add((SendMessageToWX.Req) req);
			// Calling real.sendReq here would land in this shadow again and recurse, so the
			// @Direct reflector call runs the instrumented class's own body instead.
			return reflector(WeChatSend.class, real).sendReq(req);
		}
	}

	// Reflector view of IWXAPI whose @Direct method skips shadows; it is used only by WeChatWatch.
	@ForType(IWXAPI.class)
	interface WeChatSend {
		@Direct
		boolean sendReq(BaseReq req);
	}

	@Implements(Tencent.class)
	public static class QqWatch {
		/**
		 * Holds each params Bundle passed to requestAsync as received; the QZone test reads title,
		 * comment, summary, url and images from the first one.
		 */
		static final List<Bundle> shared = new ArrayList<>();
		@RealObject
		Tencent real;

		@Implementation
		protected void requestAsync(String path, Bundle params, String method, IRequestListener listener, Object state) {
			shared.add(params);
			// The same @Direct pass-through as for WeChat, so the login and share flow still
			// completes.
			reflector(QqRequest.class, real).requestAsync(path, params, method, listener, state);
		}
	}

	@ForType(Tencent.class)
	interface QqRequest {
		@Direct
		void requestAsync(String path, Bundle params, String method, IRequestListener listener, Object state);
	}

	@Implements(StatusesAPI.class)
	public static class WeiboWatch {
		/**
		 * Holds one {content, file path} entry per upload attempt; it is cleared by
		 * resetShareClients rather than by setUp alone, so a test can empty it partway through.
		 */
		static final List<String[]> posts = new ArrayList<>();
		/**
		 * When non-null, upload skips the real call and hands the listener a WeiboException built
		 * from this text; setUp sets it back to null.
		 */
		static String errorReply;
		@RealObject
		StatusesAPI real;

		@Implementation
		protected void upload(String content, String file, String lat, String lon, RequestListener listener) {
			// The post is recorded before the branch, so failed attempts count too: the error test
			// expects two entries after two rejected posts.
			posts.add(new String[] { content, file });
			if (errorReply != null) {
				listener.onError(new WeiboException(errorReply));
			} else {
				reflector(WeiboPost.class, real).upload(content, file, lat, lon, listener);
			}
		}
	}

	@ForType(StatusesAPI.class)
	interface WeiboPost {
		@Direct
		void upload(String content, String file, String lat, String lon, RequestListener listener);
	}

	private final Application app = RuntimeEnvironment.getApplication();
	// Recreated in setUp so that no activity stack carries over between tests.
	private Host host;

	@Before
	public void setUp() throws Exception {
		resetShareClients();
		// Every test starts with WeChat reported as installed and at an API level that accepts
		// timeline sends; the no-network test lowers both to reach the chooser's refusal toasts.
		IWXAPI.installed = true;
		IWXAPI.supportedApi = 0x21020001;
		WeChatWatch.sent.clear();
		QqWatch.shared.clear();
		WeiboWatch.errorReply = null;
		host = new Host();
	}

	/** The app keeps its share clients in statics; a fresh process starts without them. */
	private static void resetShareClients() throws Exception {
		// instance is private in WeiboShare, so reflection clears it; without this, a client kept
		// from an earlier test or step would be reused instead of built again.
		Field weibo = WeiboShare.class.getDeclaredField("instance");
		weibo.setAccessible(true);
		weibo.set(null, null);
		QqShare.instance = null;
		WeiboWatch.posts.clear();
	}

	/** A tip page as TipsActivity opens it. */
	private TipInfoActivity tipPage(Tip tip) {
		ArrayList<Tip> tips = new ArrayList<>();
		tips.add(tip);
		// Position 0 points at the only tip in the list.
		Intent intent = new Intent(app, TipInfoActivity.class).putParcelableArrayListExtra("Tips", tips)
				.putExtra("Position", 0).putExtra("Type", 1);
		return (TipInfoActivity) host.launch(intent);
	}

	private static Tip tip() {
		Tip tip = new Tip();
		tip.title = "孕早期的营养";
		// Built from baseUrl so that assertions can compare it with what WeChat and the compose
		// screen receive.
		tip.contentUrl = ApiUrls.baseUrl + "/tips/7.html";
		return tip;
	}

	/** The chooser's intent as DiaryInfoActivity.shareDiary builds it. */
	private Intent diaryShare(String imageUri) {
		Bundle bundle = new Bundle();
		bundle.putString("title", "天才胎教音乐-孕妈日记");
		bundle.putString("description", "第一次胎动");
		bundle.putString("share_content", "//分享#孕妈日记#:" + "第一次胎动");
		bundle.putString("share_url", ApiUrls.baseUrl + "/diary/3");
		// Several tests pass null here for a diary without a local photo.
		bundle.putString("image_uri", imageUri);
		bundle.putString("image_url", "/images/diary3.jpg");
		// The first test expects this value to reach WeChat as baseUrl plus "/records/3.amr".
		bundle.putString("music_url", BitmapLoader.toUrl("/records/3.amr"));
		return new Intent(app, WXEntryActivity.class).putExtras(bundle);
	}

	private static String photo() throws Exception {
		File file = new File(FileUtils.appDir, "user/diary3.png");
		// The parent folder is created first because it may not exist in a fresh app directory;
		// the returned path becomes image_uri, which serves as the thumbnail source and as the
		// uploaded Weibo picture.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 200×150 PNG; the tests only check that thumbData is non-empty and which path
			// is uploaded.
			Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private static void click(Activity activity, int id) {
		// performClick returns true only when the view has a click listener, so a button wired to
		// nothing fails here instead of silently doing nothing.
		assertTrue(activity.findViewById(id).performClick());
	}

	/** What the activity started and Host left recorded (one outside this app, or after the last closed). */
	private static Intent started(Activity activity) {
		// Each call takes the next recorded start off the queue; with none recorded, reading
		// .intent throws NullPointerException.
		return shadowOf(activity).getNextStartedActivityForResult().intent;
	}

	private static String count(ShareThirdActivity compose) {
		// Shows the remaining allowance; the value goes negative once the text is over the limit,
		// for example "-1" for one character too many.
		return ((TextView) compose.findViewById(R.id.word_count)).getText().toString();
	}

	/** Pumps until done holds (the share tasks run on background threads). */
	private void await(BooleanSupplier done) throws InterruptedException {
		// Runs up to 500 rounds of pump(100) plus a 10 ms real sleep before failing; the sleep
		// gives the background threads wall time to finish.
		for (int i = 0; i < 500; i++) {
			host.pump(100);
			// The condition is checked after each pump, so a result posted during pumping is seen
			// in the same round.
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("still waiting");
	}

	private Activity awaitClosed(Activity activity) throws InterruptedException {
		// Returns the new top activity, or null when the closed one was the last, as in the QZone
		// test.
		await(() -> host.top() != activity);
		return host.top();
	}

	private void awaitToast(int id) throws InterruptedException {
		String text = app.getString(id);
		// Only the latest toast is compared, so the wait ends on the first round after which this
		// text is the newest toast.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private SharedPreferences tokens() {
		// The Weibo share keeps token and expiresTime here; tests seed these values and read them
		// back.
		return app.getSharedPreferences("com.nmhai.qms.fm.token", Context.MODE_PRIVATE);
	}

	@Test
	public void chooserSendsTipPageAndDiaryMusicToWeChatAndOpensTheComposeScreens() throws Exception {
		Tip tip = tip();
		TipInfoActivity page = tipPage(tip);
		click(page, R.id.tip_share);
		// pump(0) returns the chooser, which is now on top; the weixin button sends to a WeChat
		// chat (scene 0).
		click(host.pump(0), R.id.weixin);
		// sent, the chooser closes, WeChat's answer comes back to the entry activity: toast, closed
		assertSame(page, host.pump(0));
		assertEquals(app.getString(R.string.weixin_share_error_ok), ShadowToast.getTextOfLatestToast());
		SendMessageToWX.Req req = WeChatWatch.sent.get(0);
		assertEquals(0, req.scene);
		assertEquals(tip.contentUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// Tips share under a fixed title, with the tip's own title as the description.
		assertEquals("天才胎教音乐-孕妈小贴士", req.message.title);
		assertEquals(tip.title, req.message.description);
		assertTrue(req.message.thumbData.length > 0);

		click(page, R.id.tip_share);
		click(host.pump(0), R.id.sina);
		// sina opens the compose screen with shareType 0 and the text "//分享#孕妈小贴士#:" plus the
		// tip's title; qzone below gives shareType 1.
		ShareThirdActivity weibo = (ShareThirdActivity) host.pump(0);
		assertEquals(0, weibo.shareType);
		assertEquals("//分享#孕妈小贴士#:" + tip.title, weibo.shareContent);
		assertEquals(tip.contentUrl, weibo.shareUrl);
		click(weibo, R.id.share_cancel_btn);
		assertSame(page, host.pump(0));

		click(page, R.id.tip_share);
		click(host.pump(0), R.id.qzone);
		ShareThirdActivity qzone = (ShareThirdActivity) host.pump(0);
		assertEquals(1, qzone.shareType);
		assertEquals(tip.contentUrl, qzone.shareUrl);
		click(qzone, R.id.share_cancel_btn);
		// Closing the tip page empties the stack before the diary chooser is launched on its own.
		page.finish();
		host.pump(0);

		// a diary with its voice: music to the timeline, its photo as the thumbnail
		Intent diary = diaryShare(photo());
		Activity chooser = host.launch(diary);
		// friend sends to the timeline, which is scene 1 below.
		click(chooser, R.id.friend);
		// The chooser closed with nothing under it, so Host reports no top activity.
		assertNull(host.pump(0));
		req = WeChatWatch.sent.get(1);
		assertEquals(1, req.scene);
		WXMusicObject music = (WXMusicObject) req.message.mediaObject;
		// The music object's page URL is the diary's share_url, and its data URL is the uploaded
		// voice record.
		assertEquals(diary.getStringExtra("share_url"), music.musicUrl);
		assertEquals(ApiUrls.baseUrl + "/records/3.amr", music.musicDataUrl);
		assertEquals("第一次胎动", req.message.description);
		assertTrue(req.message.thumbData.length > 0);
		// With the stack empty, WeChat's answer to the entry activity is recorded instead of run;
		// launching it by hand gives the success toast, after which the entry activity closes
		// itself.
		Intent answer = started(chooser);
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		host.launch(answer);
		assertEquals(app.getString(R.string.weixin_share_error_ok), ShadowToast.getTextOfLatestToast());
		assertNull(host.top());
	}

	@Test
	public void chooserWithoutNetworkOrUsableWeChatSendsNothing() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, launching the chooser shows the no-network prompt at once.
		shadowOf(manager).setActiveNetworkInfo(null);
		Activity chooser = host.launch(diaryShare(null));
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		assertEquals(app.getString(R.string.dialog_msg_download_no_net), shadowOf(prompt).getMessage().toString());
		// The positive button sends the user to the wireless settings screen.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.pump(0);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(chooser).getAction());

		// A lower API value makes the friend button refuse with the unsupported-version toast.
		IWXAPI.supportedApi = 0x21010000;
		click(chooser, R.id.friend);
		host.pump(0);
		assertEquals(app.getString(R.string.weixin_friend_version_does_not_support), ShadowToast.getTextOfLatestToast());
		// When WeChat is reported as not installed, the weixin button asks the user to install it.
		IWXAPI.installed = false;
		click(chooser, R.id.weixin);
		host.pump(0);
		assertEquals(app.getString(R.string.install_weixin), ShadowToast.getTextOfLatestToast());
		// Neither refusal reaches sendReq, and the chooser stays open.
		assertTrue(WeChatWatch.sent.isEmpty());
		assertSame(chooser, host.top());
	}

	@Test
	public void weiboPostAuthorizesFirstThenUploadsAndClosesButRefusesTextOverTheLimit() throws Exception {
		Tip tip = tip();
		TipInfoActivity page = tipPage(tip);
		click(page, R.id.tip_share);
		click(host.pump(0), R.id.sina);
		ShareThirdActivity compose = (ShareThirdActivity) host.pump(0);
		Button send = (Button) compose.findViewById(R.id.share_send_btn);
		// With no stored token, the send button shows the unauthorized label.
		assertEquals(app.getString(R.string.share_sina_unauth), send.getText().toString());
		// The compose screen appends this text after what the user types; limit is what remains of
		// 140 once this text is counted.
		String attached = "//分享#孕妈小贴士#:" + tip.title + tip.contentUrl;
		int limit = compose.wordLimit;
		assertEquals(String.valueOf(limit), count(compose));

		// limit + 1 wide characters, each counting one, overshoot the limit by exactly one.
		String tooLong = new String(new char[limit + 1]).replace('\0', '好');
		compose.editText.setText(tooLong);
		assertEquals("-1", count(compose));
		click(compose, R.id.share_send_btn);
		host.pump(0);
		// Over the limit, the send is refused before authorizing: a toast names the limit, no
		// token is saved and no dialog opens.
		assertEquals(app.getString(R.string.share_sina_max_words, limit), ShadowToast.getTextOfLatestToast());
		assertFalse(tokens().contains("token"));
		assertNull(ShadowDialog.getLatestDialog());

		compose.editText.setText("宝宝加油");
		// Four wide characters count four, leaving limit - 4.
		assertEquals(String.valueOf(limit - 4), count(compose));
		click(compose, R.id.share_send_btn);
		// A valid send authorizes, saves the token with a future expiry, uploads once and closes
		// back to the tip page.
		assertSame(page, awaitClosed(compose));
		assertEquals(app.getString(R.string.share_sina_share_success), ShadowToast.getTextOfLatestToast());
		assertEquals("local-weibo-token", tokens().getString("token", null));
		assertTrue(tokens().getLong("expiresTime", 0) > System.currentTimeMillis());
		assertEquals(1, WeiboWatch.posts.size());
		// The post body is the typed text followed by the attached text.
		assertEquals("宝宝加油" + attached, WeiboWatch.posts.get(0)[0]);
		// no picture with a tip: the bundled one goes up
		assertEquals(new File(FileUtils.appDir, "sina_share_pem.png").getPath(),
				new File(WeiboWatch.posts.get(0)[1]).getPath());
		// The bundled picture must exist as a real file under appDir at upload time.
		assertTrue(new File(WeiboWatch.posts.get(0)[1]).isFile());
		// The dialog opened for the post has been dismissed by the time the screen closes.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void qzonePostLogsInThenSharesAndCloses() throws Exception {
		Activity chooser = host.launch(diaryShare(null));
		click(chooser, R.id.qzone);
		host.pump(0);
		// The chooser closed after starting the compose screen, so Host left that start recorded
		// and the test launches it itself.
		ShareThirdActivity compose = (ShareThirdActivity) host.launch(started(chooser));
		Button send = (Button) compose.findViewById(R.id.share_send_btn);
		assertEquals(app.getString(R.string.share_sina_unauth), send.getText().toString());
		// QZone allows a flat 40 characters; the attached summary and link are not counted against
		// it.
		assertEquals("40", count(compose));
		compose.editText.setText("今天宝宝动了");
		// Six characters are typed, so the count is 40 - 6 = 34.
		assertEquals("34", count(compose));
		click(compose, R.id.share_send_btn);
		// Login runs first and then the share; the compose screen was the only activity, so
		// nothing remains on top.
		assertNull(awaitClosed(compose));
		assertEquals(app.getString(R.string.qzone_share_success), ShadowToast.getTextOfLatestToast());
		assertTrue(QqShare.getInstance().isLoggedIn());
		Bundle share = QqWatch.shared.get(0);
		assertEquals(app.getString(R.string.qzone_title), share.getString("title"));
		// The typed text travels as comment, the diary's share_content becomes the summary, and
		// image_url is resolved against baseUrl.
		assertEquals("今天宝宝动了", share.getString("comment"));
		assertEquals("//分享#孕妈日记#:第一次胎动", share.getString("summary"));
		assertEquals(ApiUrls.baseUrl + "/diary/3", share.getString("url"));
		assertEquals(ApiUrls.baseUrl + "/images/diary3.jpg", share.getString("images"));
	}

	@Test
	public void wordCountsAttachedTextOnWeiboOnlyAndHalvesLatinLetters() throws Exception {
		// Third 0 opens the compose screen directly on Weibo, skipping the chooser.
		Intent third = diaryShare(null).putExtra("Third", 0).setClass(app, ShareThirdActivity.class);
		ShareThirdActivity weibo = (ShareThirdActivity) host.launch(third);
		// content and link in GBK bytes, halved: "//分享#孕妈日记#:第一次胎动" is 11 wide letters (22) and 5
		// narrow ones, the link is all narrow
		assertEquals(140 - Math.round((27 + third.getStringExtra("share_url").length()) / 2f), weibo.wordLimit);
		weibo.editText.setText("abcd胎动");
		// "abcd" is four narrow letters worth 2 and "胎动" is two wide characters worth 2, so the
		// count drops by 4.
		assertEquals(String.valueOf(weibo.wordLimit - 4), count(weibo));
		weibo.finish();
		host.pump(0);

		// Third 1 reuses the same intent for QZone.
		ShareThirdActivity qzone = (ShareThirdActivity) host.launch(third.putExtra("Third", 1));
		qzone.editText.setText(new String(new char[41]).replace('\0', '好'));
		assertEquals("-1", count(qzone));
		// At 41 characters against a limit of 40, the refusal toast names 40 and no login starts,
		// so QqShare stays logged out.
		click(qzone, R.id.share_send_btn);
		host.pump(0);
		assertEquals(app.getString(R.string.qzone_words_error, 40), ShadowToast.getTextOfLatestToast());
		assertFalse(QqShare.getInstance().isLoggedIn());
	}

	@Test
	public void storedWeiboTokenIsUsedUntilItExpires() throws Exception {
		// A token that expired a second ago counts as no token.
		tokens().edit().putString("token", "old").putLong("expiresTime", System.currentTimeMillis() - 1000).commit();
		Intent third = diaryShare(photo()).putExtra("Third", 0).setClass(app, ShareThirdActivity.class);
		ShareThirdActivity compose = (ShareThirdActivity) host.launch(third);
		assertEquals(app.getString(R.string.share_sina_unauth),
				((Button) compose.findViewById(R.id.share_send_btn)).getText().toString());
		// Sending re-authorizes and overwrites the expired token.
		click(compose, R.id.share_send_btn);
		awaitClosed(compose);
		assertEquals("local-weibo-token", tokens().getString("token", null));
		// the diary's own photo goes up
		assertEquals(third.getStringExtra("image_uri"), WeiboWatch.posts.get(0)[1]);

		// Clears the cached client and the recorded posts, so the next screen rebuilds the client
		// from the stored preferences.
		resetShareClients();
		long expires = System.currentTimeMillis() + 3600000;
		// A token valid for another hour is used as it is: the button shows the authorized label,
		// and the post goes out without replacing the token or its expiry.
		tokens().edit().putString("token", "kept").putLong("expiresTime", expires).commit();
		compose = (ShareThirdActivity) host.launch(third);
		assertEquals(app.getString(R.string.share_sina_auth),
				((Button) compose.findViewById(R.id.share_send_btn)).getText().toString());
		click(compose, R.id.share_send_btn);
		awaitClosed(compose);
		// Only one post is recorded, because resetShareClients emptied the list after the first.
		assertEquals(1, WeiboWatch.posts.size());
		assertEquals("kept", tokens().getString("token", null));
		assertEquals(expires, tokens().getLong("expiresTime", 0));
	}

	@Test
	public void weiboErrorCodeReachesTheUserAndThePageStays() throws Exception {
		// Every upload now fails with this reply, and its error_code selects the matching message
		// resource.
		WeiboWatch.errorReply = "{\"error\":\"repeated\",\"error_code\":20019}";
		ShareThirdActivity compose = (ShareThirdActivity) host.launch(
				diaryShare(null).putExtra("Third", 0).setClass(app, ShareThirdActivity.class));
		click(compose, R.id.share_send_btn);
		awaitToast(R.string.share_sina_error_20019);
		host.pump(100);
		// After the error, the dialog is closed but the compose screen stays open for another try.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertSame(compose, host.top());
		assertFalse(compose.isFinishing());

		// A reply that cannot be parsed falls back to the generic share error.
		WeiboWatch.errorReply = "not json";
		click(compose, R.id.share_send_btn);
		awaitToast(R.string.share_sina_share_error);
		// Both failed attempts reached upload.
		assertEquals(2, WeiboWatch.posts.size());
	}
}
